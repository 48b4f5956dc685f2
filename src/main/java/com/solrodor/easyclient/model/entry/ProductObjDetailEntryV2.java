/*
 * Response wrapper that adds one ProductObjDeatilOutputV2 Body to ResponseBase, with a plain
 * getter and setter. Body is null until it is set.
 */
package com.solrodor.easyclient.model.entry;

import com.solrodor.easyclient.model.response.ProductObjDeatilOutputV2;
import com.solrodor.easyclient.model.response.ResponseBase;

public class ProductObjDetailEntryV2 extends ResponseBase {

    private ProductObjDeatilOutputV2 Body;

    public ProductObjDeatilOutputV2 getBody() {
        return Body;
    }

    public void setBody(ProductObjDeatilOutputV2 Body) {
        this.Body = Body;
    }

}
