/*
 * Response wrapper whose Body is a list of RecommendProductOutPut items. The list is kept by
 * reference, not copied, and is null until setBody runs.
 */
package com.solrodor.easyclient.model.entry;

import com.solrodor.easyclient.model.response.RecommendProductOutPut;
import com.solrodor.easyclient.model.response.ResponseBase;

import java.util.List;

public class RecommendProductEntry extends ResponseBase {

    private List<RecommendProductOutPut> Body;

    public List<RecommendProductOutPut> getBody() {
        return Body;
    }

    public void setBody(List<RecommendProductOutPut> Body) {
        this.Body = Body;
    }


}
