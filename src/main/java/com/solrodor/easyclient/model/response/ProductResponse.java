/*
 * Holds one product entry with its ids, name, Lilv values, amounts, buy limits, times and display
 * fields, through one getter and one setter per field with no checks or derived values.
 * ProductListResponse and ProductListOutputV2 collect these entries in lists, and SubLilv nests
 * SubLilvModel items. Boxed fields such as Integer and Double read null when absent, while
 * primitive int, long, double and boolean fields read zero or false, so the two groups signal a
 * missing value differently. toString covers only the leading id and amount fields.
 */
package com.solrodor.easyclient.model.response;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.List;

public class ProductResponse implements Serializable {
    /**
     * ProductId : 4
     * ProductObjId : 1847290
     * ProductName : 新手专享计划
     * Type : 2
     * Duration : 366
     * Lilv : 0.1576
     * Amount : 10692.0
     * FreeAmount : 36986.0
     * TotalPerson : 47
     * TotalFund : 47680.0
     * IndexNum : 1
     * IsTransferAsset
     */

    private Integer ProductId;
    private Integer ProductObjId;
    private String ProductName;
    private Integer Type;
    private Integer Duration;
    /**
     * Lilv is a Double while BaseLilv, MinLilv and MaxLilvIncrease are BigDecimal, so comparing or
     * combining them needs a conversion such as BigDecimal.valueOf; the class sample shows Lilv as
     * 0.1576.
     */
    private Double Lilv; //preferlilv
    /**
     * Amount, FreeAmount and TotalFund are Double and may be null, so unboxing one into a double
     * without a check throws NullPointerException.
     */
    private Double Amount;
    private Double FreeAmount;
    private Integer TotalPerson;
    private Double TotalFund;
    private Integer IndexNum;
    /**
     * Defaults to false, so an entry built without setCanBuy reports that it can't be bought.
     */
    private boolean CanBuy;
    private boolean IsTransferAsset;
    /**
     * NotCanBuyReason and NextAllowBuyTime start as empty strings rather than null, but their
     * setters accept null and store it.
     */
    private String NotCanBuyReason = "";
    private String NextAllowBuyTime = "";
    /**
     * AllowBuyTime, PublishTime and the ProductObj date fields are kept as raw text; nothing in
     * this class parses or compares them.
     */
    private String AllowBuyTime;
    private String PublishTime;
    private Integer MinDuration;
    /**
     * LixiFormula and CompleteLixiFormula stay as raw Strings, and this class does no parsing of
     * either.
     */
    private String LixiFormula;
    private BigDecimal MaxLilvIncrease;
    /**
     * MinBuyAmount and MaxBuyAmount are primitive doubles, so an unset limit reads 0.0 and can't
     * be told apart from a real zero; RecommendProductOutPut holds its MinBuyAmount as BigDecimal
     * instead.
     */
    private double MinBuyAmount;
    private double MaxBuyAmount;
    private String CompleteLixiFormula;
    private HeaderInfoResponse HeaderInfo;
    private BigDecimal BaseLilv;
    private BigDecimal MinLilv;
    /**
     * Tags and SubLilv are null until set, and their getters hand back the stored list, so edits
     * made through it change this entry.
     */
    private List<String> Tags;
    private List<SubLilvModel> SubLilv;
    private String ProductObjStartDate;
    private String ProductObjEndDate;
    private Integer ProductObjType;
    private Integer ProductObjSubType;
    /**
     * IncreaseCycle and DiffRaiseEndSecond are boxed Integers that can be null; assigning either
     * to an int throws NullPointerException when the value is absent.
     */
    private Integer	IncreaseCycle;//'离加息倒计时时长');
    private Integer	DiffRaiseEndSecond;//'离加息结束倒计时时长');
    /**
     * The explicit 0 matches the default for int; setBuyCount replaces it.
     */
    private int BuyCount = 0; //'用户的购买的该产品的订单数量');
    /**
     * Unset, State reads 0, the first code in its comment, so a missing state looks like a real
     * one.
     */
    private int State;// 配置报文 状态 0=销售中1=即将销售2=还款中(计息中)3=本息兑付成功4=撤销5=提前终止确认
    private Integer ProductObjInverstType; //2-链接，5-H5
    private String StartCalcInterestDesc;
    private String EndCalcInterestDesc;
    private String AssetsCompanyName;
    private String CalcInterestMethod;
    /**
     * MaxHoldAmount is a BigDecimal and null when unset, unlike the primitive double MaxBuyAmount.
     */
    private BigDecimal MaxHoldAmount;
    private Integer OrderIndex;
    private Integer ProductCategory;

