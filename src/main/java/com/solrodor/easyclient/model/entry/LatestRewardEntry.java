/*
 * Wraps an InviteRankingOutput as Body. That type differs from the InviteRankingListOutput used by
 * InviteRankingListEntry, so the two entries are not interchangeable.
 */
package com.solrodor.easyclient.model.entry;

import com.solrodor.easyclient.model.response.InviteRankingOutput;
import com.solrodor.easyclient.model.response.ResponseBase;

public class LatestRewardEntry extends ResponseBase {

    private InviteRankingOutput Body;

    public InviteRankingOutput getBody() {
        return Body;
    }

    public void setBody(InviteRankingOutput Body) {
        this.Body = Body;
    }

}
