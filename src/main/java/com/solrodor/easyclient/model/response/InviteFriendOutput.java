/*
 * Describes one registered invitee: user id and phone, creation time, InvestState, a contributed
 * amount with its text form, and an activity id, all through plain accessors.
 */
package com.solrodor.easyclient.model.response;

import java.math.BigDecimal;

public class InviteFriendOutput {
    /**
     * RegisterUserId, InvestState and ActivityId are Integers and may be null, so unbox them only
     * after checking.
     */
    private Integer RegisterUserId;
    private String RegisterUserPhone;
    private String CreateTime;
    private Integer InvestState;
    /**
     * ContributeAmount and ContributeAmountDesc are set separately, and nothing keeps the text in
     * step with the BigDecimal, so updating one leaves the other as it was.
     */
    private BigDecimal ContributeAmount;
    private Integer ActivityId;

    public Integer getActivityId() {
        return ActivityId;
    }

    public BigDecimal getContributeAmount() {
        return ContributeAmount;
    }

    /**
     * This getter reads a field declared at the end of the class; Java resolves fields regardless
     * of declaration order, so this works as usual.
     */
    public String getContributeAmountDesc() {
        return ContributeAmountDesc;
    }

    public String getCreateTime() {
        return CreateTime;
    }

    public Integer getInvestState() {
        return InvestState;
    }

    public Integer getRegisterUserId() {
        return RegisterUserId;
    }

    public String getRegisterUserPhone() {
        return RegisterUserPhone;
    }

    public void setActivityId(Integer activityId) {
        ActivityId = activityId;
    }

    public void setContributeAmount(BigDecimal contributeAmount) {
        ContributeAmount = contributeAmount;
    }

    public void setContributeAmountDesc(String contributeAmountDesc) {
        ContributeAmountDesc = contributeAmountDesc;
    }

    public void setCreateTime(String createTime) {
        CreateTime = createTime;
    }

    public void setInvestState(Integer investState) {
        InvestState = investState;
    }

    public void setRegisterUserId(Integer registerUserId) {
        RegisterUserId = registerUserId;
    }

    public void setRegisterUserPhone(String registerUserPhone) {
        RegisterUserPhone = registerUserPhone;
    }

    private String ContributeAmountDesc;
}