    /**
     * A primitive long, DiffSecond reads 0 when never set.
     */
    private long DiffSecond; //KItModule返回的与当前时间的差值
    private String LilvIncreaseDes; //标的最高利率相对于最低利率提升百分比文案描述

    public String getAllowBuyTime() {
        return AllowBuyTime;
    }

    public Double getAmount() {
        return Amount;
    }

    public String getAssetsCompanyName() {
        return AssetsCompanyName;
    }

    public BigDecimal getBaseLilv() {
        return BaseLilv;
    }

    public int getBuyCount() {
        return BuyCount;
    }

    public String getCalcInterestMethod() {
        return CalcInterestMethod;
    }

    public String getCompleteLixiFormula() {
        return CompleteLixiFormula;
    }

    public Integer getDiffRaiseEndSecond() {
        return DiffRaiseEndSecond;
    }

    public long getDiffSecond() {
        return DiffSecond;
    }

    public Integer getDuration() {
        return Duration;
    }

    public String getEndCalcInterestDesc() {
        return EndCalcInterestDesc;
    }

    public Double getFreeAmount() {
        return FreeAmount;
    }

    public HeaderInfoResponse getHeaderInfo() {
        return HeaderInfo;
    }

    public Integer getIncreaseCycle() {
        return IncreaseCycle;
    }

    public Integer getIndexNum() {
        return IndexNum;
    }

    public Double getLilv() {
        return Lilv;
    }

    public String getLilvIncreaseDes() {
        return LilvIncreaseDes;
    }

    public String getLixiFormula() {
        return LixiFormula;
    }

    public double getMaxBuyAmount() {
        return MaxBuyAmount;
    }

    public BigDecimal getMaxHoldAmount() {
        return MaxHoldAmount;
    }

    public BigDecimal getMaxLilvIncrease() {
        return MaxLilvIncrease;
    }

    public double getMinBuyAmount() {
        return MinBuyAmount;
    }

    public Integer getMinDuration() {
        return MinDuration;
    }

    public BigDecimal getMinLilv() {
        return MinLilv;
    }

    public String getNextAllowBuyTime() {
        return NextAllowBuyTime;
    }

    public String getNotCanBuyReason() {
        return NotCanBuyReason;
    }

    public Integer getOrderIndex() {
        return OrderIndex;
    }

    public Integer getProductCategory() {
        return ProductCategory;
    }

    public Integer getProductId() {
        return ProductId;
    }

    public String getProductName() {
        return ProductName;
    }

    public String getProductObjEndDate() {
        return ProductObjEndDate;
    }

    public Integer getProductObjId() {
        return ProductObjId;
    }

    public Integer getProductObjInverstType() {
        return ProductObjInverstType;
    }

    public String getProductObjStartDate() {
        return ProductObjStartDate;
    }

    public Integer getProductObjSubType() {
        return ProductObjSubType;
    }

    public Integer getProductObjType() {
        return ProductObjType;
    }

    public String getPublishTime() {
        return PublishTime;
    }

    public String getStartCalcInterestDesc() {
        return StartCalcInterestDesc;
    }

    public int getState() {
        return State;
    }

    public List<SubLilvModel> getSubLilv() {
        return SubLilv;
    }

    public List<String> getTags() {
        return Tags;
    }

    public Double getTotalFund() {
        return TotalFund;
    }

    public Integer getTotalPerson() {
        return TotalPerson;
    }

    public Integer getType() {
        return Type;
    }

    public boolean isCanBuy() {
        return CanBuy;
    }

    /**
     * The field is IsTransferAsset but the accessor pair is isTransferAsset and setTransferAsset,
     * so by JavaBeans naming the property is transferAsset.
     */
    public boolean isTransferAsset() {
        return IsTransferAsset;
    }

    public void setAllowBuyTime(String allowBuyTime) {
        AllowBuyTime = allowBuyTime;
    }

    public void setAmount(Double amount) {
        Amount = amount;
    }

    public void setAssetsCompanyName(String assetsCompanyName) {
        AssetsCompanyName = assetsCompanyName;
    }

    public void setBaseLilv(BigDecimal baseLilv) {
        BaseLilv = baseLilv;
    }

    public void setBuyCount(int buyCount) {
        BuyCount = buyCount;
    }

    public void setCalcInterestMethod(String calcInterestMethod) {
        CalcInterestMethod = calcInterestMethod;
    }

    public void setCanBuy(boolean canBuy) {
        CanBuy = canBuy;
    }

    public void setCompleteLixiFormula(String completeLixiFormula) {
        CompleteLixiFormula = completeLixiFormula;
    }

    public void setDiffRaiseEndSecond(Integer diffRaiseEndSecond) {
        DiffRaiseEndSecond = diffRaiseEndSecond;
    }

