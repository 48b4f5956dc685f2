/*
 * Response wrapper that adds a WithdrawResponse Body to ResponseBase. getBody returns null until
 * setBody has stored a value.
 */
package com.solrodor.easyclient.model.entry;

import com.solrodor.easyclient.model.response.ResponseBase;
import com.solrodor.easyclient.model.response.WithdrawResponse;

public class WithdrawEntry extends ResponseBase {

    private WithdrawResponse Body;

    public WithdrawResponse getBody() {
        return Body;
    }

    public void setBody(WithdrawResponse Body) {
        this.Body = Body;
    }

}
