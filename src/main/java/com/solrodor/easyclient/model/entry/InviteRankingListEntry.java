/*
 * Pairs a ResponseBase envelope with a single InviteRankingListOutput Body through a plain getter
 * and setter. Body stays null until set.
 */
package com.solrodor.easyclient.model.entry;

import com.solrodor.easyclient.model.response.InviteRankingListOutput;
import com.solrodor.easyclient.model.response.ResponseBase;

public class InviteRankingListEntry extends ResponseBase {

    private InviteRankingListOutput Body;

    public InviteRankingListOutput getBody() {
        return Body;
    }

    public void setBody(InviteRankingListOutput Body) {
        this.Body = Body;
    }

}
