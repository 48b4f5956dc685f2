/*
 * Response wrapper that adds a RedeemResponse Body to ResponseBase. getBody returns null until
 * setBody has stored a value.
 */
package com.solrodor.easyclient.model.entry;

import com.solrodor.easyclient.model.response.RedeemResponse;
import com.solrodor.easyclient.model.response.ResponseBase;

public class RedeemEntry extends ResponseBase {

    private RedeemResponse Body;

    public RedeemResponse getBody() {
        return Body;
    }

    public void setBody(RedeemResponse Body) {
        this.Body = Body;
    }


}
