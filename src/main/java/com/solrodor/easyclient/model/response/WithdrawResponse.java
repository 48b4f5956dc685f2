/*
 * Holds the result of a withdrawal application: an amount, a state, an apply time, bank details, a
 * deadline value and a message, each with a plain getter and setter and no validation.
 */
package com.solrodor.easyclient.model.response;

import java.io.Serializable;

public class WithdrawResponse implements Serializable {
    /**
     * Amount is a primitive double, so an absent value reads as 0.0, while the Integer fields
     * below stay null.
     */
    private double Amount;
    private Integer State;
    private String ApplyTime;
    private String BankCode;
    private String BankNo;
    private String BankTips;
    /**
     * WithdrawDeadline is boxed as well, so it is null when absent rather than 0.
     */
    private Integer WithdrawDeadline;
    private String WithdrawMsg;

    public String getWithdrawMsg() {
        return WithdrawMsg;
    }

    public void setWithdrawMsg(String withdrawMsg) {
        WithdrawMsg = withdrawMsg;
    }

    public Integer getWithdrawDeadline() {
        return WithdrawDeadline;
    }

    public void setWithdrawDeadline(Integer withdrawDeadline) {
        WithdrawDeadline = withdrawDeadline;
    }

    public double getAmount() {
        return Amount;
    }

    public void setAmount(double amount) {
        Amount = amount;
    }

    public Integer getState() {
        return State;
    }

    public void setState(Integer state) {
        State = state;
    }

    public String getApplyTime() {
        return ApplyTime;
    }

    public void setApplyTime(String applyTime) {
        ApplyTime = applyTime;
    }

    public String getBankCode() {
        return BankCode;
    }

    public void setBankCode(String bankCode) {
        BankCode = bankCode;
    }

    public String getBankNo() {
        return BankNo;
    }

    public void setBankNo(String bankNo) {
        BankNo = bankNo;
    }

    public String getBankTips() {
        return BankTips;
    }

    public void setBankTips(String bankTips) {
        BankTips = bankTips;
    }
}
