/*
 * Wraps a small nested result holding one user id as the Body of a ResponseBase envelope. Body is
 * null until set.
 */
package com.solrodor.easyclient.model.entry;

import com.solrodor.easyclient.model.response.ResponseBase;

public class PhoneRegisterEntry extends ResponseBase {

    private PhoneRegisterOutput Body;

    public PhoneRegisterOutput getBody() {
        return Body;
    }

    public void setBody(PhoneRegisterOutput Body) {
        this.Body = Body;
    }


    /**
     * UserId is a boxed Integer, so it is null rather than 0 when absent, and unboxing it then
     * throws a NullPointerException.
     */
    public static class PhoneRegisterOutput {

        private Integer UserId;

        public Integer getUserId() {
            return UserId;
        }

        public void setUserId(Integer UserId) {
            this.UserId = UserId;
        }
    }
}
