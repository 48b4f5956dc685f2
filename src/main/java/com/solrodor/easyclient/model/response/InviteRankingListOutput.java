/*
 * Wraps one list of InviteRankingOutput entries, LatestRewardList, returned as the stored
 * reference and null until set.
 */
package com.solrodor.easyclient.model.response;

import java.util.List;

public class InviteRankingListOutput {
    private List<InviteRankingOutput> LatestRewardList;

    public List<InviteRankingOutput> getLatestRewardList() {
        return LatestRewardList;
    }

    public void setLatestRewardList(List<InviteRankingOutput> latestRewardList) {
        LatestRewardList = latestRewardList;
    }
}
