/*
 * Holds one response whose Body is a list of formula records, and each record may carry its own
 * list of nested sub-entries. Every level is a plain bean with getters and setters and no logic.
 * Callers read getBody, then walk each ProductFormulaOutput and its SubLilv list. Nothing here
 * validates, copies or computes, so null or empty lists pass through exactly as they were set.
 */
package com.solrodor.easyclient.model.entry;

import com.solrodor.easyclient.model.response.ResponseBase;

import java.util.List;

public class ProductFormulaEntry extends ResponseBase {

    /**
     * Null until setBody is called. The list passed in is stored by reference, so later changes to
     * that list show through getBody.
     */
    private List<ProductFormulaOutput> Body;

    public List<ProductFormulaOutput> getBody() {
        return Body;
    }

    public void setBody(List<ProductFormulaOutput> Body) {
        this.Body = Body;
    }

    /**
     * One formula record. The Integer fields stay null when never set, but Rate is a primitive
     * double and reads 0.0 instead, so a caller cannot tell a missing rate from a zero one.
     */
    public static class ProductFormulaOutput {
        private String CompleteLixiFormula;
        private Integer Duration;
        private Integer IncreaseCycle;
        private Integer MinDuratin;
        private String ProductName;
        private double Rate;
        /**
         * Nested records for this entry. Null unless setSubLilv is called, and that setter keeps
         * the caller's list reference without copying it.
         */
        private List<SubProductInfo> SubLilv;

        public String getCompleteLixiFormula() {
            return CompleteLixiFormula;
        }

        public Integer getDuration() {
            return Duration;
        }

        public Integer getIncreaseCycle() {
            return IncreaseCycle;
        }

        public Integer getMinDuratin() {
            return MinDuratin;
        }

        public String getProductName() {
            return ProductName;
        }

        public double getRate() {
            return Rate;
        }

        public List<SubProductInfo> getSubLilv() {
            return SubLilv;
        }

        public void setCompleteLixiFormula(String CompleteLixiFormula) {
            this.CompleteLixiFormula = CompleteLixiFormula;
        }

        public void setDuration(Integer Duration) {
            this.Duration = Duration;
        }

        public void setIncreaseCycle(Integer IncreaseCycle) {
            this.IncreaseCycle = IncreaseCycle;
        }

        public void setMinDuratin(Integer MinDuratin) {
            this.MinDuratin = MinDuratin;
        }

        public void setProductName(String ProductName) {
            this.ProductName = ProductName;
        }

        public void setRate(double Rate) {
            this.Rate = Rate;
        }

        public void setSubLilv(List<SubProductInfo> SubLilv) {
            this.SubLilv = SubLilv;
        }


        /**
         * One nested record. If never set, the two double fields read 0.0 and the two Integer
         * fields read null.
         */
        public static class SubProductInfo {

            private double BaseLilv;
            private Integer BuyDays;
            private Integer IncreaseCycleIndex;
            private double LilvIncrease;

            public double getBaseLilv() {
                return BaseLilv;
            }

            public Integer getBuyDays() {
                return BuyDays;
            }

            public Integer getIncreaseCycleIndex() {
                return IncreaseCycleIndex;
            }

            public double getLilvIncrease() {
                return LilvIncrease;
            }

            public void setBaseLilv(double BaseLilv) {
                this.BaseLilv = BaseLilv;
            }

            public void setBuyDays(Integer BuyDays) {
                this.BuyDays = BuyDays;
            }

            public void setIncreaseCycleIndex(Integer IncreaseCycleIndex) {
                this.IncreaseCycleIndex = IncreaseCycleIndex;
            }

            public void setLilvIncrease(double LilvIncrease) {
                this.LilvIncrease = LilvIncrease;
            }
        }
    }
}
