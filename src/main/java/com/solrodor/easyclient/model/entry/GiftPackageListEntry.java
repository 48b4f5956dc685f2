/*
 * Carries a list of GiftPackageListResponse items as Body of a ResponseBase envelope. The list is
 * stored as given, so null and an empty list stay distinct.
 */
package com.solrodor.easyclient.model.entry;

import com.solrodor.easyclient.model.response.GiftPackageListResponse;
import com.solrodor.easyclient.model.response.ResponseBase;

import java.util.List;

public class GiftPackageListEntry extends ResponseBase {

    private List<GiftPackageListResponse> Body;

    public List<GiftPackageListResponse> getBody() {
        return Body;
    }

    public void setBody(List<GiftPackageListResponse> Body) {
        this.Body = Body;
    }

}
