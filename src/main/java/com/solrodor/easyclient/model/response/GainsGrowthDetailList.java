/*
 * Holds one row of a gains breakdown as plain fields with direct getters and setters, and computes
 * nothing. Rates and gains are BigDecimal and read null until set. BuyDays and IncreaseCycleIndex
 * are int and read 0, and IsCurrentCycle is a primitive boolean that reads false.
 */
package com.solrodor.easyclient.model.response;

import java.math.BigDecimal;

/**
 * 收益增长的细节
 */
public class GainsGrowthDetailList {
    /**
     * BaseLilv
     * CanRedeemTime	可赎回时间
     * Gains	预计收益(元)
     * IncreaseCycleIndex	定存周期索引，标识第几个周期
     * InterestCouponRate	利息券利率	number
     * LilvIncrease	预期加息(%)
     */
    private BigDecimal BaseLilv;
    /**
     * BuyDays is held apart from CanRedeemTime; nothing derives one from the other.
     */
    private int BuyDays;
    private String CanRedeemTime;
    private BigDecimal Gains;
    /**
     * An int that reads 0 when unset, so an unset index cannot be told apart from an index of 0.
     */
    private int IncreaseCycleIndex;
    private BigDecimal InterestCouponRate;
    /**
     * Field IsCurrentCycle pairs with isCurrentCycle and setCurrentCycle, so accessor-based tools
     * see property currentCycle.
     */
    private boolean IsCurrentCycle;
    private BigDecimal LilvIncrease;

    public BigDecimal getBaseLilv() {
        return BaseLilv;
    }

    public int getBuyDays() {
        return BuyDays;
    }

    public String getCanRedeemTime() {
        return CanRedeemTime;
    }

    public BigDecimal getGains() {
        return Gains;
    }

    public int getIncreaseCycleIndex() {
        return IncreaseCycleIndex;
    }

    public BigDecimal getInterestCouponRate() {
        return InterestCouponRate;
    }

    public BigDecimal getLilvIncrease() {
        return LilvIncrease;
    }

    public boolean isCurrentCycle() {
        return IsCurrentCycle;
    }

    public void setBaseLilv(BigDecimal baseLilv) {
        BaseLilv = baseLilv;
    }

    public void setBuyDays(int buyDays) {
        BuyDays = buyDays;
    }

    public void setCanRedeemTime(String canRedeemTime) {
        CanRedeemTime = canRedeemTime;
    }

    public void setCurrentCycle(boolean currentCycle) {
        IsCurrentCycle = currentCycle;
    }

    public void setGains(BigDecimal gains) {
        Gains = gains;
    }

    public void setIncreaseCycleIndex(int increaseCycleIndex) {
        IncreaseCycleIndex = increaseCycleIndex;
    }

    public void setInterestCouponRate(BigDecimal interestCouponRate) {
        InterestCouponRate = interestCouponRate;
    }

    public void setLilvIncrease(BigDecimal lilvIncrease) {
        LilvIncrease = lilvIncrease;
    }
}
