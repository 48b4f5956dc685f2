/*
 * Response wrapper whose Body is the nested UserSetTradePasswordVerifyOutput, which holds a single
 * GUID string. Body is null until setBody is called.
 */
package com.solrodor.easyclient.model.entry;

import com.solrodor.easyclient.model.response.ResponseBase;

public class UserSetTradePasswordVerifyEntry extends ResponseBase {

    private UserSetTradePasswordVerifyOutput Body;

    public UserSetTradePasswordVerifyOutput getBody() {
        return Body;
    }

    public void setBody(UserSetTradePasswordVerifyOutput Body) {
        this.Body = Body;
    }

    /**
     * GUID is kept as a raw String, never parsed or checked here, and is null when never set.
     */
    public static class UserSetTradePasswordVerifyOutput {

        private String GUID;

        public String getGUID() {
            return GUID;
        }

        public void setGUID(String GUID) {
            this.GUID = GUID;
        }
    }
}
