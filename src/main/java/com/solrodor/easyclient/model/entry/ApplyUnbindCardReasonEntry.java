package com.solrodor.easyclient.model.entry;

import com.solrodor.easyclient.model.response.ApplyUnbindCardReason;
import com.solrodor.easyclient.model.response.ResponseBase;

/**
 * Stand-in for the missing response wrapper whose payload is ApplyUnbindCardReason.
 */
public class ApplyUnbindCardReasonEntry extends ResponseBase {

    /**
     * Read by field name from the "Body" key; null when the reply has none.
     */
    private ApplyUnbindCardReason Body;

    public ApplyUnbindCardReason getBody() {
        return Body;
    }

    public void setBody(ApplyUnbindCardReason Body) {
        this.Body = Body;
    }
}
