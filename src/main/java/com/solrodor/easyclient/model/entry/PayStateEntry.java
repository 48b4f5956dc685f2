/*
 * Pairs a ResponseBase envelope with a single PayStateResponse Body through a plain getter and
 * setter. Body is null until set.
 */
package com.solrodor.easyclient.model.entry;

import com.solrodor.easyclient.model.response.PayStateResponse;
import com.solrodor.easyclient.model.response.ResponseBase;

public class PayStateEntry extends ResponseBase {

    private PayStateResponse Body;

    public PayStateResponse getBody() {
        return Body;
    }

    public void setBody(PayStateResponse Body) {
        this.Body = Body;
    }

}
