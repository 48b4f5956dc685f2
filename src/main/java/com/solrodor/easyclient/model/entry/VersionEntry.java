/*
 * Response wrapper that adds a VersionResponse Body to ResponseBase. getBody returns null until
 * setBody has been called.
 */
package com.solrodor.easyclient.model.entry;

import com.solrodor.easyclient.model.response.ResponseBase;
import com.solrodor.easyclient.model.response.VersionResponse;

public class VersionEntry extends ResponseBase {

    private VersionResponse Body;

    public VersionResponse getBody() {
        return Body;
    }

    public void setBody(VersionResponse Body) {
        this.Body = Body;
    }

}
