/*
 * Holds one asset entry, a wider counterpart of FixedAssetsResponse, as plain fields with direct
 * getters and setters and no logic between them. Money and rate figures are BigDecimal and ids and
 * codes are boxed Integer, so unset values read null; the four flags are primitive booleans and
 * read false. The class implements Serializable, and every field type it uses is serializable.
 * LayoutType sits alone at the end of the class and is the only field given a starting value.
 */
package com.solrodor.easyclient.model.response;

import java.io.Serializable;
import java.math.BigDecimal;

/**
 * 定存的数据模型,另见{@link FixedAssetsResponse}
 */
public class FixedAssetsV2Response implements Serializable {
    /**
     * ActualNextRedeemTime	下一个可赎回日（因遇节日休息不能赎回，实际订单下单时）
     * Amount	金额	number
     * AssetId	资产id	integer
     * AssetsCompanyName	产品名称	string   基金名称，定存,三方定存名称
     * BaseLilv	定存:基本利率（T+0利率没有，定存、定活有）	number
     * CanAutoInvest	T+0无，是否可加入定存（定存可以加入定存）	bool
     * CanRedeem	是否可赎回	boolean
     * CurrentAmount	基金:当前金额	number
     * CurrentGains	基金:当前收益	number
     * EndDate	定存:到期日
     * ExpectedGains	定存:预期年化（T+0是单计利润，定存、定活有）	number
     * FixedAssetId	定存:资产ID	integer
     * InterestCouponCurrentGains	利息券定存:当前收益	number
     * InterestCouponExpectedGains	利息券定存:预期年化	number
     * InterestCouponLilv	利息券定存:利息	number
     * IsAutoInvest	是否智能定存	boolean
     * IsTransferAsset	无，是否转让资产	bool
     * Lilv	定存:阶段利率（T+0利率没有，定存、定活有）	number
     * MaxLilvIncrease	T+0无，涨息（定存有，T+0、定活没有）
     * MinLilv		number
     * NextRedeemTime	下一个计息日 无，下一个赎回日
     * ProductName	定存:产品名称 ；定活：添加视图
     * ProductObjId	定存:资产ID	integer
     * ProductObjIndex	T+0无，定存:已经计息天数 ；定活：（系统时间-开始日期）	integer
     * ProductObjType		integer
     * RedeemHourOfDayMsg	定存：赎回遇节假日说明，超过12点留到下个交易日（时分,8-12）	string
     * RedeemedAmount	无，已赎回金额
     * StartDate	定存:开始日期，定活:下次计息节点
     * State	状态：0-赎回中，1-计息中 ，2-申购中，3-转让中，4-不可赎回	integer
     */
    private String ActualNextRedeemTime;
    /**
     * Amount and BaseLilv are BigDecimal here but double in FixedAssetsResponse. Arithmetic must
     * use BigDecimal methods such as add and multiply. Use compareTo rather than equals when the
     * scale may differ, since equals treats 1.0 and 1.00 as different.
     */
    private BigDecimal Amount;
    private Integer AssetId;
    private String AssetsCompanyName;
    /**
     * AutoInvestMsg is free text, held independently of IsAutoInvest and CanAutoInvest; nothing
     * keeps them consistent.
     */
    private String AutoInvestMsg;
    private BigDecimal BaseLilv;
    private boolean CanAutoInvest;
    private boolean CanRedeem;
    /**
     * CurrentAmount and CurrentGains sit beside Amount and InterestCouponCurrentGains as separate
     * values. No getter derives one from another, so each must be set on its own.
     */
    private BigDecimal CurrentAmount;
    private BigDecimal CurrentGains;
    /**
     * EndDate, StartDate, NextRedeemTime and ActualNextRedeemTime are unparsed strings, so any
     * date comparison needs parsing by the caller.
     */
    private String EndDate;
    private BigDecimal ExpectedGains;
    /**
     * Three identifiers are held separately: FixedAssetId, AssetId and ProductObjId, all boxed
     * Integer. Setting one leaves the others unchanged and possibly null.
     */
    private Integer FixedAssetId;
    private BigDecimal InterestCouponCurrentGains;
    private BigDecimal InterestCouponExpectedGains;
    private BigDecimal InterestCouponLilv;
    /**
     * Field IsAutoInvest pairs with isAutoInvest and setAutoInvest, so accessor-based tools see
     * property autoInvest, not isAutoInvest. The same holds for IsTransferAsset, which is seen as
     * transferAsset.
     */
    private boolean IsAutoInvest;
    private boolean IsTransferAsset;
    /**
     * MinLilv, Lilv, BaseLilv and InterestCouponLilv are four separate rates. The class neither
     * orders nor combines them; for example, it does not check MinLilv against Lilv.
     */
    private BigDecimal Lilv;
    private BigDecimal MaxLilvIncrease;
    private BigDecimal MinLilv;
    private String NextRedeemTime;
    private String ProductName;
    private Integer ProductObjId;
    private Integer ProductObjIndex;
    private Integer ProductObjType;
    private String RedeemHourOfDayMsg;
    /**
     * RedeemedAmount is stored separately from Amount and CurrentAmount, and no method combines
     * them.
     */
    private BigDecimal RedeemedAmount;
    private String StartDate;
    /**
     * State is a boxed Integer, unlike the int in FixedAssetsResponse, so unset reads null here
     * rather than 0. Compare it with equals or after a null check, because == between two Integer
     * objects compares identity.
     */
    private Integer State;

