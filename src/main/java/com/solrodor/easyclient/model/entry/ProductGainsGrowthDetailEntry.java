/*
 * Response wrapper that adds a single GainsGrowthDetailOutput Body to ResponseBase. Body stays
 * null until setBody is called.
 */
package com.solrodor.easyclient.model.entry;

import com.solrodor.easyclient.model.response.GainsGrowthDetailOutput;
import com.solrodor.easyclient.model.response.ResponseBase;

public class ProductGainsGrowthDetailEntry extends ResponseBase {

    private GainsGrowthDetailOutput Body;

    public GainsGrowthDetailOutput getBody() {
        return Body;
    }

    public void setBody(GainsGrowthDetailOutput Body) {
        this.Body = Body;
    }


}
