/*
 * Adds a single GainsListResponse Body to the ResponseBase envelope. It performs no logic, and
 * Body stays null until it is set.
 */
package com.solrodor.easyclient.model.entry;

import com.solrodor.easyclient.model.response.GainsListResponse;
import com.solrodor.easyclient.model.response.ResponseBase;

public class GainsListEntry extends ResponseBase {

    private GainsListResponse Body;

    public GainsListResponse getBody() {
        return Body;
    }

    public void setBody(GainsListResponse Body) {
        this.Body = Body;
    }

}
