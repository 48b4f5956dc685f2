package com.solrodor.easyclient.model.entry;

import com.solrodor.easyclient.model.response.ApplyWithdrawOutput;
import com.solrodor.easyclient.model.response.ResponseBase;

/**
 * Stand-in for the missing response wrapper whose payload is ApplyWithdrawOutput.
 */
public class ApplyWithdrawEntry extends ResponseBase {

    /**
     * Gson matches the "Body" key by field name; renaming the field breaks parsing.
     */
    private ApplyWithdrawOutput Body;

    public ApplyWithdrawOutput getBody() {
        return Body;
    }

    public void setBody(ApplyWithdrawOutput Body) {
        this.Body = Body;
    }
}
