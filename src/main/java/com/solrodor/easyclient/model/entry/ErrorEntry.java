package com.solrodor.easyclient.model.entry;

/**
 * Stand-in for the missing error body of a failed HTTP call. A 401 carries code/msg, a /token
 * failure carries error/error_description, and e marks other failures ("103").
 */
public class ErrorEntry {

    /**
     * Only the keys of the failure kind at hand are set; the rest stay null, so check before use.
     */
    private String code;
    private String msg;
    private String error;
    private String error_description;
    private String e;

    public String getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public String getError() {
        return error;
    }

    public String getError_description() {
        return error_description;
    }

    public String getE() {
        return e;
    }
}
