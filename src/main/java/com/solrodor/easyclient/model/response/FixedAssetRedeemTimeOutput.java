/*
 * Carries a redemption quote as plain values with direct getters and setters and no logic between
 * them. CanRedeem is a primitive boolean, so an unset object reports false. The amount, gains and
 * ids are boxed and read null until set.
 */
package com.solrodor.easyclient.model.response;

import java.math.BigDecimal;

/**
 * 返回定存赎回的时间、金额、收益等信息
 */
public class FixedAssetRedeemTimeOutput {
    /**
     * 是否可赎回	boolean
     * 固定资产ID	integer
     * 预计到账金额	number
     * 预计收益	number
     * 产品类别	integer
     * 产品名称	string
     * 产品对象类型	integer
     * 赎回时间	string
     */
    private BigDecimal Amount;
    private boolean CanRedeem;
    private Integer FixedAssetId;
    private BigDecimal Gains;
    private Integer ProductCategory;
    private String ProductName;
    private Integer ProductObjType;
    /**
     * RedeemTime is free text. Nothing here ties it to CanRedeem, so a false flag can still carry
     * a time.
     */
    private String RedeemTime;

    public BigDecimal getAmount() {
        return Amount;
    }

    public Integer getFixedAssetId() {
        return FixedAssetId;
    }

    public BigDecimal getGains() {
        return Gains;
    }

    public Integer getProductCategory() {
        return ProductCategory;
    }

    public String getProductName() {
        return ProductName;
    }

    public Integer getProductObjType() {
        return ProductObjType;
    }

    public String getRedeemTime() {
        return RedeemTime;
    }

    /**
     * Named isCanRedeem, so accessor-based tools expose the flag as property canRedeem, matching
     * setCanRedeem.
     */
    public boolean isCanRedeem() {
        return CanRedeem;
    }

    public void setAmount(BigDecimal amount) {
        Amount = amount;
    }

    public void setCanRedeem(boolean canRedeem) {
        CanRedeem = canRedeem;
    }

    public void setFixedAssetId(Integer fixedAssetId) {
        FixedAssetId = fixedAssetId;
    }

    public void setGains(BigDecimal gains) {
        Gains = gains;
    }

    public void setProductCategory(Integer productCategory) {
        ProductCategory = productCategory;
    }

    public void setProductName(String productName) {
        ProductName = productName;
    }

    public void setProductObjType(Integer productObjType) {
        ProductObjType = productObjType;
    }

    public void setRedeemTime(String redeemTime) {
        RedeemTime = redeemTime;
    }
}
