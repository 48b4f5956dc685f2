/*
 * Pairs a ResponseBase envelope with a single FixedAssetsListResponse Body through a plain getter
 * and setter. Body stays null until it is set.
 */
package com.solrodor.easyclient.model.entry;

import com.solrodor.easyclient.model.response.FixedAssetsListResponse;
import com.solrodor.easyclient.model.response.ResponseBase;

public class FixedAssetsListEntry extends ResponseBase {

    private FixedAssetsListResponse Body;

    public FixedAssetsListResponse getBody() {
        return Body;
    }

    public void setBody(FixedAssetsListResponse Body) {
        this.Body = Body;
    }

}
