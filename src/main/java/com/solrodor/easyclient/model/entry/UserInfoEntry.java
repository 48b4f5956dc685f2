/*
 * Response wrapper that adds a UserInfoResponse Body to ResponseBase. getBody returns null until
 * setBody has been called.
 */
package com.solrodor.easyclient.model.entry;

import com.solrodor.easyclient.model.response.ResponseBase;
import com.solrodor.easyclient.model.response.UserInfoResponse;

public class UserInfoEntry extends ResponseBase {

    private UserInfoResponse Body;

    public UserInfoResponse getBody() {
        return Body;
    }

    public void setBody(UserInfoResponse Body) {
        this.Body = Body;
    }

}
