/*
 * Wraps one list of ProductResponse items; it has no toString override, so printing it gives
 * Object's default class-and-hash text.
 */
package com.solrodor.easyclient.model.response;

import java.util.List;

public class ProductListOutputV2 {
    private List<ProductResponse> ProductList;

    public List<ProductResponse> getProductList() {
        return ProductList;
    }

    public void setProductList(List<ProductResponse> productList) {
        ProductList = productList;
    }
}
