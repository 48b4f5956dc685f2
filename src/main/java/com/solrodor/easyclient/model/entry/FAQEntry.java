package com.solrodor.easyclient.model.entry;

import com.solrodor.easyclient.model.response.FAQOutput;
import com.solrodor.easyclient.model.response.ResponseBase;

/**
 * Stand-in for the missing response wrapper whose payload is FAQOutput.
 */
public class FAQEntry extends ResponseBase {

    /**
     * Filled from the "Body" key by field name; null when absent.
     */
    private FAQOutput Body;

    public FAQOutput getBody() {
        return Body;
    }

    public void setBody(FAQOutput Body) {
        this.Body = Body;
    }
}
