/*
 * Bundles an end time, an amount kept as text, MaxLixi as a BigDecimal, a usage description, a
 * list of GainsGrowthDetailList entries and a redeem flag, each behind a plain getter and setter.
 */
package com.solrodor.easyclient.model.response;

import java.math.BigDecimal;
import java.util.List;

public class GainsGrowthDetailOutput {
    private String EndTime;
    private String Amount;
    private BigDecimal MaxLixi;
    private String UsedDesc;
    private List<GainsGrowthDetailList> GainsGrowthDetailList;
    private boolean CanRedeem;

    public String getAmount() {
        return Amount;
    }

    /**
     * The boolean is read with a get-prefixed accessor rather than is; JavaBeans accepts both
     * forms for booleans, and an unset flag reads false.
     */
    public boolean getCanRedeem() {
        return CanRedeem;
    }

    public String getEndTime() {
        return EndTime;
    }

    /**
     * Returns the stored list reference itself, so changes made through it are seen by every
     * holder of this object; it is null until set.
     */
    public List<GainsGrowthDetailList> getGainsGrowthDetailList() {
        return GainsGrowthDetailList;
    }

    public BigDecimal getMaxLixi() {
        return MaxLixi;
    }

    public String getUsedDesc() {
        return UsedDesc;
    }

    public void setAmount(String amount) {
        Amount = amount;
    }

    public void setCanRedeem(boolean canRedeem) {
        CanRedeem = canRedeem;
    }

    public void setEndTime(String endTime) {
        EndTime = endTime;
    }

    public void setGainsGrowthDetailList(List<GainsGrowthDetailList> gainsGrowthDetailList) {
        GainsGrowthDetailList = gainsGrowthDetailList;
    }

    public void setMaxLixi(BigDecimal maxLixi) {
        MaxLixi = maxLixi;
    }

    public void setUsedDesc(String usedDesc) {
        UsedDesc = usedDesc;
    }
}
