/*
 * Holds one SubLilv entry of a ProductResponse with four values: BaseLilv, BuyDays,
 * IncreaseCycleIndex and LilvIncrease. Its fields and types match SubProductInfoResponse exactly,
 * but the two classes are separate, so one can't be passed where the other is expected.
 */
package com.solrodor.easyclient.model.response;

import java.io.Serializable;

public class SubLilvModel implements Serializable{

    private double BaseLilv;
    private Integer BuyDays;
    private Integer IncreaseCycleIndex;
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
