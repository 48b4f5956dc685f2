package com.solrodor.easyclient.model.entry;

import com.solrodor.easyclient.model.response.ResponseBase;

import java.math.BigDecimal;
import java.util.List;

/**
 * Stand-in for the missing reply of a product's purchase records: one page of records and the
 * total count.
 */
public class BuyOrderRecordListEntry extends ResponseBase {

    private BuyOrderRecordListOuput Body;

    public BuyOrderRecordListOuput getBody() {
        return Body;
    }

    public void setBody(BuyOrderRecordListOuput Body) {
        this.Body = Body;
    }

    public static class BuyOrderRecordListOuput {

        /**
         * Total counts records across all pages, while Data holds one page, so it need not equal
         * Data.size().
         */
        private int Total;
        private List<BuyOrderRecordOuput> Data;

        public int getTotal() {
            return Total;
        }

        public List<BuyOrderRecordOuput> getData() {
            return Data;
        }

        /**
         * One purchase. layoutType is set on the client only: 0 for a record, -1 for the
         * "all loaded" row and 2 for the empty-list row.
         */
        public static class BuyOrderRecordOuput {

            private BigDecimal Amount;
            private String Phone;
            private String CreateTime;
            /**
             * Parsed records keep the default 0 unless the reply has this key; placeholder rows
             * set -1 or 2 themselves.
             */
            private int layoutType;

            public BigDecimal getAmount() {
                return Amount;
            }

            public String getPhone() {
                return Phone;
            }

            public String getCreateTime() {
                return CreateTime;
            }

            public int getLayoutType() {
                return layoutType;
            }

            public void setLayoutType(int layoutType) {
                this.layoutType = layoutType;
            }
        }
    }
}
