package com.solrodor.easyclient.model.entry;

import com.solrodor.easyclient.model.response.FixedAssetDetailOutputV2;
import com.solrodor.easyclient.model.response.ResponseBase;

/**
 * Stand-in for the missing response wrapper whose payload is FixedAssetDetailOutputV2.
 */
public class FixedAssetDetailEntryV2 extends ResponseBase {

    /**
     * Gson reads the "Body" key by field name; it stays null when absent.
     */
    private FixedAssetDetailOutputV2 Body;

    public FixedAssetDetailOutputV2 getBody() {
        return Body;
    }

    public void setBody(FixedAssetDetailOutputV2 Body) {
        this.Body = Body;
    }
}
