/*
 * Response wrapper that pairs ResponseBase with a ProductListOutputV2 Body. getBody returns
 * whatever setBody last stored, or null before that.
 */
package com.solrodor.easyclient.model.entry;

import com.solrodor.easyclient.model.response.ProductListOutputV2;
import com.solrodor.easyclient.model.response.ResponseBase;

public class ProductListEntryV2 extends ResponseBase {

    private ProductListOutputV2 Body;

    public ProductListOutputV2 getBody() {
        return Body;
    }

    public void setBody(ProductListOutputV2 Body) {
        this.Body = Body;
    }


}
