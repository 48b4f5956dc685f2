/*
 * Response wrapper that adds a SystemInformationResponse Body to ResponseBase. Body is read and
 * written only through the plain accessors and is null until setBody is called.
 */
package com.solrodor.easyclient.model.entry;

import com.solrodor.easyclient.model.response.ResponseBase;
import com.solrodor.easyclient.model.response.SystemInformationResponse;

public class SystemInformationEntry extends ResponseBase {

    private SystemInformationResponse Body;

    public SystemInformationResponse getBody() {
        return Body;
    }

    public void setBody(SystemInformationResponse Body) {
        this.Body = Body;
    }

}
