/*
 * Wraps a list of tab rows as the Body of a ResponseBase envelope, each row defined by the nested
 * static class below. Body is null until set, and the setter keeps the given list itself.
 */
package com.solrodor.easyclient.model.entry;

import com.solrodor.easyclient.model.response.ResponseBase;

import java.util.List;

public class InterestingAssetTabEntry extends ResponseBase {

    private List<InterestingAssetTabOutput> Body;

    public List<InterestingAssetTabOutput> getBody() {
        return Body;
    }

    public void setBody(List<InterestingAssetTabOutput> Body) {
        this.Body = Body;
    }

    /**
     * One tab row holds an Index, a count, a product name and a type code. All are boxed or
     * String, so each one is null when never set.
     */
    public static class InterestingAssetTabOutput {

        private Integer Index;
        private Integer InterestIngCount;
        private String ProductName;
        /**
         * The field and its accessors keep the spelling ProudctType, so callers must use
         * getProudctType and setProudctType exactly as written.
         */
        private Integer ProudctType;

        public Integer getIndex() {
            return Index;
        }

        public void setIndex(Integer Index) {
            this.Index = Index;
        }

        public Integer getInterestIngCount() {
            return InterestIngCount;
        }

        public void setInterestIngCount(Integer InterestIngCount) {
            this.InterestIngCount = InterestIngCount;
        }

        public String getProductName() {
            return ProductName;
        }

        public void setProductName(String ProductName) {
            this.ProductName = ProductName;
        }

        public Integer getProudctType() {
            return ProudctType;
        }

        public void setProudctType(Integer ProudctType) {
            this.ProudctType = ProudctType;
        }
    }
}
