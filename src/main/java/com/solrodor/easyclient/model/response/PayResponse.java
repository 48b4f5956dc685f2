/*
 * Holds the result of a payment call as seven Strings: an order number, a channel code, a state
 * and message for the submit step, a state and message for the payment, and a result message. Each
 * field has one getter and one setter that store or return the value as given, with no parsing.
 */
package com.solrodor.easyclient.model.response;

public class PayResponse {
    private String OrderNo;
    private String PayChannCode;
    private String SubmitPayMsg;
    /**
     * PayState and SubmitPayState are Strings, so callers compare them as text, and a numeric code
     * keeps its string form here.
     */
    private String PayState;
    private String PayMsg;
    private String SubmitPayState;
    private String PayResultMsg; //支付结果信息

    public String getOrderNo() {
        return OrderNo;
    }

    public String getPayChannCode() {
        return PayChannCode;
    }

    public String getPayMsg() {
        return PayMsg;
    }

    public String getPayResultMsg() {
        return PayResultMsg;
    }

    public String getPayState() {
        return PayState;
    }

    public String getSubmitPayMsg() {
        return SubmitPayMsg;
    }

    public String getSubmitPayState() {
        return SubmitPayState;
    }

    public void setOrderNo(String orderNo) {
        OrderNo = orderNo;
    }

    public void setPayChannCode(String payChannCode) {
        PayChannCode = payChannCode;
    }

    public void setPayMsg(String payMsg) {
        PayMsg = payMsg;
    }

    public void setPayResultMsg(String payResultMsg) {
        PayResultMsg = payResultMsg;
    }

    public void setPayState(String payState) {
        PayState = payState;
    }

    public void setSubmitPayMsg(String submitPayMsg) {
        SubmitPayMsg = submitPayMsg;
    }

    public void setSubmitPayState(String submitPayState) {
        SubmitPayState = submitPayState;
    }
}
