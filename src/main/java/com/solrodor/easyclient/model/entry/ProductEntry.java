/*
 * Adds a single ProductResponse Body to the ResponseBase envelope. It holds no logic, and Body is
 * null until it is set.
 */
package com.solrodor.easyclient.model.entry;

import com.solrodor.easyclient.model.response.ProductResponse;
import com.solrodor.easyclient.model.response.ResponseBase;

public class ProductEntry extends ResponseBase {

    private ProductResponse Body;

    public ProductResponse getBody() {
        return Body;
    }

    public void setBody(ProductResponse Body) {
        this.Body = Body;
    }

}
