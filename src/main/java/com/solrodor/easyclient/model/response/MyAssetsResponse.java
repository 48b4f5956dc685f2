/*
 * Carries a user's asset summary: total assets and gains, balance, withdrawal amount, planned
 * gains, fixed and current amounts, and yesterday's current, fixed and overall gains. It also
 * holds the user id, phone, nickname and a count of fixed assets not yet due. Every value is
 * stored and returned as given, and the class computes no totals; for example, YesterDayGains is
 * not derived from YesterDayCurrentGains and YesterDayFixGains here. All field types are
 * serializable, so an instance can be written out whole.
 */
package com.solrodor.easyclient.model.response;

import java.io.Serializable;
import java.math.BigDecimal;

/**
 * No serialVersionUID is declared, so the JVM derives one from the fields. Any change to them
 * makes previously serialized instances fail to deserialize.
 */
public class MyAssetsResponse implements Serializable{
    /**
     * All money fields are BigDecimal and stay null until set. Compare them with compareTo,
     * because equals treats 1.0 and 1.00 as different.
     */
    private BigDecimal TotalAssets;
    private BigDecimal TotalGains;
    private String Phone;
    private BigDecimal Balance;
    private BigDecimal WithdrawalAmount;
    private BigDecimal PlanGains;
    /**
     * UserId is a primitive int, so an unset id reads 0 rather than null.
     */
    private int UserId;
    private BigDecimal FixedAmount;
    private BigDecimal CurrentAmount;
    private BigDecimal YesterDayCurrentGains;
    private BigDecimal YesterDayFixGains;
    private BigDecimal YesterDayGains;
    private String NickName;
    //待解锁的资产数量
    private double NotDueFixedCount;


    public BigDecimal getBalance() {
        return Balance;
    }

    public BigDecimal getCurrentAmount() {
        return CurrentAmount;
    }

    public BigDecimal getFixedAmount() {
        return FixedAmount;
    }

    public String getNickName() {
        return NickName;
    }

    /**
     * The count is held as a double, so it reads 0.0 when unset and can hold a fraction. A whole
     * count needs a cast or rounding, e.g. (int) 3.0 gives 3.
     */
    public double getNotDueFixedCount() {
        return NotDueFixedCount;
    }

    public String getPhone() {
        return Phone;
    }

    public BigDecimal getPlanGains() {
        return PlanGains;
    }

    public BigDecimal getTotalAssets() {
        return TotalAssets;
    }

    public BigDecimal getTotalGains() {
        return TotalGains;
    }

    public int getUserId() {
        return UserId;
    }

    public BigDecimal getWithdrawalAmount() {
        return WithdrawalAmount;
    }


    public BigDecimal getYesterDayCurrentGains() {
        return YesterDayCurrentGains;
    }

    public BigDecimal getYesterDayFixGains() {
        return YesterDayFixGains;
    }

    public BigDecimal getYesterDayGains() {
        return YesterDayGains;
    }


    public void setBalance(BigDecimal balance) {
        Balance = balance;
    }

    public void setCurrentAmount(BigDecimal currentAmount) {
        CurrentAmount = currentAmount;
    }

    public void setFixedAmount(BigDecimal fixedAmount) {
        FixedAmount = fixedAmount;
    }

    public void setNickName(String nickName) {
        NickName = nickName;
    }

    public void setNotDueFixedCount(double notDueFixedCount) {
        NotDueFixedCount = notDueFixedCount;
    }

    public void setPhone(String phone) {
        Phone = phone;
    }

    public void setPlanGains(BigDecimal planGains) {
        PlanGains = planGains;
    }

    public void setTotalAssets(BigDecimal totalAssets) {
        TotalAssets = totalAssets;
    }

    public void setTotalGains(BigDecimal totalGains) {
        TotalGains = totalGains;
    }

    public void setUserId(int userId) {
        UserId = userId;
    }

    public void setWithdrawalAmount(BigDecimal withdrawalAmount) {
        WithdrawalAmount = withdrawalAmount;
    }


    public void setYesterDayCurrentGains(BigDecimal yesterDayCurrentGains) {
        YesterDayCurrentGains = yesterDayCurrentGains;
    }

    public void setYesterDayFixGains(BigDecimal yesterDayFixGains) {
        YesterDayFixGains = yesterDayFixGains;
    }

    public void setYesterDayGains(BigDecimal yesterDayGains) {
        YesterDayGains = yesterDayGains;
    }

}
