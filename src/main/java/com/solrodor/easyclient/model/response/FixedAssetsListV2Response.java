/*
 * Holds list totals and a list of FixedAssetsV2Response items as plain fields with direct getters
 * and setters, and computes nothing. The fields and their types match FixedAssetsListResponse one
 * for one, so code moving between the two only has to change the element type. Primitive fields
 * read 0 or 0.0 when unset, and boxed or BigDecimal fields read null.
 */
package com.solrodor.easyclient.model.response;

import java.math.BigDecimal;
import java.util.List;

/**
 * 定存列表的返回数据,列表项为{@link FixedAssetsV2Response}
 */
public class FixedAssetsListV2Response {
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
     * FixedAssetsList	定存列表	Array[FixedAssetsV2Response]
     */

    private BigDecimal CurrentInterestIngAmount;
    private BigDecimal CurrentInterestIngGains;
    /**
     * The list is stored and returned by reference and never copied. It is null until set, so
     * iterate only after a null check.
     */
    private List<FixedAssetsV2Response> FixedAssetsList;
    /**
     * ItemCount is assigned on its own, so it can differ from the list's size; code should not
     * assume they agree.
     */
    private int ItemCount;
    private double PlanGains;
    /**
     * Boxed Integer: an absent redeem hour reads null, which an assignment to an int would turn
     * into a NullPointerException.
     */
    private Integer RedeemHourOfDay;
    private Integer RedeemingItemCount;
    /**
     * These double totals round in binary, so 0.1 + 0.2 gives 0.30000000000000004. Convert them
     * with BigDecimal.valueOf before summing them with the BigDecimal fields.
     */
    private double TotalAmount;
    private double TotalBuyAmount;
    private double TotalGains;
    /**
     * TotalInterestIngGains and TotalPlanGains stay null until set, unlike the double totals
     * above, which default to 0.0.
     */
    private BigDecimal TotalInterestIngGains;
    private BigDecimal TotalPlanGains;

    public BigDecimal getCurrentInterestIngAmount() {
        return CurrentInterestIngAmount;
    }

    public BigDecimal getCurrentInterestIngGains() {
        return CurrentInterestIngGains;
    }

    public List<FixedAssetsV2Response> getFixedAssetsList() {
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

    public void setFixedAssetsList(List<FixedAssetsV2Response> fixedAssetsList) {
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