    public void setDiffSecond(long diffSecond) {
        DiffSecond = diffSecond;
    }

    public void setDuration(Integer duration) {
        Duration = duration;
    }

    public void setEndCalcInterestDesc(String endCalcInterestDesc) {
        EndCalcInterestDesc = endCalcInterestDesc;
    }

    public void setFreeAmount(Double freeAmount) {
        FreeAmount = freeAmount;
    }

    public void setHeaderInfo(HeaderInfoResponse headerInfo) {
        HeaderInfo = headerInfo;
    }

    public void setIncreaseCycle(Integer increaseCycle) {
        IncreaseCycle = increaseCycle;
    }

    public void setIndexNum(Integer indexNum) {
        IndexNum = indexNum;
    }

    public void setLilv(Double lilv) {
        Lilv = lilv;
    }

    public void setLilvIncreaseDes(String lilvIncreaseDes) {
        LilvIncreaseDes = lilvIncreaseDes;
    }

    public void setLixiFormula(String lixiFormula) {
        LixiFormula = lixiFormula;
    }

    public void setMaxBuyAmount(double maxBuyAmount) {
        MaxBuyAmount = maxBuyAmount;
    }

    public void setMaxHoldAmount(BigDecimal maxHoldAmount) {
        MaxHoldAmount = maxHoldAmount;
    }

    public void setMaxLilvIncrease(BigDecimal maxLilvIncrease) {
        MaxLilvIncrease = maxLilvIncrease;
    }

    public void setMinBuyAmount(double minBuyAmount) {
        MinBuyAmount = minBuyAmount;
    }

    public void setMinDuration(Integer minDuration) {
        MinDuration = minDuration;
    }

    public void setMinLilv(BigDecimal minLilv) {
        MinLilv = minLilv;
    }

    public void setNextAllowBuyTime(String nextAllowBuyTime) {
        NextAllowBuyTime = nextAllowBuyTime;
    }

    public void setNotCanBuyReason(String notCanBuyReason) {
        NotCanBuyReason = notCanBuyReason;
    }

    public void setOrderIndex(Integer orderIndex) {
        OrderIndex = orderIndex;
    }

    public void setProductCategory(Integer productCategory) {
        ProductCategory = productCategory;
    }

    public void setProductId(Integer productId) {
        ProductId = productId;
    }

    public void setProductName(String productName) {
        ProductName = productName;
    }

    public void setProductObjEndDate(String productObjEndDate) {
        ProductObjEndDate = productObjEndDate;
    }

    public void setProductObjId(Integer productObjId) {
        ProductObjId = productObjId;
    }

    public void setProductObjInverstType(Integer productObjInverstType) {
        ProductObjInverstType = productObjInverstType;
    }

    public void setProductObjStartDate(String productObjStartDate) {
        ProductObjStartDate = productObjStartDate;
    }

    public void setProductObjSubType(Integer productObjSubType) {
        ProductObjSubType = productObjSubType;
    }

    public void setProductObjType(Integer productObjType) {
        ProductObjType = productObjType;
    }

    public void setPublishTime(String publishTime) {
        PublishTime = publishTime;
    }

    public void setStartCalcInterestDesc(String startCalcInterestDesc) {
        StartCalcInterestDesc = startCalcInterestDesc;
    }

    public void setState(int state) {
        State = state;
    }

    public void setSubLilv(List<SubLilvModel> subLilv) {
        SubLilv = subLilv;
    }

    public void setTags(List<String> tags) {
        Tags = tags;
    }

    public void setTotalFund(Double totalFund) {
        TotalFund = totalFund;
    }

    public void setTotalPerson(Integer totalPerson) {
        TotalPerson = totalPerson;
    }

    public void setTransferAsset(boolean transferAsset) {
        IsTransferAsset = transferAsset;
    }

    public void setType(Integer type) {
        Type = type;
    }

    /**
     * Prints only the eleven fields from ProductId to IndexNum and quotes ProductName; CanBuy,
     * State, the BigDecimal Lilv fields and all later fields are left out, and null values print
     * as null.
     */
    @Override
    public String toString() {
        return "ProductResponse{" +
                "ProductId=" + ProductId +
                ", ProductObjId=" + ProductObjId +
                ", ProductName='" + ProductName + '\'' +
                ", Type=" + Type +
                ", Duration=" + Duration +
                ", Lilv=" + Lilv +
                ", Amount=" + Amount +
                ", FreeAmount=" + FreeAmount +
                ", TotalPerson=" + TotalPerson +
                ", TotalFund=" + TotalFund +
                ", IndexNum=" + IndexNum +
                '}';
    }
}
