/*
 * Response wrapper whose Body is a list of ProductObjDetailResponse items. setBody stores the
 * given list reference without copying, and getBody returns that list or null.
 */
package com.solrodor.easyclient.model.entry;

import com.solrodor.easyclient.model.response.ProductObjDetailResponse;
import com.solrodor.easyclient.model.response.ResponseBase;

import java.util.List;

public class ProductObjDetailEntry extends ResponseBase {

    private List<ProductObjDetailResponse> Body;

    public List<ProductObjDetailResponse> getBody() {
        return Body;
    }

    public void setBody(List<ProductObjDetailResponse> Body) {
        this.Body = Body;
    }


}
