package com.solrodor.easyclient.model.response;

/**
 * Stand-in for the missing interest coupon push message: the rate text.
 */
public class AddLilvGeTuiResponse {

    /**
     * Kept as text as received; parse it before doing any arithmetic.
     */
    private String Rate;

    public String getRate() {
        return Rate;
    }
}
