/*
 * Response wrapper that adds a UserBaseResponse Body to ResponseBase. getBody returns null until
 * setBody has been called.
 */
package com.solrodor.easyclient.model.entry;

import com.solrodor.easyclient.model.response.ResponseBase;
import com.solrodor.easyclient.model.response.UserBaseResponse;

public class UserBaseEntry extends ResponseBase {

    private UserBaseResponse Body;

    public UserBaseResponse getBody() {
        return Body;
    }

    public void setBody(UserBaseResponse Body) {
        this.Body = Body;
    }

}
