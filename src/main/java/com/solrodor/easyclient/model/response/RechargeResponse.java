/*
 * Holds order and trade numbers, bank and channel codes, a channel pay string, an optional coupon
 * id, a product name and description, and flags for balance use, verification type and platform
 * SMS. Every field has one plain getter and one setter with no checks.
 */
package com.solrodor.easyclient.model.response;

import java.io.Serializable;

public class RechargeResponse implements Serializable {
    private String OrderNo;
    private String PayBankCode;
    private String PayChannCode;
    private String ChannPayStr;
    private String TradeNo; //三方交易号
    /**
     * InterestCouponId is a boxed Integer, so it reads null rather than 0 when no coupon id was
     * set.
     */
    private Integer InterestCouponId;
    private String ProductName;
    private String ProductDesc;
    private boolean UseBalance; //是否使用余额
    /**
     * An unset ValidationType reads 0, so a missing value looks the same as the no-code case.
     */
    private int ValidationType; //0 不需要验证码 1 需要第三方支付页面验证码 2 需要平台短信验证码;
    /**
     * The accessors are isPlatformSms and setPlatformSms, so by JavaBeans naming the property is
     * platformSms, not isPlatformSms.
     */
    private boolean IsPlatformSms;  // '是否是平台自发的验证码');

    public String getChannPayStr() {
        return ChannPayStr;
    }

    public Integer getInterestCouponId() {
        return InterestCouponId;
    }

    public String getOrderNo() {
        return OrderNo;
    }

    public String getPayBankCode() {
        return PayBankCode;
    }

    public String getPayChannCode() {
        return PayChannCode;
    }

    public String getProductDesc() {
        return ProductDesc;
    }

    public String getProductName() {
        return ProductName;
    }

    public String getTradeNo() {
        return TradeNo;
    }

    public int getValidationType() {
        return ValidationType;
    }

    public boolean isPlatformSms() {
        return IsPlatformSms;
    }

    public boolean isUseBalance() {
        return UseBalance;
    }

    public void setChannPayStr(String channPayStr) {
        ChannPayStr = channPayStr;
    }

    public void setInterestCouponId(Integer interestCouponId) {
        InterestCouponId = interestCouponId;
    }

    public void setOrderNo(String orderNo) {
        OrderNo = orderNo;
    }

    public void setPayBankCode(String payBankCode) {
        PayBankCode = payBankCode;
    }

    public void setPayChannCode(String payChannCode) {
        PayChannCode = payChannCode;
    }

    public void setPlatformSms(boolean platformSms) {
        IsPlatformSms = platformSms;
    }

    public void setProductDesc(String productDesc) {
        ProductDesc = productDesc;
    }

    public void setProductName(String productName) {
        ProductName = productName;
    }

    public void setTradeNo(String tradeNo) {
        TradeNo = tradeNo;
    }

    public void setUseBalance(boolean useBalance) {
        UseBalance = useBalance;
    }

    public void setValidationType(int validationType) {
        ValidationType = validationType;
    }
}
