package com.solrodor.easyclient.model.entry;

import com.solrodor.easyclient.model.response.ResponseBase;

/**
 * Stand-in for the missing response wrapper whose payload is not read anywhere in the tree, so it
 * is kept untyped (Gson fills maps and lists).
 */
public class BuyOrderRecordEntry extends ResponseBase {

    /**
     * Gson turns a JSON object here into a map and an array into a list.
     */
    private Object Body;

    public Object getBody() {
        return Body;
    }

    public void setBody(Object Body) {
        this.Body = Body;
    }
}
