/*
 * Wraps a GiftPackageDescResponse as the Body of a ResponseBase envelope. The getter returns the
 * same object the setter stored, or null before any set.
 */
package com.solrodor.easyclient.model.entry;

import com.solrodor.easyclient.model.response.GiftPackageDescResponse;
import com.solrodor.easyclient.model.response.ResponseBase;

public class GiftPackageDescEntry extends ResponseBase {

    private GiftPackageDescResponse Body;

    public GiftPackageDescResponse getBody() {
        return Body;
    }

    public void setBody(GiftPackageDescResponse Body) {
        this.Body = Body;
    }

}
