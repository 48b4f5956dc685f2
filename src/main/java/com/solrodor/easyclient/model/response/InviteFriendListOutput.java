/*
 * Combines a Total count, a total red packet amount and a list of InviteFriendOutput entries.
 * Total is stored on its own rather than computed from the list size, and it reads 0 if unset.
 */
package com.solrodor.easyclient.model.response;

import java.math.BigDecimal;
import java.util.List;

public class InviteFriendListOutput {
    private int Total;
    /**
     * TotalRedpacketAmount is a BigDecimal and is null until set, not zero.
     */
    private BigDecimal TotalRedpacketAmount;
    private List<InviteFriendOutput> InviteFriendList;

    public List<InviteFriendOutput> getInviteFriendList() {
        return InviteFriendList;
    }

    public int getTotal() {
        return Total;
    }

    public BigDecimal getTotalRedpacketAmount() {
        return TotalRedpacketAmount;
    }

    public void setInviteFriendList(List<InviteFriendOutput> inviteFriendList) {
        InviteFriendList = inviteFriendList;
    }

    public void setTotal(int total) {
        Total = total;
    }

    public void setTotalRedpacketAmount(BigDecimal totalRedpacketAmount) {
        TotalRedpacketAmount = totalRedpacketAmount;
    }
}
