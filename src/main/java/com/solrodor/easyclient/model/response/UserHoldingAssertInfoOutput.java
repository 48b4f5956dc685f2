/*
 * Holds five totals for a user's holdings in nullable Integer and BigDecimal fields, each stored
 * and returned unchanged by a plain getter and setter.
 */
package com.solrodor.easyclient.model.response;

import java.math.BigDecimal;

public class UserHoldingAssertInfoOutput
{

    /**
     * Every field here is a wrapper type, so each reads as null until set. Unboxing
     * RedeemHourOfDay or RedeemingItemCount into an int while it is null throws
     * NullPointerException, and no range is enforced on the hour.
     */
    private Integer RedeemHourOfDay;
    private Integer RedeemingItemCount;
    private BigDecimal TotalAmount;
    private BigDecimal TotalInterestIngGains;
    private BigDecimal TotalPlanGains;

    public Integer getRedeemHourOfDay()
    {
        return this.RedeemHourOfDay;
    }

    public Integer getRedeemingItemCount()
    {
        return this.RedeemingItemCount;
    }

    public BigDecimal getTotalAmount()
    {
        return this.TotalAmount;
    }

    public BigDecimal getTotalInterestIngGains()
    {
        return this.TotalInterestIngGains;
    }

    public BigDecimal getTotalPlanGains()
    {
        return this.TotalPlanGains;
    }

    public void setRedeemHourOfDay(Integer redeemHourOfDay)
    {
        this.RedeemHourOfDay = redeemHourOfDay;
    }

    public void setRedeemingItemCount(Integer redeemingItemCount)
    {
        this.RedeemingItemCount = redeemingItemCount;
    }

    public void setTotalAmount(BigDecimal totalAmount)
    {
        this.TotalAmount = totalAmount;
    }

    public void setTotalInterestIngGains(BigDecimal totalInterestIngGains)
    {
        this.TotalInterestIngGains = totalInterestIngGains;
    }

    public void setTotalPlanGains(BigDecimal totalPlanGains)
    {
        this.TotalPlanGains = totalPlanGains;
    }
}
