package com.solrodor.easyclient.model.entry;

import com.solrodor.easyclient.model.response.AdvertisingOutput;
import com.solrodor.easyclient.model.response.ResponseBase;

/**
 * Stand-in for the missing response wrapper whose payload is AdvertisingOutput.
 */
public class AdvertisingEntry extends ResponseBase {

    /**
     * Gson fills this from the "Body" key by field name, so the spelling must stay as is.
     */
    private AdvertisingOutput Body;

    public AdvertisingOutput getBody() {
        return Body;
    }

    public void setBody(AdvertisingOutput Body) {
        this.Body = Body;
    }
}
