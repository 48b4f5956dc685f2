/*
 * Response wrapper that adds a UserHoldingAssertInfoOutput Body to ResponseBase. Body is private,
 * kept as given by setBody, and null until then.
 */
package com.solrodor.easyclient.model.entry;

import com.solrodor.easyclient.model.response.ResponseBase;
import com.solrodor.easyclient.model.response.UserHoldingAssertInfoOutput;

public class UserHoldingAssertInfoEntry extends ResponseBase {

    private UserHoldingAssertInfoOutput Body;

    public UserHoldingAssertInfoOutput getBody() {
        return Body;
    }

    public void setBody(UserHoldingAssertInfoOutput Body) {
        this.Body = Body;
    }


}
