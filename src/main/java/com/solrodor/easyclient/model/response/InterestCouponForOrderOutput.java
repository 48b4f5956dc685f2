/*
 * Describes one interest coupon: id, selected state, rate, limit text, a usage window as start and
 * end strings, minimum and maximum amounts, an activation condition and an isCheck flag. The
 * fields are plain values with accessor pairs. Nothing checks that MinAmount is below MaxAmount or
 * that the start time comes before the end time.
 */
package com.solrodor.easyclient.model.response;

import java.io.Serializable;
import java.math.BigDecimal;

/**
 * Serializable with no declared serialVersionUID, so changing the fields changes the derived id
 * and breaks older serialized copies.
 */
public class InterestCouponForOrderOutput implements Serializable {
    /**
     * Id is a primitive int, but its accessors use Integer. getId boxes the value, so it never
     * returns null, and setId unboxes its argument, so passing null throws NullPointerException.
     */
    private int Id;
    private Integer SelectedState;
    private BigDecimal Rate;

    private String LimitDescription;
    private String StartUseTime;
    private String EndUseTime;
    private BigDecimal MinAmount;
    private BigDecimal MaxAmount;
    private String ActivateCondition;
    /**
     * isCheck is the only field set where it is declared and the only lowerCamel one;
     * isCheck/setCheck make it the bean property check.
     */
    private boolean isCheck = false;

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

    public Integer getSelectedState() {
        return SelectedState;
    }

    public String getStartUseTime() {
        return StartUseTime;
    }

    public boolean isCheck() {
        return isCheck;
    }

    public void setActivateCondition(String activateCondition) {
        ActivateCondition = activateCondition;
    }

    public void setCheck(boolean check) {
        isCheck = check;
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

    public void setSelectedState(Integer selectedState) {
        SelectedState = selectedState;
    }

    public void setStartUseTime(String startUseTime) {
        StartUseTime = startUseTime;
    }
}
