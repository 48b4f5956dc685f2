package com.solrodor.easyclient.model.entry;

import com.solrodor.easyclient.model.response.BindCardResponse;
import com.solrodor.easyclient.model.response.ResponseBase;

/**
 * Stand-in for the missing response wrapper whose payload is BindCardResponse.
 */
public class BindCardEntry extends ResponseBase {

    /**
     * Filled from the "Body" key by field name; null when the reply has none.
     */
    private BindCardResponse Body;

    public BindCardResponse getBody() {
        return Body;
    }

    public void setBody(BindCardResponse Body) {
        this.Body = Body;
    }
}
