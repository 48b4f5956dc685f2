/*
 * Holds the values of a completed payment as plain state: amounts and rates as BigDecimal, times,
 * days and descriptions as String, three boolean flags, a list of GainsGrowthDetailList entries
 * and one nested ShareConfigOutput. Every field has one getter and one setter that read or store
 * it directly, with no parsing, rounding or validation, so values come out exactly as they were
 * set. Nothing ties the fields together; for example, UseExpMoney can be true while ExpMoneyAmount
 * is null.
 */
package com.solrodor.easyclient.model.response;

import java.math.BigDecimal;
import java.util.List;

public class SuccPayOutput
{
    /**
     * Kept as BigDecimal, so the exact decimal value that was set is returned unchanged. It is
     * null until setAmount is called.
     */
    private BigDecimal Amount;
    private String AssetId;
    /**
     * This flag, UseExpMoney and UseInterestCoupon are primitive and default to false when never
     * set, so a reader cannot tell an unset flag from an explicit false.
     */
    private boolean CanAuto;
    /**
     * StartTime and EndTime are raw strings. No format is checked or parsed here, so comparing
     * them as times is up to the caller.
     */
    private String EndTime;
    private BigDecimal ExpMoneyAmount;
    private String ExpMoneyUsedDesc;

    /**
     * Null until set. The setter stores the given list reference itself, so later changes made
     * through that list, or through the getter's result, change this object's contents.
     */
    private List<GainsGrowthDetailList> GainsGrowthList;

    private BigDecimal InterestCouponLilv;
    private BigDecimal InterestCouponLixi;
    /**
     * Held as a String rather than a number, so callers that need arithmetic must parse it and
     * handle null or non-numeric text themselves.
     */
    private String InvestDays;
    private BigDecimal MaxLilv;
    private BigDecimal MaxLixi;
    private BigDecimal MinLilv;
    private String NewExpMoneyUsedDesc;
    private String OrderNo;
    private String ProductDesc;

    /**
     * Returned as the same reference that was set, and null when none was supplied.
     */
    private ShareConfigOutput ShareConfig;
    private String ShareDialogAwardDesc;
    private String ShareDialogAwardRange;
    private String StartTime;
    private boolean UseExpMoney;
    private boolean UseInterestCoupon;

    public BigDecimal getAmount()
    {
        return this.Amount;
    }


    public String getAssetId()
    {
        return this.AssetId;
    }


    public String getEndTime()
    {
        return this.EndTime;
    }


    public BigDecimal getExpMoneyAmount()
    {
        return this.ExpMoneyAmount;
    }


    public String getExpMoneyUsedDesc()
    {
        return this.ExpMoneyUsedDesc;
    }


    public List<GainsGrowthDetailList> getGainsGrowthList()
    {
        return this.GainsGrowthList;
    }


    public BigDecimal getInterestCouponLilv()
    {
        return this.InterestCouponLilv;
    }


    public BigDecimal getInterestCouponLixi()
    {
        return this.InterestCouponLixi;
    }


    public String getInvestDays()
    {
        return this.InvestDays;
    }


    public BigDecimal getMaxLilv()
    {
        return this.MaxLilv;
    }


    public BigDecimal getMaxLixi()
    {
        return this.MaxLixi;
    }


    public BigDecimal getMinLilv()
    {
        return this.MinLilv;
    }


    public String getNewExpMoneyUsedDesc()
    {
        return this.NewExpMoneyUsedDesc;
    }


    public String getOrderNo()
    {
        return this.OrderNo;
    }


    public String getProductDesc()
    {
        return this.ProductDesc;
    }


    public ShareConfigOutput getShareConfig()
    {
        return this.ShareConfig;
    }


    public String getShareDialogAwardDesc()
    {
        return this.ShareDialogAwardDesc;
    }


    public String getShareDialogAwardRange()
    {
        return this.ShareDialogAwardRange;
    }


    public String getStartTime()
    {
        return this.StartTime;
    }


    /**
     * The three boolean fields are read through isCanAuto, isUseExpMoney and isUseInterestCoupon
     * rather than through get methods.
     */
    public boolean isCanAuto()
    {
        return this.CanAuto;
    }


    public boolean isUseExpMoney()
    {
        return this.UseExpMoney;
    }


    public boolean isUseInterestCoupon()
    {
        return this.UseInterestCoupon;
    }


    public void setAmount(BigDecimal amount)
    {
        this.Amount = amount;
    }


    public void setAssetId(String assetId)
    {
        this.AssetId = assetId;
    }


    public void setCanAuto(boolean canAuto)
    {
        this.CanAuto = canAuto;
    }


    public void setEndTime(String endTime)
    {
        this.EndTime = endTime;
    }


    public void setExpMoneyAmount(BigDecimal expMoneyAmount)
    {
        this.ExpMoneyAmount = expMoneyAmount;
    }


    public void setExpMoneyUsedDesc(String expMoneyUsedDesc)
    {
        this.ExpMoneyUsedDesc = expMoneyUsedDesc;
    }


    /**
     * No copy and no null check: passing null clears the list, and an empty list stays empty
     * rather than becoming null.
     */
    public void setGainsGrowthList(List<GainsGrowthDetailList> gainsGrowthList)
    {
        this.GainsGrowthList = gainsGrowthList;
    }


    public void setInterestCouponLilv(BigDecimal interestCouponLilv)
    {
        this.InterestCouponLilv = interestCouponLilv;
    }


    public void setInterestCouponLixi(BigDecimal interestCouponLixi)
    {
        this.InterestCouponLixi = interestCouponLixi;
    }


    public void setInvestDays(String investDays)
    {
        this.InvestDays = investDays;
    }


    public void setMaxLilv(BigDecimal maxLilv)
    {
        this.MaxLilv = maxLilv;
    }


    public void setMaxLixi(BigDecimal maxLixi)
    {
        this.MaxLixi = maxLixi;
    }


    public void setMinLilv(BigDecimal minLilv)
    {
        this.MinLilv = minLilv;
    }


    public void setNewExpMoneyUsedDesc(String newExpMoneyUsedDesc)
    {
        this.NewExpMoneyUsedDesc = newExpMoneyUsedDesc;
    }


    public void setOrderNo(String orderNo)
    {
        this.OrderNo = orderNo;
    }


    public void setProductDesc(String productDesc)
    {
        this.ProductDesc = productDesc;
    }


    public void setShareConfig(ShareConfigOutput shareConfig)
    {
        this.ShareConfig = shareConfig;
    }


    public void setShareDialogAwardDesc(String shareDialogAwardDesc)
    {
        this.ShareDialogAwardDesc = shareDialogAwardDesc;
    }


    public void setShareDialogAwardRange(String shareDialogAwardRange)
    {
        this.ShareDialogAwardRange = shareDialogAwardRange;
    }


    public void setStartTime(String startTime)
    {
        this.StartTime = startTime;
    }


    public void setUseExpMoney(boolean useExpMoney)
    {
        this.UseExpMoney = useExpMoney;
    }


    public void setUseInterestCoupon(boolean useInterestCoupon)
    {
        this.UseInterestCoupon = useInterestCoupon;
    }
}
