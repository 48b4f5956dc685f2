package com.solrodor.easyclient.model.entry;

import com.solrodor.easyclient.model.response.FAQLsitOutput;
import com.solrodor.easyclient.model.response.ResponseBase;

/**
 * Stand-in for the missing response wrapper whose payload is FAQLsitOutput.
 */
public class FAQLsitEntry extends ResponseBase {

    /**
     * Gson reads the "Body" key by field name; null when the reply has none.
     */
    private FAQLsitOutput Body;

    public FAQLsitOutput getBody() {
        return Body;
    }

    public void setBody(FAQLsitOutput Body) {
        this.Body = Body;
    }
}
