/*
 * Holds one asset entry as plain fields with direct getters and setters, and implements
 * Serializable; every field is a String, BigDecimal, Integer or primitive, all of which serialize.
 * The fields are split around the accessors, some declared before them and the rest after, which
 * Java allows because methods may refer to fields declared later. Most numbers are double or int
 * and read 0 when unset. CurrentGains, FixedAssetId and IncreaseCycle are the only reference-typed
 * numbers, and they read null.
 */
package com.solrodor.easyclient.model.response;

import java.io.Serializable;
import java.math.BigDecimal;

/**
 * 定存的数据模型,另见{@link FixedAssetsV2Response}
 */
public class FixedAssetsResponse implements Serializable {
    /**
     * ActualNextRedeemTime //下一个可赎回日（因遇节日休息不能赎回，实际订单下单时）
     * Amount //金额
     * BaseLilv //基本利率 基金定存有，T+0、定活没有
     * CanRedeem //true可以赎回 false 不可赎回
     * CreateTime //开始时间
     * CurrentGains //资产收益
     * Duration //定存：总计息天数 ； 定活：可赎回的下一计息日
     * EndTime //定存：到期日 ；定活：显示“活期”
     * ExpectedReturn //预期年化 定存、定活有，T+0没有
     * FixedAssetId //资产ID
     * IncreaseCycle //利率增长周期 定存、定活有，T+0没有
     * LILV //阶梯利率 定存、定活有，T+0没有
     * LayoutType //布局样式 1:类型1 2:类型2 3:类型3
     * MaxLilvIncrease //涨息 基金定存有，T+0、定活没有
     * NextRedeemTime //下一个计息日 定存、定活有，T+0没有
     * ProductName //定存：产品名称 ；定活：添加视图
     * ProductObjId //资产ID
     * ProductObjIndex //已经计息天数（T+0没有） 定存：（系统时间-开始日期）+1 定活：（系统时间-开始日期）+1
     * RedeemHourOfDayMsg //小时分钟 定存:赎回遇节假日说明，超过12点当天的收益留到下个交易日才到账定
     * 定活：没有
     * State //状态 0定存-赎回中 1定存-计息中 2定存-申购中 3定存-转让资产（计息中） 4定存-不可赎回（计息中）
     * UsedInterestCoupon //false或者true 是否是利息劵购买
     */
    private String ActualNextRedeemTime;
    /**
     * Amount and BaseLilv are double here but BigDecimal in FixedAssetsV2Response, so copying
     * between the two needs BigDecimal.valueOf or doubleValue().
     */
    private double Amount;
    private double BaseLilv;
    private boolean CanRedeem;
    private String CreateTime;
    private BigDecimal CurrentGains;
    /**
     * Duration is an int and reads 0 when unset, which cannot be told apart from a real zero.
     */
    private int Duration;
    private String EndTime;
    private double ExpectedReturn;
    /**
     * FixedAssetId is a boxed Integer but ProductObjId is an int, so an unset object reports null
     * for one and 0 for the other.
     */
    private Integer FixedAssetId;

    public String getActualNextRedeemTime() {
        return ActualNextRedeemTime;
    }

    public double getAmount() {
        return Amount;
    }

    public double getBaseLilv() {
        return BaseLilv;
    }

    public String getCreateTime() {
        return CreateTime;
    }

    public BigDecimal getCurrentGains() {
        return CurrentGains;
    }

    public int getDuration() {
        return Duration;
    }

    public String getEndTime() {
        return EndTime;
    }

    public double getExpectedReturn() {
        return ExpectedReturn;
    }

    public Integer getFixedAssetId() {
        return FixedAssetId;
    }

    public Integer getIncreaseCycle() {
        return IncreaseCycle;
    }

    /**
     * Because the name starts with two capitals, JavaBeans decapitalization leaves it unchanged,
     * so accessor-based tools see property LILV, not lILV or lilv.
     */
    public double getLILV() {
        return LILV;
    }

