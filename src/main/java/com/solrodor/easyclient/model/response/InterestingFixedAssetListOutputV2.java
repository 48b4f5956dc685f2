/*
 * Groups CurrentInterestIngGains and CurrentInterestIngAmount with two lists: header entries of
 * the nested InterestingAssetTabOutput type and rows of FixedAssetListOutputV3. The outer class
 * only stores and returns these values. Each nested entry carries a product name, an Index, a
 * ProudctType and an InterestIngCount.
 */
package com.solrodor.easyclient.model.response;

import java.math.BigDecimal;
import java.util.List;

public class InterestingFixedAssetListOutputV2 {
    private BigDecimal CurrentInterestIngGains;
    private BigDecimal CurrentInterestIngAmount;
    /**
     * Both lists are returned as the stored references, so edits made through a getter change this
     * object's contents; either is null until set.
     */
    private List<InterestingAssetTabOutput> AssetCountHead;
    private List<FixedAssetListOutputV3> FixedAssetsList;

    public List<InterestingAssetTabOutput> getAssetCountHead() {
        return AssetCountHead;
    }

    public BigDecimal getCurrentInterestIngAmount() {
        return CurrentInterestIngAmount;
    }

    public BigDecimal getCurrentInterestIngGains() {
        return CurrentInterestIngGains;
    }

    public List<FixedAssetListOutputV3> getFixedAssetsList() {
        return FixedAssetsList;
    }

    public void setAssetCountHead(List<InterestingAssetTabOutput> assetCountHead) {
        AssetCountHead = assetCountHead;
    }

    public void setCurrentInterestIngAmount(BigDecimal currentInterestIngAmount) {
        CurrentInterestIngAmount = currentInterestIngAmount;
    }

    public void setCurrentInterestIngGains(BigDecimal currentInterestIngGains) {
        CurrentInterestIngGains = currentInterestIngGains;
    }

    public void setFixedAssetsList(List<FixedAssetListOutputV3> fixedAssetsList) {
        FixedAssetsList = fixedAssetsList;
    }

    /**
     * Declared static, so entries can be created without an enclosing instance, e.g. new
     * InterestingFixedAssetListOutputV2.InterestingAssetTabOutput().
     */
    public static class InterestingAssetTabOutput {
        private String ProductName;
        private Integer Index;

        /**
         * This getter sits above the field it reads. Java lets a method use a field declared later
         * in the class, so the order of declarations has no effect. The property name follows the
         * field's spelling, ProudctType.
         */
        public Integer getProudctType() {
            return ProudctType;
        }

        private Integer ProudctType;
        /**
         * All four nested fields are boxed, so each may be null until set.
         */
        private Integer InterestIngCount;

        public Integer getIndex() {
            return Index;
        }

        public Integer getInterestIngCount() {
            return InterestIngCount;
        }

        public String getProductName() {
            return ProductName;
        }

        public void setIndex(Integer index) {
            Index = index;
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

    }
}
