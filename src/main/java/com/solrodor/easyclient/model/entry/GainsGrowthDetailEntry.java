/*
 * Wraps a GainsGrowthDetailResponse as the Body of a ResponseBase envelope with a plain getter and
 * setter. Body is null until setBody is called.
 */
package com.solrodor.easyclient.model.entry;

import com.solrodor.easyclient.model.response.GainsGrowthDetailResponse;
import com.solrodor.easyclient.model.response.ResponseBase;

public class GainsGrowthDetailEntry extends ResponseBase {

    private GainsGrowthDetailResponse Body;

    public GainsGrowthDetailResponse getBody() {
        return Body;
    }

    public void setBody(GainsGrowthDetailResponse Body) {
        this.Body = Body;
    }

}
