/*
 * Response wrapper whose Body is a list of ProductTabOutput items, stored and returned by
 * reference. Body is null until setBody is called.
 */
package com.solrodor.easyclient.model.entry;

import com.solrodor.easyclient.model.response.ProductTabOutput;
import com.solrodor.easyclient.model.response.ResponseBase;

import java.util.List;

public class ProductTabEntry extends ResponseBase {

    private List<ProductTabOutput> Body;

    public List<ProductTabOutput> getBody() {
        return Body;
    }

    public void setBody(List<ProductTabOutput> Body) {
        this.Body = Body;
    }

}
