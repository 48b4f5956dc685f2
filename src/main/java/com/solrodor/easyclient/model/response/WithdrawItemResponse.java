/*
 * Holds one withdrawal record: an amount, a state code, a creation time, a money-flow id, a cancel
 * flag and several message strings, each with a plain getter and setter. Values are kept exactly
 * as set or parsed; nothing here validates, converts or formats them.
 */
package com.solrodor.easyclient.model.response;

import java.io.Serializable;
import java.math.BigDecimal;

public class WithdrawItemResponse implements Serializable {
    public boolean isCanCancelWithdraw() {
        return CanCancelWithdraw;
    }

    public void setCanCancelWithdraw(boolean canCancelWithdraw) {
        CanCancelWithdraw = canCancelWithdraw;
    }

    /**
     * The field names start upper-case, and a default Gson matches JSON keys to field names
     * exactly, so a key must read "CanCancelWithdraw" to fill this field.
     */
    private boolean CanCancelWithdraw;
    /**
     * BigDecimal keeps the amount's decimal digits as received, with no binary rounding.
     */
    private BigDecimal Amount;
    /**
     * State is a boxed Integer, so it stays null when the value is absent.
     */
    private Integer State;
    /**
     * The creation time stays a raw string; no date parsing happens here.
     */
    private String CreateTime;
    private String WithdrawArriveMsg;
    private String CancelWithdrawMsg;
    private String MoneyFlowId;
    private String WithdrawMsg;

    public String getCancelWithdrawMsg() {
        return CancelWithdrawMsg;
    }

    public void setCancelWithdrawMsg(String cancelWithdrawMsg) {
        CancelWithdrawMsg = cancelWithdrawMsg;
    }

    public String getWithdrawArriveMsg() {
        return WithdrawArriveMsg;
    }

    public void setWithdrawArriveMsg(String withdrawArriveMsg) {
        WithdrawArriveMsg = withdrawArriveMsg;
    }

    public String getMoneyFlowId() {
        return MoneyFlowId;
    }

    public void setMoneyFlowId(String moneyFlowId) {
        MoneyFlowId = moneyFlowId;
    }

    public String getWithdrawMsg() {
        return WithdrawMsg;
    }

    public void setWithdrawMsg(String withdrawMsg) {
        WithdrawMsg = withdrawMsg;
    }

    public BigDecimal getAmount() {
        return Amount;
    }

    public void setAmount(BigDecimal amount) {
        Amount = amount;
    }

    public Integer getState() {
        return State;
    }

    public void setState(Integer state) {
        State = state;
    }

    public String getCreateTime() {
        return CreateTime;
    }

    public void setCreateTime(String createTime) {
        CreateTime = createTime;
    }
}
