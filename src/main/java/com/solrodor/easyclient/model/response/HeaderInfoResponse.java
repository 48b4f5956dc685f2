/*
 * Holds four strings, a minimum buy amount, an interest bearing time, an end time and ThirdField,
 * each with plain accessors; the amount is also kept as text.
 */
package com.solrodor.easyclient.model.response;

import java.io.Serializable;

/**
 * No serialVersionUID is declared, so the JVM derives one from the class shape. Adding, removing
 * or retyping a field then stops older serialized copies from deserializing.
 */
public class HeaderInfoResponse implements Serializable {
    private String MinBuyAmount;

    private String InterestBearingTime;

    private String EndTime;

    private String ThirdField;

    public String getEndTime() {
        return EndTime;
    }

    public String getInterestBearingTime() {
        return InterestBearingTime;
    }

    public String getMinBuyAmount() {
        return MinBuyAmount;
    }

    public String getThirdField() {
        return ThirdField;
    }

    public void setEndTime(String endTime) {
        EndTime = endTime;
    }

    public void setInterestBearingTime(String interestBearingTime) {
        InterestBearingTime = interestBearingTime;
    }

    public void setMinBuyAmount(String minBuyAmount) {
        MinBuyAmount = minBuyAmount;
    }

    public void setThirdField(String thirdField) {
        ThirdField = thirdField;
    }
}