    public String getActualNextRedeemTime() {
        return ActualNextRedeemTime;
    }

    public BigDecimal getAmount() {
        return Amount;
    }

    public Integer getAssetId() {
        return AssetId;
    }

    public String getAssetsCompanyName() {
        return AssetsCompanyName;
    }

    public String getAutoInvestMsg() {
        return AutoInvestMsg;
    }

    public BigDecimal getBaseLilv() {
        return BaseLilv;
    }

    public BigDecimal getCurrentAmount() {
        return CurrentAmount;
    }

    public BigDecimal getCurrentGains() {
        return CurrentGains;
    }

    public String getEndDate() {
        return EndDate;
    }

    public BigDecimal getExpectedGains() {
        return ExpectedGains;
    }

    public Integer getFixedAssetId() {
        return FixedAssetId;
    }

    public BigDecimal getInterestCouponCurrentGains() {
        return InterestCouponCurrentGains;
    }

    public BigDecimal getInterestCouponExpectedGains() {
        return InterestCouponExpectedGains;
    }

    public BigDecimal getInterestCouponLilv() {
        return InterestCouponLilv;
    }

    public int getLayoutType() {
        return LayoutType;
    }

    public BigDecimal getLilv() {
        return Lilv;
    }

    public BigDecimal getMaxLilvIncrease() {
        return MaxLilvIncrease;
    }

    public BigDecimal getMinLilv() {
        return MinLilv;
    }

    public String getNextRedeemTime() {
        return NextRedeemTime;
    }

    public String getProductName() {
        return ProductName;
    }

    public Integer getProductObjId() {
        return ProductObjId;
    }

    public Integer getProductObjIndex() {
        return ProductObjIndex;
    }

    public Integer getProductObjType() {
        return ProductObjType;
    }

    public String getRedeemHourOfDayMsg() {
        return RedeemHourOfDayMsg;
    }

    public BigDecimal getRedeemedAmount() {
        return RedeemedAmount;
    }

    public String getStartDate() {
        return StartDate;
    }

    public Integer getState() {
        return State;
    }

    /**
     * The getter isAutoInvest has no "Can" prefix and is easy to confuse with isCanAutoInvest
     * below: the first reads IsAutoInvest, the second reads CanAutoInvest.
     */
    public boolean isAutoInvest() {
        return IsAutoInvest;
    }

