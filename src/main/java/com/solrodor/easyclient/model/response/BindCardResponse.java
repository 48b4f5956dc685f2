/*
 * Serializable result of a card bind. It holds success and award flags, a message plus a list of
 * reward messages, and order, bank, channel and product strings. The two booleans default to false
 * and every other field to null. A freshly built object therefore reads as a failed bind with no
 * award until its setters run.
 */
package com.solrodor.easyclient.model.response;

import java.io.Serializable;
import java.util.List;

/**
 * 绑卡成功返回
 */
public class BindCardResponse implements Serializable {
    private String BindMsg;
    /**
     * Primitive, so a missing value reads as false rather than null. Its getter is isBindSucced,
     * spelled the same way.
     */
    private boolean BindSucced;
    /**
     * Stored and returned as the same list reference, with no copy made on either side.
     */
    private List<String> BindSuccessRewardMsg;
    private String ChannPayStr;
    /**
     * Read through isHasAward, which follows the is-prefix convention for boolean getters.
     */
    private boolean HasAward;
    private String OrderNo;
    private String PayBankCode;
    private String PayChannCode;
    private String ProductDesc;
    private String ProductName;


    public String getBindMsg() {
        return BindMsg;
    }

    public List<String> getBindSuccessRewardMsg() {
        return BindSuccessRewardMsg;
    }

    public String getChannPayStr() {
        return ChannPayStr;
    }

    public String getOrderNo() {
        return OrderNo;
    }

    public String getPayBankCode() {
        return PayBankCode;
    }

    public String getPayChannCode() {
        return PayChannCode;
    }

    public String getProductDesc() {
        return ProductDesc;
    }

    public String getProductName() {
        return ProductName;
    }

    public boolean isBindSucced() {
        return BindSucced;
    }

    public boolean isHasAward() {
        return HasAward;
    }

    public void setBindMsg(String bindMsg) {
        BindMsg = bindMsg;
    }

    public void setBindSucced(boolean bindSucced) {
        BindSucced = bindSucced;
    }

    public void setBindSuccessRewardMsg(List<String> bindSuccessRewardMsg) {
        BindSuccessRewardMsg = bindSuccessRewardMsg;
    }

    public void setChannPayStr(String channPayStr) {
        ChannPayStr = channPayStr;
    }

    public void setHasAward(boolean hasAward) {
        HasAward = hasAward;
    }

    public void setOrderNo(String orderNo) {
        OrderNo = orderNo;
    }

    public void setPayBankCode(String payBankCode) {
        PayBankCode = payBankCode;
    }

    public void setPayChannCode(String payChannCode) {
        PayChannCode = payChannCode;
    }

    public void setProductDesc(String productDesc) {
        ProductDesc = productDesc;
    }

    public void setProductName(String productName) {
        ProductName = productName;
    }
}
