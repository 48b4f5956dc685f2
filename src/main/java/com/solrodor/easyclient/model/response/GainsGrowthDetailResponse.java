/*
 * Describes a holding's growth detail as a whole: start and end dates as strings, the original,
 * redeemed and current amounts and current gains as BigDecimal values, a CompleteLixiFormula
 * string, a redeem flag and the per-cycle GainsGrowthDetailModel list. Callers fill it through the
 * setters and read it back unchanged. Nothing ties the amounts together, so CurrentAmount is not
 * computed from Amount and RedeemedAmount here.
 */
package com.solrodor.easyclient.model.response;

import java.math.BigDecimal;
import java.util.List;

public class GainsGrowthDetailResponse {
    private String StartDate;

    private String EndDate;

    /**
     * GainsGrowthDetailOutput keeps Amount as a String, but this class holds it as a BigDecimal.
     * Compare amounts with compareTo, because equals also checks scale, so 2.0 and 2.00 are not
     * equal.
     */
    private BigDecimal Amount;

    private BigDecimal RedeemedAmount;

    private BigDecimal CurrentAmount;

    private BigDecimal CurrentGains;

    private String CompleteLixiFormula;

    private boolean CanRedeem;

    private List<GainsGrowthDetailModel> GainsGrowthDetailList;


    public BigDecimal getAmount() {
        return Amount;
    }

    public String getCompleteLixiFormula() {
        return CompleteLixiFormula;
    }

    public BigDecimal getCurrentAmount() {
        return CurrentAmount;
    }

    public BigDecimal getCurrentGains() {
        return CurrentGains;
    }

    public String getEndDate() {
        return EndDate;
    }

    /**
     * The cycle list is handed out as the same reference that was set, and it stays null until
     * setGainsGrowthDetailList is called.
     */
    public List<GainsGrowthDetailModel> getGainsGrowthDetailList() {
        return GainsGrowthDetailList;
    }

    public BigDecimal getRedeemedAmount() {
        return RedeemedAmount;
    }

    public String getStartDate() {
        return StartDate;
    }

    /**
     * isCanRedeem/setCanRedeem form the bean property canRedeem, and it reads false when unset.
     */
    public boolean isCanRedeem() {
        return CanRedeem;
    }

    public void setAmount(BigDecimal amount) {
        Amount = amount;
    }

    public void setCanRedeem(boolean canRedeem) {
        CanRedeem = canRedeem;
    }

    public void setCompleteLixiFormula(String completeLixiFormula) {
        CompleteLixiFormula = completeLixiFormula;
    }

    public void setCurrentAmount(BigDecimal currentAmount) {
        CurrentAmount = currentAmount;
    }

    public void setCurrentGains(BigDecimal currentGains) {
        CurrentGains = currentGains;
    }

    public void setEndDate(String endDate) {
        EndDate = endDate;
    }

    public void setGainsGrowthDetailList(List<GainsGrowthDetailModel> gainsGrowthDetailList) {
        GainsGrowthDetailList = gainsGrowthDetailList;
    }

    public void setRedeemedAmount(BigDecimal redeemedAmount) {
        RedeemedAmount = redeemedAmount;
    }

    public void setStartDate(String startDate) {
        StartDate = startDate;
    }
}
