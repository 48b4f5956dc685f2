/*
 * Response wrapper that adds a SuccPayOutput Body to ResponseBase. The accessors store and return
 * it unchanged, and it is null before the first set.
 */
package com.solrodor.easyclient.model.entry;

import com.solrodor.easyclient.model.response.ResponseBase;
import com.solrodor.easyclient.model.response.SuccPayOutput;

public class SuccPayEntry extends ResponseBase {

    private SuccPayOutput Body;

    public SuccPayOutput getBody() {
        return Body;
    }

    public void setBody(SuccPayOutput Body) {
        this.Body = Body;
    }

}
