/*
 * Pairs a gains figure with a product name as two plain fields, each with a direct getter and
 * setter; Gains reads null until set.
 */
package com.solrodor.easyclient.model.response;

import java.math.BigDecimal;

public class GainResponse {

    /**
     * Gains	收益
     * ProductName	产品名称
     */
    private BigDecimal Gains;
    private String ProductName;

    public BigDecimal getGains() {
        return Gains;
    }

    public String getProductName() {
        return ProductName;
    }

    public void setGains(BigDecimal gains) {
        Gains = gains;
    }

    public void setProductName(String productName) {
        ProductName = productName;
    }
}
