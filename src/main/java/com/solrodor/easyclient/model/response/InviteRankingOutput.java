/*
 * Holds one ranking row: an inviting user's id and phone, a reward amount as a BigDecimal and an
 * update time kept as a string.
 */
package com.solrodor.easyclient.model.response;

import java.math.BigDecimal;

public class InviteRankingOutput {
    /**
     * InviteUserId is a boxed Integer and may be null. Compare RewardAmount with compareTo,
     * because BigDecimal equals also checks scale.
     */
    private Integer InviteUserId;
    private String InviteUserPhone;
    private BigDecimal RewardAmount;
    private String UpdateTime;

    public Integer getInviteUserId() {
        return InviteUserId;
    }

    public String getInviteUserPhone() {
        return InviteUserPhone;
    }

    public BigDecimal getRewardAmount() {
        return RewardAmount;
    }

    public String getUpdateTime() {
        return UpdateTime;
    }

    public void setInviteUserId(Integer inviteUserId) {
        InviteUserId = inviteUserId;
    }

    public void setInviteUserPhone(String inviteUserPhone) {
        InviteUserPhone = inviteUserPhone;
    }

    public void setRewardAmount(BigDecimal rewardAmount) {
        RewardAmount = rewardAmount;
    }

    public void setUpdateTime(String updateTime) {
        UpdateTime = updateTime;
    }
}
