/*
 * Response wrapper that adds a UserRegisterResponse Body to ResponseBase. Body is stored unchanged
 * by setBody and is null before that.
 */
package com.solrodor.easyclient.model.entry;

import com.solrodor.easyclient.model.response.ResponseBase;
import com.solrodor.easyclient.model.response.UserRegisterResponse;

public class UserRegisterEntry extends ResponseBase {

    private UserRegisterResponse Body;

    public UserRegisterResponse getBody() {
        return Body;
    }

    public void setBody(UserRegisterResponse Body) {
        this.Body = Body;
    }

}
