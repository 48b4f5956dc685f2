/*
 * Holds one fixed-asset record inside a response envelope: the outer type inherits what
 * ResponseBase carries and adds a single Body slot, and the nested static type is a flat set of
 * fields for that record, each with a plain getter and setter. No method computes, checks or
 * converts anything, so every value reads back exactly as it was set. Callers must parse the
 * String dates and interpret the Integer codes themselves.
 */
package com.solrodor.easyclient.model.entry;

import com.solrodor.easyclient.model.response.ResponseBase;

import java.math.BigDecimal;

/**
 * Body starts as null and stays so until setBody is called. Check it before reading the record,
 * since calling any nested getter through a null Body throws a NullPointerException.
 */
public class FixedAssetEntryV2 extends ResponseBase {

    private FixedAssetOutputV2 Body;

    public FixedAssetOutputV2 getBody() {
        return Body;
    }

    public void setBody(FixedAssetOutputV2 Body) {
        this.Body = Body;
    }

    /**
     * Declared static, so it can be created with new FixedAssetEntryV2.FixedAssetOutputV2() and
     * needs no enclosing FixedAssetEntryV2 instance.
     */
    public static class FixedAssetOutputV2 {

        /**
         * The times and dates in this record (ActualNextRedeemTime, CreateTime, EndDate,
         * NextRedeemTime, StartDate) are raw Strings with no format enforced here, so ordering or
         * arithmetic on them needs parsing by the caller. Comparing them as plain strings matches
         * time order only if they all share one fixed-width format.
         */
        private String ActualNextRedeemTime;
        /**
         * Money and rate fields use BigDecimal to keep exact decimal values. Compare them with
         * compareTo rather than equals, because equals also checks scale: 1.0 and 1.00 are not
         * equal, yet compareTo returns 0 for them. These fields default to null, not zero.
         */
        private BigDecimal Amount;
        /**
         * Identifiers and counts are boxed Integer, so an absent value stays null. Unboxing one,
         * as in int id = getAssetId(), throws a NullPointerException when it was never set.
         */
        private Integer AssetId;
        private String AutoInvestMsg;
        private BigDecimal BaseLilv;
        /**
         * The flags are primitive boolean, so unlike the boxed fields they cannot be null and read
         * false until set. A missing value and an explicit false cannot be told apart.
         */
        private boolean CanAutoInvest;
        private boolean CanRedeem;
        private String CreateTime;
        private BigDecimal CurrentAmount;
        private BigDecimal CurrentGains;
        private BigDecimal CurrentRate;
        private Integer Duration;
        private String EndDate;
        private BigDecimal ExpectedGains;
        /**
         * FixedAssetId and AssetId are two independent fields, and setting one never changes the
         * other.
         */
        private Integer FixedAssetId;
        private BigDecimal InterestCouponCurrentGains;
        private BigDecimal InterestCouponExpectedGains;
        private BigDecimal InterestCouponLilv;
        /**
         * The accessors for IsAutoInvest and IsTransferAsset drop the Is prefix (isAutoInvest,
         * setAutoInvest), so under JavaBeans naming their properties are autoInvest and
         * transferAsset while the fields keep the prefix. Renaming either side can change which
         * name a bean-based tool sees.
         */
        private boolean IsAutoInvest;
        private boolean IsTransferAsset;
        private BigDecimal Lilv;
        private BigDecimal MaxLilvIncrease;
        private BigDecimal MinBuyAmount;
        private BigDecimal MinLilv;
        private String NextRedeemTime;
        private String ProductName;
        private Integer ProductObjId;
        private Integer ProductObjIndex;
        private Integer ProductObjType;
        private String RedeemHourOfDayMsg;
        private BigDecimal RedeemedAmount;
        private String StartDate;
        /**
         * State is a bare Integer code, and no constants or checks for its allowed values exist in
         * this class.
         */
        private Integer State;

        public String getActualNextRedeemTime() {
            return ActualNextRedeemTime;
        }

        public void setActualNextRedeemTime(String ActualNextRedeemTime) {
            this.ActualNextRedeemTime = ActualNextRedeemTime;
        }

        public BigDecimal getAmount() {
            return Amount;
        }

        public void setAmount(BigDecimal Amount) {
            this.Amount = Amount;
        }

        public Integer getAssetId() {
            return AssetId;
        }

        public void setAssetId(Integer AssetId) {
            this.AssetId = AssetId;
        }

        public String getAutoInvestMsg() {
            return AutoInvestMsg;
        }

        public void setAutoInvestMsg(String AutoInvestMsg) {
            this.AutoInvestMsg = AutoInvestMsg;
        }

        public BigDecimal getBaseLilv() {
            return BaseLilv;
        }

        public void setBaseLilv(BigDecimal BaseLilv) {
            this.BaseLilv = BaseLilv;
        }

        public boolean isCanAutoInvest() {
            return CanAutoInvest;
        }

        public void setCanAutoInvest(boolean CanAutoInvest) {
            this.CanAutoInvest = CanAutoInvest;
        }

        public boolean isCanRedeem() {
            return CanRedeem;
        }

        public void setCanRedeem(boolean CanRedeem) {
            this.CanRedeem = CanRedeem;
        }

        public String getCreateTime() {
            return CreateTime;
        }

