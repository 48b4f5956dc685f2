package com.solrodor.easyclient.model.entry;

import com.solrodor.easyclient.model.response.ResponseBase;

import java.math.BigDecimal;

/**
 * Stand-in for the missing broker (invite commission) account reply.
 */
public class BrokerUserInfoEntry extends ResponseBase {

    private BrokerUserInfoOutput Body;

    public BrokerUserInfoOutput getBody() {
        return Body;
    }

    public void setBody(BrokerUserInfoOutput Body) {
        this.Body = Body;
    }

    /**
     * The commission that can be withdrawn now, and yesterday's commission.
     */
    public static class BrokerUserInfoOutput {

        /**
         * BigDecimal keeps the amounts exact as sent; a missing key leaves null, not zero.
         */
        private BigDecimal BrokerFreeAmount;
        private BigDecimal BrokerYesterdayAmount;

        public BigDecimal getBrokerFreeAmount() {
            return BrokerFreeAmount;
        }

        public BigDecimal getBrokerYesterdayAmount() {
            return BrokerYesterdayAmount;
        }
    }
}
