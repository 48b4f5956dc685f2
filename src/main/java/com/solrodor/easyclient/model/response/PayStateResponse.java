/*
 * Holds a payment status: a creation time as unparsed text, a message, and an int success value.
 */
package com.solrodor.easyclient.model.response;

public class PayStateResponse {
    private String CreateTime;
    private String PayMsg;
    /**
     * A primitive int, it reads 0 when unset, the same as an explicit 0.
     */
    private int PaySucced;

    public String getCreateTime() {
        return CreateTime;
    }

    public String getPayMsg() {
        return PayMsg;
    }

    public int getPaySucced() {
        return PaySucced;
    }

    public void setCreateTime(String createTime) {
        CreateTime = createTime;
    }

    public void setPayMsg(String payMsg) {
        PayMsg = payMsg;
    }

    public void setPaySucced(int paySucced) {
        PaySucced = paySucced;
    }
}
