/*
 * Holds an amount as a BigDecimal and two Integer values, each reached through a plain getter and
 * setter pair with no checks, conversions or defaults.
 */
package com.solrodor.easyclient.model.response;

import java.math.BigDecimal;

public class OrderInitialOutput {

    //用户资金池
    private BigDecimal FreeBuyAmout;
    //利息奖励数量
    private Integer	InterestCouponCount;
    //利息卡状态,0可用 1未购买过该类产品 2已符合特殊奖励条件期间内不可用
    private Integer	InterestCouponExistState;

    public BigDecimal getFreeBuyAmout() {
        return FreeBuyAmout;
    }

    public Integer getInterestCouponCount() {
        return InterestCouponCount;
    }

    public Integer getInterestCouponExistState() {
        return InterestCouponExistState;
    }

    public void setFreeBuyAmout(BigDecimal freeBuyAmout) {
        FreeBuyAmout = freeBuyAmout;
    }

    public void setInterestCouponCount(Integer interestCouponCount) {
        InterestCouponCount = interestCouponCount;
    }

    public void setInterestCouponExistState(Integer interestCouponExistState) {
        InterestCouponExistState = interestCouponExistState;
    }
}
