/*
 * Response wrapper that adds a TradeListResponse Body to ResponseBase. getBody returns the last
 * value given to setBody, or null before any.
 */
package com.solrodor.easyclient.model.entry;

import com.solrodor.easyclient.model.response.ResponseBase;
import com.solrodor.easyclient.model.response.TradeListResponse;

public class TradeListEntry extends ResponseBase {

    private TradeListResponse Body;

    public TradeListResponse getBody() {
        return Body;
    }

    public void setBody(TradeListResponse Body) {
        this.Body = Body;
    }

}
