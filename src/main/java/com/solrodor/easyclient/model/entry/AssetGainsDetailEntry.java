package com.solrodor.easyclient.model.entry;

import com.solrodor.easyclient.model.response.AssetGainsDetail;
import com.solrodor.easyclient.model.response.ResponseBase;

/**
 * Stand-in for the missing response wrapper whose payload is AssetGainsDetail.
 */
public class AssetGainsDetailEntry extends ResponseBase {

    /**
     * Filled from the "Body" key by field name; stays null when the key is absent.
     */
    private AssetGainsDetail Body;

    public AssetGainsDetail getBody() {
        return Body;
    }

    public void setBody(AssetGainsDetail Body) {
        this.Body = Body;
    }
}
