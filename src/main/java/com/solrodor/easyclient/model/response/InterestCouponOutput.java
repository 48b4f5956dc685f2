/*
 * Carries one interest coupon's data: id, State, rate, usage start and end times as strings, a
 * limit description, minimum and maximum amounts and an activation condition, each behind a plain
 * accessor pair. It has the same fields as InterestCouponForOrderOutput, except that it has State
 * in place of SelectedState, an Integer Id, no check flag and no Serializable.
 * GiftPackageListResponse holds one of these.
 */
package com.solrodor.easyclient.model.response;

import java.math.BigDecimal;

public class InterestCouponOutput {
    /**
     * Id and State are boxed Integers and may be null, so unbox them only after a null check.
     */
    private Integer Id;
    private Integer State;
    /**
     * Rate, MinAmount and MaxAmount are BigDecimal values; compare them with compareTo, because
     * equals also weighs scale.
     */
    private BigDecimal Rate;
    private String StartUseTime;
    private String EndUseTime;
    private String LimitDescription;
    private BigDecimal MinAmount;
    private BigDecimal MaxAmount;
    private String ActivateCondition;

    public String getActivateCondition() {
        return ActivateCondition;
    }

    public String getEndUseTime() {
        return EndUseTime;
    }

    public Integer getId() {
        return Id;
    }

    public String getLimitDescription() {
        return LimitDescription;
    }

    public BigDecimal getMaxAmount() {
        return MaxAmount;
    }

    public BigDecimal getMinAmount() {
        return MinAmount;
    }

    public BigDecimal getRate() {
        return Rate;
    }

    public String getStartUseTime() {
        return StartUseTime;
    }

    public Integer getState() {
        return State;
    }

    public void setActivateCondition(String activateCondition) {
        ActivateCondition = activateCondition;
    }

    public void setEndUseTime(String endUseTime) {
        EndUseTime = endUseTime;
    }

    public void setId(Integer id) {
        Id = id;
    }

    public void setLimitDescription(String limitDescription) {
        LimitDescription = limitDescription;
    }

    public void setMaxAmount(BigDecimal maxAmount) {
        MaxAmount = maxAmount;
    }

    public void setMinAmount(BigDecimal minAmount) {
        MinAmount = minAmount;
    }

    public void setRate(BigDecimal rate) {
        Rate = rate;
    }

    public void setStartUseTime(String startUseTime) {
        StartUseTime = startUseTime;
    }

    public void setState(Integer state) {
        State = state;
    }
}
