/*
 * Wraps an InviteFriendListOutput as the Body of a ResponseBase envelope. The getter returns
 * exactly the object last passed to the setter, or null before any set.
 */
package com.solrodor.easyclient.model.entry;

import com.solrodor.easyclient.model.response.InviteFriendListOutput;
import com.solrodor.easyclient.model.response.ResponseBase;

public class InviteFriendListEntry extends ResponseBase {

    private InviteFriendListOutput Body;

    public InviteFriendListOutput getBody() {
        return Body;
    }

    public void setBody(InviteFriendListOutput Body) {
        this.Body = Body;
    }

}
