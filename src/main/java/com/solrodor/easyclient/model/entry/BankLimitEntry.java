package com.solrodor.easyclient.model.entry;

import com.solrodor.easyclient.model.response.BankLimitResponse;
import com.solrodor.easyclient.model.response.ResponseBase;

/**
 * Stand-in for the missing response wrapper whose payload is BankLimitResponse.
 */
public class BankLimitEntry extends ResponseBase {

    /**
     * Gson fills this from the "Body" key by field name; null when it is absent.
     */
    private BankLimitResponse Body;

    public BankLimitResponse getBody() {
        return Body;
    }

    public void setBody(BankLimitResponse Body) {
        this.Body = Body;
    }
}
