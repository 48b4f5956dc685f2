/*
 * Response wrapper that pairs ResponseBase with a ProductListResponse Body, exposed through a
 * plain getter and setter. Body is null until it is set.
 */
package com.solrodor.easyclient.model.entry;

import com.solrodor.easyclient.model.response.ProductListResponse;
import com.solrodor.easyclient.model.response.ResponseBase;

public class ProductListEntry extends ResponseBase {

    private ProductListResponse Body;

    public ProductListResponse getBody() {
        return Body;
    }

    public void setBody(ProductListResponse Body) {
        this.Body = Body;
    }

}
