/*
 * Response wrapper that adds a SuspensionWindowOutput Body to ResponseBase. Body is private and
 * reached through a plain getter and setter, and it is null until set.
 */
package com.solrodor.easyclient.model.entry;

import com.solrodor.easyclient.model.response.ResponseBase;
import com.solrodor.easyclient.model.response.SuspensionWindowOutput;

public class SuspensionWindowEntry extends ResponseBase {

    private SuspensionWindowOutput Body;

    public SuspensionWindowOutput getBody() {
        return Body;
    }

    public void setBody(SuspensionWindowOutput Body) {
        this.Body = Body;
    }


}
