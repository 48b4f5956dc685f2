package com.solrodor.easyclient.model.response;

/**
 * Stand-in for the missing common response envelope. Every *Entry extends it and adds its own
 * Body. The field names are the capitalised JSON keys that Gson reads by field name.
 */
public class ResponseBase {

    /**
     * An int reads 0 when the reply has no Code key, so a missing code looks the same as 0.
     */
    private int Code;
    private String Msg;
    private String ServerTime;
    private String Sign;

    public int getCode() {
        return Code;
    }

    public void setCode(int code) {
        Code = code;
    }

    public String getMsg() {
        return Msg;
    }

    public void setMsg(String msg) {
        Msg = msg;
    }

    public String getServerTime() {
        return ServerTime;
    }

    public void setServerTime(String serverTime) {
        ServerTime = serverTime;
    }

    public String getSign() {
        return Sign;
    }

    public void setSign(String sign) {
        Sign = sign;
    }
}
