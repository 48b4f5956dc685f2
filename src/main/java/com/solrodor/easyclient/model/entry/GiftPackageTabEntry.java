/*
 * Wraps a list of GiftPackageTabOutput items as the Body of a ResponseBase envelope. Body is null
 * until set, and the setter keeps the caller's list itself.
 */
package com.solrodor.easyclient.model.entry;

import com.solrodor.easyclient.model.response.GiftPackageTabOutput;
import com.solrodor.easyclient.model.response.ResponseBase;

import java.util.List;

public class GiftPackageTabEntry extends ResponseBase {

    private List<GiftPackageTabOutput> Body;

    public List<GiftPackageTabOutput> getBody() {
        return Body;
    }

    public void setBody(List<GiftPackageTabOutput> Body) {
        this.Body = Body;
    }

}
