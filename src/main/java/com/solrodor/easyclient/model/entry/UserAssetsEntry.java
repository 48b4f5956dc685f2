/*
 * Response wrapper that adds a UserAssetsResponse Body to ResponseBase. getBody returns the last
 * value given to setBody, or null before any.
 */
package com.solrodor.easyclient.model.entry;

import com.solrodor.easyclient.model.response.ResponseBase;
import com.solrodor.easyclient.model.response.UserAssetsResponse;

public class UserAssetsEntry extends ResponseBase {

    private UserAssetsResponse Body;

    public UserAssetsResponse getBody() {
        return Body;
    }

    public void setBody(UserAssetsResponse Body) {
        this.Body = Body;
    }

}
