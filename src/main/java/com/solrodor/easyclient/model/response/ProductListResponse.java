/*
 * Wraps one list of ProductResponse items and adds a toString.
 */
package com.solrodor.easyclient.model.response;

import java.util.List;

public class ProductListResponse {
    private List<ProductResponse> ProductList;

    public List<ProductResponse> getProductList() {
        return ProductList;
    }

    public void setProductList(List<ProductResponse> productList) {
        ProductList = productList;
    }

    /**
     * Each element prints through ProductResponse.toString, and a null list prints as the word
     * null.
     */
    @Override
    public String toString() {
        return "ProductListResponse{" +
                "ProductList=" + ProductList +
                '}';
    }
}
