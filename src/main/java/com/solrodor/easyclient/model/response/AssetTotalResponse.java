/*
 * Serializable holder for one asset-list entry. Current gains and interest amount are BigDecimal,
 * the interest count and product type are nullable Integer, and name and title are strings.
 */
package com.solrodor.easyclient.model.response;

import java.io.Serializable;
import java.math.BigDecimal;

/**
 * 资产列表每项
 */
public class AssetTotalResponse implements Serializable {
    /**
     * BigDecimal keeps decimal amounts exact, so sums built from these values avoid binary
     * floating-point rounding.
     */
    private BigDecimal CurrentGains;
    private BigDecimal InterestIngAmount;
    private Integer InterestIngCount;
    private String ProductName;
    /**
     * Spelled ProudctType here and in its getter and setter alike. A rename has to change all
     * three together or the accessors stop matching the field.
     */
    private Integer ProudctType;
    private String Title;

    public BigDecimal getCurrentGains() {
        return CurrentGains;
    }

    public BigDecimal getInterestIngAmount() {
        return InterestIngAmount;
    }

    public Integer getInterestIngCount() {
        return InterestIngCount;
    }

    public String getProductName() {
        return ProductName;
    }

    public Integer getProudctType() {
        return ProudctType;
    }

    public String getTitle() {
        return Title;
    }

    public void setCurrentGains(BigDecimal currentGains) {
        CurrentGains = currentGains;
    }

    public void setInterestIngAmount(BigDecimal interestIngAmount) {
        InterestIngAmount = interestIngAmount;
    }

    public void setInterestIngCount(Integer interestIngCount) {
        InterestIngCount = interestIngCount;
    }

    public void setProductName(String productName) {
        ProductName = productName;
    }

    public void setProudctType(Integer proudctType) {
        ProudctType = proudctType;
    }

    public void setTitle(String title) {
        Title = title;
    }
}
