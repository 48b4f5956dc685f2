/*
 * Response wrapper that adds a RechargeResponse Body to ResponseBase. getBody returns null until
 * setBody has been called.
 */
package com.solrodor.easyclient.model.entry;

import com.solrodor.easyclient.model.response.RechargeResponse;
import com.solrodor.easyclient.model.response.ResponseBase;

public class RechargeEntry extends ResponseBase {

    private RechargeResponse Body;

    public RechargeResponse getBody() {
        return Body;
    }

    public void setBody(RechargeResponse Body) {
        this.Body = Body;
    }
}
