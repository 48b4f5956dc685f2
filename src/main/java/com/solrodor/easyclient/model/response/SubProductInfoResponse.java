/*
 * Holds four values, BaseLilv, BuyDays, IncreaseCycleIndex and LilvIncrease, and is the element
 * type of the lilvList in SubProductInfoResponseV2.
 */
package com.solrodor.easyclient.model.response;

import java.io.Serializable;

public class SubProductInfoResponse implements Serializable {

    /**
     * BaseLilv : 0.155
     * BuyDays : 61
     * IncreaseCycleIndex : 9
     * LilvIncrease : 0.00034
      */

    private double	BaseLilv;
    /**
     * BaseLilv and LilvIncrease are primitive doubles that read 0.0 when unset, while BuyDays and
     * IncreaseCycleIndex are Integers that read null, so unboxing them needs a null check.
     */
    private Integer	BuyDays;
    private Integer	IncreaseCycleIndex;
    private double LilvIncrease;

    public double getBaseLilv() {
        return BaseLilv;
    }

    public Integer getBuyDays() {
        return BuyDays;
    }

    public Integer getIncreaseCycleIndex() {
        return IncreaseCycleIndex;
    }

    public double getLilvIncrease() {
        return LilvIncrease;
    }

    public void setBaseLilv(double baseLilv) {
        BaseLilv = baseLilv;
    }

    public void setBuyDays(Integer buyDays) {
        BuyDays = buyDays;
    }

    public void setIncreaseCycleIndex(Integer increaseCycleIndex) {
        IncreaseCycleIndex = increaseCycleIndex;
    }

    public void setLilvIncrease(double lilvIncrease) {
        LilvIncrease = lilvIncrease;
    }
}
