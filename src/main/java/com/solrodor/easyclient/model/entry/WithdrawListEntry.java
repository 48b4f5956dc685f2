/*
 * Response wrapper that adds a WithdrawListResponse Body to ResponseBase. getBody returns the last
 * value given to setBody, or null before any.
 */
package com.solrodor.easyclient.model.entry;

import com.solrodor.easyclient.model.response.ResponseBase;
import com.solrodor.easyclient.model.response.WithdrawListResponse;

public class WithdrawListEntry extends ResponseBase {

    private WithdrawListResponse Body;

    public WithdrawListResponse getBody() {
        return Body;
    }

    public void setBody(WithdrawListResponse Body) {
        this.Body = Body;
    }

}
