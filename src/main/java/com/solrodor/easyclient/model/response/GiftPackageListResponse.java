/*
 * Represents one gift package list entry: an Index, a Type and three object fields holding an
 * InterestCouponOutput, a FinancialCapitalResponse named ExpMoney and a RedPacketOutput. Nothing
 * here ties Type to which of the three fields is filled. All five fields are independent and null
 * until set.
 */
package com.solrodor.easyclient.model.response;

public class GiftPackageListResponse {
    private Integer Index;
    /**
     * Index and Type are boxed Integers, so either may be null; check for null before unboxing.
     */
    private Integer Type;
    private InterestCouponOutput InterestCoupon;
    private FinancialCapitalResponse ExpMoney;
    private RedPacketOutput RedPacket;

    public FinancialCapitalResponse getExpMoney() {
        return ExpMoney;
    }

    public Integer getIndex() {
        return Index;
    }

    public InterestCouponOutput getInterestCoupon() {
        return InterestCoupon;
    }

    public RedPacketOutput getRedPacket() {
        return RedPacket;
    }

    public Integer getType() {
        return Type;
    }

    public void setExpMoney(FinancialCapitalResponse expMoney) {
        ExpMoney = expMoney;
    }

    public void setIndex(Integer index) {
        Index = index;
    }

    public void setInterestCoupon(InterestCouponOutput interestCoupon) {
        InterestCoupon = interestCoupon;
    }

    public void setRedPacket(RedPacketOutput redPacket) {
        RedPacket = redPacket;
    }

    public void setType(Integer type) {
        Type = type;
    }
}
