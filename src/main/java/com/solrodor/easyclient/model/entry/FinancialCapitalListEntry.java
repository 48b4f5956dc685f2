/*
 * Wraps a FinancialCapitalListResponse payload in the shared Code/Msg/ServerTime/Sign envelope
 * inherited from ResponseBase.
 */
package com.solrodor.easyclient.model.entry;

import com.solrodor.easyclient.model.response.FinancialCapitalListResponse;
import com.solrodor.easyclient.model.response.ResponseBase;

/**
 * Stand-in for the missing response wrapper whose payload is FinancialCapitalListResponse.
 */
public class FinancialCapitalListEntry extends ResponseBase {

    /**
     * Named Body with a capital letter to match the JSON key.
     */
    private FinancialCapitalListResponse Body;

    public FinancialCapitalListResponse getBody() {
        return Body;
    }

    public void setBody(FinancialCapitalListResponse Body) {
        this.Body = Body;
    }
}