        public void setCreateTime(String CreateTime) {
            this.CreateTime = CreateTime;
        }

        public BigDecimal getCurrentAmount() {
            return CurrentAmount;
        }

        public void setCurrentAmount(BigDecimal CurrentAmount) {
            this.CurrentAmount = CurrentAmount;
        }

        public BigDecimal getCurrentGains() {
            return CurrentGains;
        }

        public void setCurrentGains(BigDecimal CurrentGains) {
            this.CurrentGains = CurrentGains;
        }

        public BigDecimal getCurrentRate() {
            return CurrentRate;
        }

        public void setCurrentRate(BigDecimal CurrentRate) {
            this.CurrentRate = CurrentRate;
        }

        public Integer getDuration() {
            return Duration;
        }

        public void setDuration(Integer Duration) {
            this.Duration = Duration;
        }

        public String getEndDate() {
            return EndDate;
        }

        public void setEndDate(String EndDate) {
            this.EndDate = EndDate;
        }

        public BigDecimal getExpectedGains() {
            return ExpectedGains;
        }

        public void setExpectedGains(BigDecimal ExpectedGains) {
            this.ExpectedGains = ExpectedGains;
        }

        public Integer getFixedAssetId() {
            return FixedAssetId;
        }

        public void setFixedAssetId(Integer FixedAssetId) {
            this.FixedAssetId = FixedAssetId;
        }

        public BigDecimal getInterestCouponCurrentGains() {
            return InterestCouponCurrentGains;
        }

        public void setInterestCouponCurrentGains(BigDecimal InterestCouponCurrentGains) {
            this.InterestCouponCurrentGains = InterestCouponCurrentGains;
        }

        public BigDecimal getInterestCouponExpectedGains() {
            return InterestCouponExpectedGains;
        }

        public void setInterestCouponExpectedGains(BigDecimal InterestCouponExpectedGains) {
            this.InterestCouponExpectedGains = InterestCouponExpectedGains;
        }

        public BigDecimal getInterestCouponLilv() {
            return InterestCouponLilv;
        }

        public void setInterestCouponLilv(BigDecimal InterestCouponLilv) {
            this.InterestCouponLilv = InterestCouponLilv;
        }

        /**
         * Reads IsAutoInvest, a different flag from the one behind the similarly named
         * isCanAutoInvest, which reads CanAutoInvest.
         */
        public boolean isAutoInvest() {
            return IsAutoInvest;
        }

        public void setAutoInvest(boolean IsAutoInvest) {
            this.IsAutoInvest = IsAutoInvest;
        }

        public boolean isTransferAsset() {
            return IsTransferAsset;
        }

        public void setTransferAsset(boolean IsTransferAsset) {
            this.IsTransferAsset = IsTransferAsset;
        }

        public BigDecimal getLilv() {
            return Lilv;
        }

        public void setLilv(BigDecimal Lilv) {
            this.Lilv = Lilv;
        }

        public BigDecimal getMaxLilvIncrease() {
            return MaxLilvIncrease;
        }

        public void setMaxLilvIncrease(BigDecimal MaxLilvIncrease) {
            this.MaxLilvIncrease = MaxLilvIncrease;
        }

        public BigDecimal getMinBuyAmount() {
            return MinBuyAmount;
        }

        public void setMinBuyAmount(BigDecimal MinBuyAmount) {
            this.MinBuyAmount = MinBuyAmount;
        }

        public BigDecimal getMinLilv() {
            return MinLilv;
        }

        public void setMinLilv(BigDecimal MinLilv) {
            this.MinLilv = MinLilv;
        }

        public String getNextRedeemTime() {
            return NextRedeemTime;
        }

        public void setNextRedeemTime(String NextRedeemTime) {
            this.NextRedeemTime = NextRedeemTime;
        }

        public String getProductName() {
            return ProductName;
        }

        public void setProductName(String ProductName) {
            this.ProductName = ProductName;
        }

        public Integer getProductObjId() {
            return ProductObjId;
        }

        public void setProductObjId(Integer ProductObjId) {
            this.ProductObjId = ProductObjId;
        }

        public Integer getProductObjIndex() {
            return ProductObjIndex;
        }

        public void setProductObjIndex(Integer ProductObjIndex) {
            this.ProductObjIndex = ProductObjIndex;
        }

        public Integer getProductObjType() {
            return ProductObjType;
        }

        public void setProductObjType(Integer ProductObjType) {
            this.ProductObjType = ProductObjType;
        }

        public String getRedeemHourOfDayMsg() {
            return RedeemHourOfDayMsg;
        }

        public void setRedeemHourOfDayMsg(String RedeemHourOfDayMsg) {
            this.RedeemHourOfDayMsg = RedeemHourOfDayMsg;
        }

        public BigDecimal getRedeemedAmount() {
            return RedeemedAmount;
        }

        public void setRedeemedAmount(BigDecimal RedeemedAmount) {
            this.RedeemedAmount = RedeemedAmount;
        }

        public String getStartDate() {
            return StartDate;
        }

        public void setStartDate(String StartDate) {
            this.StartDate = StartDate;
        }

        public Integer getState() {
            return State;
        }

        public void setState(Integer State) {
            this.State = State;
        }
    }
}