    public boolean isCanAutoInvest() {
        return CanAutoInvest;
    }

    public boolean isCanRedeem() {
        return CanRedeem;
    }

    public boolean isTransferAsset() {
        return IsTransferAsset;
    }

    public void setActualNextRedeemTime(String actualNextRedeemTime) {
        ActualNextRedeemTime = actualNextRedeemTime;
    }

    public void setAmount(BigDecimal amount) {
        Amount = amount;
    }

    public void setAssetId(Integer assetId) {
        AssetId = assetId;
    }

    public void setAssetsCompanyName(String assetsCompanyName) {
        AssetsCompanyName = assetsCompanyName;
    }

    public void setAutoInvest(boolean autoInvest) {
        IsAutoInvest = autoInvest;
    }

    public void setAutoInvestMsg(String autoInvestMsg) {
        AutoInvestMsg = autoInvestMsg;
    }

    public void setBaseLilv(BigDecimal baseLilv) {
        BaseLilv = baseLilv;
    }

    public void setCanAutoInvest(boolean canAutoInvest) {
        CanAutoInvest = canAutoInvest;
    }

    public void setCanRedeem(boolean canRedeem) {
        CanRedeem = canRedeem;
    }

    public void setCurrentAmount(BigDecimal currentAmount) {
        CurrentAmount = currentAmount;
    }

    public void setCurrentGains(BigDecimal currentGains) {
        CurrentGains = currentGains;
    }

    public void setEndDate(String endDate) {
        EndDate = endDate;
    }

    public void setExpectedGains(BigDecimal expectedGains) {
        ExpectedGains = expectedGains;
    }

    public void setFixedAssetId(Integer fixedAssetId) {
        FixedAssetId = fixedAssetId;
    }

    public void setInterestCouponCurrentGains(BigDecimal interestCouponCurrentGains) {
        InterestCouponCurrentGains = interestCouponCurrentGains;
    }

    public void setInterestCouponExpectedGains(BigDecimal interestCouponExpectedGains) {
        InterestCouponExpectedGains = interestCouponExpectedGains;
    }

    public void setInterestCouponLilv(BigDecimal interestCouponLilv) {
        InterestCouponLilv = interestCouponLilv;
    }

    public void setLayoutType(int layoutType) {
        LayoutType = layoutType;
    }

    public void setLilv(BigDecimal lilv) {
        Lilv = lilv;
    }

    public void setMaxLilvIncrease(BigDecimal maxLilvIncrease) {
        MaxLilvIncrease = maxLilvIncrease;
    }

    public void setMinLilv(BigDecimal minLilv) {
        MinLilv = minLilv;
    }

    public void setNextRedeemTime(String nextRedeemTime) {
        NextRedeemTime = nextRedeemTime;
    }

    public void setProductName(String productName) {
        ProductName = productName;
    }

    public void setProductObjId(Integer productObjId) {
        ProductObjId = productObjId;
    }

    public void setProductObjIndex(Integer productObjIndex) {
        ProductObjIndex = productObjIndex;
    }

    public void setProductObjType(Integer productObjType) {
        ProductObjType = productObjType;
    }

    public void setRedeemHourOfDayMsg(String redeemHourOfDayMsg) {
        RedeemHourOfDayMsg = redeemHourOfDayMsg;
    }

    public void setRedeemedAmount(BigDecimal redeemedAmount) {
        RedeemedAmount = redeemedAmount;
    }

    public void setStartDate(String startDate) {
        StartDate = startDate;
    }

    public void setState(Integer state) {
        State = state;
    }

    public void setTransferAsset(boolean transferAsset) {
        IsTransferAsset = transferAsset;
    }

    /**
     * Declared after all methods, which Java allows. It starts at 1, so a fresh object reports
     * layout 1, and setLayoutType stores any int unchecked.
     */
    private int LayoutType = 1;  //1类型1 2类型2 3类型3

}
