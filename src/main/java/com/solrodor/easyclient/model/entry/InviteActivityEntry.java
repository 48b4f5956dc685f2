/*
 * Adds an InviteActivityOutput Body to the ResponseBase envelope. It performs no logic, and Body
 * is null until setBody is called.
 */
package com.solrodor.easyclient.model.entry;

import com.solrodor.easyclient.model.response.InviteActivityOutput;
import com.solrodor.easyclient.model.response.ResponseBase;

public class InviteActivityEntry extends ResponseBase {

    private InviteActivityOutput Body;

    public InviteActivityOutput getBody() {
        return Body;
    }

    public void setBody(InviteActivityOutput Body) {
        this.Body = Body;
    }

}
