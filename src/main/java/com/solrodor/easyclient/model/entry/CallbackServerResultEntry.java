package com.solrodor.easyclient.model.entry;

import com.solrodor.easyclient.model.response.ExecuteContextHandleResult;
import com.solrodor.easyclient.model.response.ResponseBase;

import java.io.Serializable;

/**
 * Stand-in for the missing reply of the bank custody calls: where and how the web page must send
 * the gateway request. The Body is passed on to the web page screen as an Intent extra.
 */
public class CallbackServerResultEntry extends ResponseBase {

    private CallbackServerResult Body;

    public CallbackServerResult getBody() {
        return Body;
    }

    public void setBody(CallbackServerResult Body) {
        this.Body = Body;
    }

    /**
     * Method is "post" or "get", Dns is the gateway address and Data the gateway form, whose
     * toString() gives the url-encoded fields posted as the page body or appended after "?".
     */
    public static class CallbackServerResult implements Serializable {

        /**
         * The Body travels as an Intent extra, so every field type here,
         * ExecuteContextHandleResult included, must be Serializable too.
         */
        private String Method;
        private String Dns;
        private ExecuteContextHandleResult Data;

        public String getMethod() {
            return Method;
        }

        public String getDns() {
            return Dns;
        }

        public ExecuteContextHandleResult getData() {
            return Data;
        }
    }
}
