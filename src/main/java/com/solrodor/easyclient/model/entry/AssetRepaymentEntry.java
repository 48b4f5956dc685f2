package com.solrodor.easyclient.model.entry;

import com.solrodor.easyclient.model.response.ResponseBase;

import java.util.List;

/**
 * Stand-in for the missing repayment overview reply: one row per product.
 */
public class AssetRepaymentEntry extends ResponseBase {

    /**
     * One row per product; null when the reply carries no Body.
     */
    private List<AssetRepaymentOutput> Body;

    public List<AssetRepaymentOutput> getBody() {
        return Body;
    }

    public void setBody(List<AssetRepaymentOutput> Body) {
        this.Body = Body;
    }

    /**
     * Counts of a product's assets still earning interest, repaid, and overdue.
     */
    public static class AssetRepaymentOutput {

        private String ProductName;
        /**
         * Field names are the JSON keys as they stand; renaming any of them leaves its count at 0.
         */
        private int InterestIngCount;
        private int RepaidCount;
        private int OverdueCount;

        public String getProductName() {
            return ProductName;
        }

        public int getInterestIngCount() {
            return InterestIngCount;
        }

        public int getRepaidCount() {
            return RepaidCount;
        }

        public int getOverdueCount() {
            return OverdueCount;
        }
    }
}
