/*
 * Wraps a PayResponse as the Body of a ResponseBase envelope. The getter returns the stored
 * object, or null before any set.
 */
package com.solrodor.easyclient.model.entry;

import com.solrodor.easyclient.model.response.PayResponse;
import com.solrodor.easyclient.model.response.ResponseBase;

public class PayEntry extends ResponseBase {

    private PayResponse Body;

    public PayResponse getBody() {
        return Body;
    }

    public void setBody(PayResponse Body) {
        this.Body = Body;
    }

}
