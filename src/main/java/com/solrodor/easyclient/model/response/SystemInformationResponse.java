/*
 * Holds five system-wide figures as plain state, each read and written through a direct getter and
 * setter with no conversion or checks.
 */
package com.solrodor.easyclient.model.response;

public class SystemInformationResponse
{
    /**
     * The amount fields are Strings, not numbers, so any formatting they carry is returned exactly
     * as set, and callers must parse them before doing arithmetic.
     */
    private String Amount;
    private String EarnAmount;
    /**
     * This is an Integer rather than an int, so it stays null when never set, and unboxing it into
     * an int in that case throws NullPointerException.
     */
    private Integer PersonCount;
    private String YesterdayBuyAmount;
    private String YesterdayGains;

    public String getAmount()
    {
        return this.Amount;
    }

    public String getEarnAmount()
    {
        return this.EarnAmount;
    }

    public Integer getPersonCount()
    {
        return this.PersonCount;
    }

    public String getYesterdayBuyAmount()
    {
        return this.YesterdayBuyAmount;
    }

    public String getYesterdayGains()
    {
        return this.YesterdayGains;
    }

    public void setAmount(String amount)
    {
        this.Amount = amount;
    }

    public void setEarnAmount(String earnAmount)
    {
        this.EarnAmount = earnAmount;
    }

    public void setPersonCount(Integer personCount)
    {
        this.PersonCount = personCount;
    }

    public void setYesterdayBuyAmount(String yesterdayBuyAmount)
    {
        this.YesterdayBuyAmount = yesterdayBuyAmount;
    }

    public void setYesterdayGains(String yesterdayGains)
    {
        this.YesterdayGains = yesterdayGains;
    }
}