    public int getLayoutType() {
        return LayoutType;
    }

    public double getMaxLilvIncrease() {
        return MaxLilvIncrease;
    }

    public String getNextRedeemTime() {
        return NextRedeemTime;
    }

    public String getProductName() {
        return ProductName;
    }

    public int getProductObjId() {
        return ProductObjId;
    }

    public int getProductObjIndex() {
        return ProductObjIndex;
    }

    public String getRedeemHourOfDayMsg() {
        return RedeemHourOfDayMsg;
    }

    /**
     * State is an int, so an unset object reads 0, the same value as a real state code 0. A
     * missing state cannot be detected from this getter.
     */
    public int getState() {
        return State;
    }

    public boolean isCanRedeem() {
        return CanRedeem;
    }

    /**
     * Named isUsedInterestCoupon, so the bean property is usedInterestCoupon; it defaults to
     * false.
     */
    public boolean isUsedInterestCoupon() {
        return UsedInterestCoupon;
    }

    public void setActualNextRedeemTime(String actualNextRedeemTime) {
        ActualNextRedeemTime = actualNextRedeemTime;
    }

    public void setAmount(double amount) {
        Amount = amount;
    }

    public void setBaseLilv(double baseLilv) {
        BaseLilv = baseLilv;
    }

    public void setCanRedeem(boolean canRedeem) {
        CanRedeem = canRedeem;
    }

    public void setCreateTime(String createTime) {
        CreateTime = createTime;
    }

    public void setCurrentGains(BigDecimal currentGains) {
        CurrentGains = currentGains;
    }

    public void setDuration(int duration) {
        Duration = duration;
    }

    public void setEndTime(String endTime) {
        EndTime = endTime;
    }

    public void setExpectedReturn(double expectedReturn) {
        ExpectedReturn = expectedReturn;
    }

    public void setFixedAssetId(Integer fixedAssetId) {
        FixedAssetId = fixedAssetId;
    }

    public void setIncreaseCycle(Integer increaseCycle) {
        IncreaseCycle = increaseCycle;
    }

    /**
     * The parameter shares the field's name, so this.LILV is required. Without it, the assignment
     * would set the parameter to itself and leave the field unchanged.
     */
    public void setLILV(double LILV) {
        this.LILV = LILV;
    }

    public void setLayoutType(int layoutType) {
        LayoutType = layoutType;
    }

    public void setMaxLilvIncrease(double maxLilvIncrease) {
        MaxLilvIncrease = maxLilvIncrease;
    }

    public void setNextRedeemTime(String nextRedeemTime) {
        NextRedeemTime = nextRedeemTime;
    }

    public void setProductName(String productName) {
        ProductName = productName;
    }

    public void setProductObjId(int productObjId) {
        ProductObjId = productObjId;
    }

    public void setProductObjIndex(int productObjIndex) {
        ProductObjIndex = productObjIndex;
    }

    public void setRedeemHourOfDayMsg(String redeemHourOfDayMsg) {
        RedeemHourOfDayMsg = redeemHourOfDayMsg;
    }

    public void setState(int state) {
        State = state;
    }

    public void setUsedInterestCoupon(boolean usedInterestCoupon) {
        UsedInterestCoupon = usedInterestCoupon;
    }

    private double LILV;
    /**
     * Starts at 1, so an object whose layout was never set still reports 1. setLayoutType accepts
     * any int.
     */
    private int LayoutType = 1;  //1类型1 2类型2 3类型3
    private double MaxLilvIncrease;
    private String NextRedeemTime;
    private String ProductName;
    private int ProductObjId;
    private int ProductObjIndex;
    private String RedeemHourOfDayMsg;
    private int State;
    private boolean UsedInterestCoupon;
    /**
     * IncreaseCycle is declared last yet used by getIncreaseCycle above. It stays null until
     * setIncreaseCycle runs.
     */
    private Integer IncreaseCycle;
}
