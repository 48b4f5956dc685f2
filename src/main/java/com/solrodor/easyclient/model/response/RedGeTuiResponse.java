package com.solrodor.easyclient.model.response;

/**
 * Stand-in for the missing red packet push message: amount text and description.
 */
public class RedGeTuiResponse {

    /**
     * Text as pushed; parse it before doing any arithmetic.
     */
    private String Amount;
    private String Desc;

    public String getAmount() {
        return Amount;
    }

    public String getDesc() {
        return Desc;
    }
}
