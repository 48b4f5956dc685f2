/*
 * Holds list totals plus the list itself as plain fields with direct getters and setters. The
 * totals mix two number types: PlanGains, TotalAmount, TotalBuyAmount and TotalGains are double
 * and read 0.0 when unset, while the interest figures and TotalPlanGains are BigDecimal and read
 * null. FixedAssetsListV2Response has the same fields and differs only in the list element type.
 */
package com.solrodor.easyclient.model.response;

import java.math.BigDecimal;
import java.util.List;

/**
 * 定存列表的返回数据,另见{@link FixedAssetsListV2Response}
 */
public class FixedAssetsListResponse {
    /**
     * ItemCount	总条数	integer
     * TotalAmount	总资产	number
     * PlanGains	定存预计收益	number
     * CurrentInterestIngAmount	计息中本金	number
     * CurrentInterestIngGains	计息中利息	number
     * TotalInterestIngGains	计息中利息（预计）	number
     * TotalGains	总收益（含定活）	number
     * TotalBuyAmount	累计买入（含定活）	number
     * TotalPlanGains	定存到期预计收益总额（限计息中定存）	number
     * RedeemHourOfDay	赎回截止时间	number
     * RedeemingItemCount	赎回中基金条数	number
     * FixedAssetsList	定存列表	Array[FixedAssetsResponse]
     */

    private BigDecimal CurrentInterestIngAmount;
    private BigDecimal CurrentInterestIngGains;
    /**
     * setFixedAssetsList stores the caller's list reference, and the getter returns that same
     * reference, so a change made through either is seen by both. If the list was never set, the
     * getter returns null rather than an empty list.
     */
    private List<FixedAssetsResponse> FixedAssetsList;
    /**
     * ItemCount is set independently of the list, so it need not equal
     * getFixedAssetsList().size(). As an int, it reads 0 when unset.
     */
    private int ItemCount;
    private double PlanGains;
    /**
     * RedeemHourOfDay and RedeemingItemCount are boxed and may be null. Unboxing either into an
     * int without a check throws NullPointerException.
     */
    private Integer RedeemHourOfDay;
    private Integer RedeemingItemCount;
    /**
     * Combining these double totals with the BigDecimal fields needs a conversion such as
     * BigDecimal.valueOf(getTotalAmount()). A double cannot hold most decimal fractions exactly,
     * for example 0.1.
     */
    private double TotalAmount;
    private double TotalBuyAmount;
    private double TotalGains;
    private BigDecimal TotalInterestIngGains;
    private BigDecimal TotalPlanGains;

    public BigDecimal getCurrentInterestIngAmount() {
        return CurrentInterestIngAmount;
    }

    public BigDecimal getCurrentInterestIngGains() {
        return CurrentInterestIngGains;
    }

    public List<FixedAssetsResponse> getFixedAssetsList() {
        return FixedAssetsList;
    }

    public int getItemCount() {
        return ItemCount;
    }

    public double getPlanGains() {
        return PlanGains;
    }

    public Integer getRedeemHourOfDay() {
        return RedeemHourOfDay;
    }

    public Integer getRedeemingItemCount() {
        return RedeemingItemCount;
    }

    public double getTotalAmount() {
        return TotalAmount;
    }

    public double getTotalBuyAmount() {
        return TotalBuyAmount;
    }

    public double getTotalGains() {
        return TotalGains;
    }

    public BigDecimal getTotalInterestIngGains() {
        return TotalInterestIngGains;
    }

    public BigDecimal getTotalPlanGains() {
        return TotalPlanGains;
    }

    public void setCurrentInterestIngAmount(BigDecimal currentInterestIngAmount) {
        CurrentInterestIngAmount = currentInterestIngAmount;
    }

    public void setCurrentInterestIngGains(BigDecimal currentInterestIngGains) {
        CurrentInterestIngGains = currentInterestIngGains;
    }

    public void setFixedAssetsList(List<FixedAssetsResponse> fixedAssetsList) {
        FixedAssetsList = fixedAssetsList;
    }

    public void setItemCount(int itemCount) {
        ItemCount = itemCount;
    }

    public void setPlanGains(double planGains) {
        PlanGains = planGains;
    }

    public void setRedeemHourOfDay(Integer redeemHourOfDay) {
        RedeemHourOfDay = redeemHourOfDay;
    }

    public void setRedeemingItemCount(Integer redeemingItemCount) {
        RedeemingItemCount = redeemingItemCount;
    }

    public void setTotalAmount(double totalAmount) {
        TotalAmount = totalAmount;
    }

    public void setTotalBuyAmount(double totalBuyAmount) {
        TotalBuyAmount = totalBuyAmount;
    }

    public void setTotalGains(double totalGains) {
        TotalGains = totalGains;
    }

    public void setTotalInterestIngGains(BigDecimal totalInterestIngGains) {
        TotalInterestIngGains = totalInterestIngGains;
    }

    public void setTotalPlanGains(BigDecimal totalPlanGains) {
        TotalPlanGains = totalPlanGains;
    }
}
