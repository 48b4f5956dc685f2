/*
 * Holds the figures for one rate-increase cycle: its index, coupon rate, minimum and maximum rate
 * gain, base rate, days held, redeem time, gains, rate, redeem amount and a flag marking the
 * current cycle. Each value goes in and out through a plain accessor pair with no checks or
 * derived values, so whatever a caller stores comes back unchanged. GainsGrowthDetailResponse
 * carries a list of these records.
 */
package com.solrodor.easyclient.model.response;

import java.math.BigDecimal;

public class GainsGrowthDetailModel {
    /**
     * 第几个加息周期
     */
    private int IncreaseCycleIndex;
    /**
     * 加息券加息
     */
    private BigDecimal InterestCouponRate;
    /**
     * 该周期最大利率增益值
     */
    private BigDecimal MaxRateIncrease;
    /**
     * 该周期最小利率增益值
     */
    private BigDecimal MinRate;
    /**
     * 该周期起算利率
     */
    private BigDecimal MaxBaseRate;
    /**
     * 持有天数
     */
    private int BuyDays;
    /**
     * 该周期可赎回时间点
     */
    private String CanRedeemTime;


    /**
     * 是否为当前周期
     */
    private boolean IsCurrentCycle;
    /**
     * 该周期可获收益
     */
    private BigDecimal Gains;
    /**
     * Rate is the only field here without a description. Like every other BigDecimal field and the
     * String field, it stays null until its setter is called.
     */
    private BigDecimal Rate;
    /**
     * 赎回金额
     */
    private BigDecimal RedeemAmount;

    public int getBuyDays() {
        return BuyDays;
    }

    public String getCanRedeemTime() {
        return CanRedeemTime;
    }

    public BigDecimal getGains() {
        return Gains;
    }

    /**
     * IncreaseCycleIndex and BuyDays are primitive ints, so an unset value reads as 0 rather than
     * null, and a caller cannot tell a missing value from zero.
     */
    public int getIncreaseCycleIndex() {
        return IncreaseCycleIndex;
    }

    public BigDecimal getInterestCouponRate() {
        return InterestCouponRate;
    }

    public BigDecimal getMaxBaseRate() {
        return MaxBaseRate;
    }

    public BigDecimal getMaxRateIncrease() {
        return MaxRateIncrease;
    }

    public BigDecimal getMinRate() {
        return MinRate;
    }

    public BigDecimal getRate() {
        return Rate;
    }

    public BigDecimal getRedeemAmount() {
        return RedeemAmount;
    }

    /**
     * The pair isCurrentCycle/setCurrentCycle forms a JavaBeans property named currentCycle, not
     * IsCurrentCycle, and an unset flag reads false.
     */
    public boolean isCurrentCycle() {
        return IsCurrentCycle;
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

    public void setMaxBaseRate(BigDecimal maxBaseRate) {
        MaxBaseRate = maxBaseRate;
    }

    public void setMaxRateIncrease(BigDecimal maxRateIncrease) {
        MaxRateIncrease = maxRateIncrease;
    }

    public void setMinRate(BigDecimal minRate) {
        MinRate = minRate;
    }

    public void setRate(BigDecimal rate) {
        Rate = rate;
    }

    public void setRedeemAmount(BigDecimal redeemAmount) {
        RedeemAmount = redeemAmount;
    }



}
