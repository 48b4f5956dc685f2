/*
 * Holds one list entry as plain mutable values, with one getter and one setter per field that read
 * or assign it directly, and no validation, conversion or link between fields. Money and rate
 * values are BigDecimal, times are kept as preformatted strings, and codes and ids are boxed
 * Integer, so each of them reads null until set. LayoutType is the only primitive and the only
 * field with a starting value, 1.
 */
package com.solrodor.easyclient.model.response;

import java.math.BigDecimal;

public class FixedAssetListOutputV3 {

    /**
     * Amount
     * CreateTime	申购日期	string
     * CurrentGains	收益	number
     * EndTime	距离定存到期时长	string
     * FixedAssetId		number
     * LayoutType	布局样式	integer
     * Lilv	当前利率	number
     * MinLilv		number
     * NextRedeemTime	下一个计息日,可转让定存则为下一个可转让日	string
     * ProductCategory		integer
     * ProductName	产品名称	string
     * ProductObjState	存续利率变化 0 无 1 升 -1 降	number
     * ProductObjType		integer
     * State	状态	integer
     * StateName	状态名称	string
     * StateLastDaysStr	状态全名称
     */
    private BigDecimal Amount;
    /**
     * CreateTime, EndTime and NextRedeemTime are kept as text. Comparing or sorting them needs
     * parsing by the caller, since the class never parses them.
     */
    private String CreateTime;
    private BigDecimal CurrentGains;
    private String EndTime;
    private Integer FixedAssetId;
    /**
     * A fresh object reports layout 1 even if no setter ran. setLayoutType stores any int,
     * including values outside 1 to 3.
     */
    private int LayoutType = 1; //三种样式 1-3
    private BigDecimal Lilv;
    private BigDecimal MinLilv;
    private String NextRedeemTime;
    private Integer ProductCategory;
    private String ProductName;
    /**
     * Boxed, so an unset state reads null and must be checked before it is compared as an int with
     * 0, 1 or -1. Auto-unboxing a null throws NullPointerException.
     */
    private Integer ProductObjState;
    private Integer ProductObjType;
    private Integer State;
    private String StateLastDaysStr;
    private String StateName;

    /**
     * The accessors follow JavaBeans naming, so tools that work through them see properties
     * amount, createTime and so on. The fields themselves keep their capitalized names.
     */
    public BigDecimal getAmount() {
        return Amount;
    }

    public String getCreateTime() {
        return CreateTime;
    }

    public BigDecimal getCurrentGains() {
        return CurrentGains;
    }

    public String getEndTime() {
        return EndTime;
    }

    public Integer getFixedAssetId() {
        return FixedAssetId;
    }

    public int getLayoutType() {
        return LayoutType;
    }

    public BigDecimal getLilv() {
        return Lilv;
    }

    public BigDecimal getMinLilv() {
        return MinLilv;
    }

    public String getNextRedeemTime() {
        return NextRedeemTime;
    }

    public Integer getProductCategory() {
        return ProductCategory;
    }

    public String getProductName() {
        return ProductName;
    }

    public Integer getProductObjState() {
        return ProductObjState;
    }

    public Integer getProductObjType() {
        return ProductObjType;
    }

    public Integer getState() {
        return State;
    }

    public String getStateLastDaysStr() {
        return StateLastDaysStr;
    }

    public String getStateName() {
        return StateName;
    }

    public void setAmount(BigDecimal amount) {
        Amount = amount;
    }

    public void setCreateTime(String createTime) {
        CreateTime = createTime;
    }

    public void setCurrentGains(BigDecimal currentGains) {
        CurrentGains = currentGains;
    }

    public void setEndTime(String endTime) {
        EndTime = endTime;
    }

    public void setFixedAssetId(Integer fixedAssetId) {
        FixedAssetId = fixedAssetId;
    }

    public void setLayoutType(int layoutType) {
        LayoutType = layoutType;
    }

    public void setLilv(BigDecimal lilv) {
        Lilv = lilv;
    }

    public void setMinLilv(BigDecimal minLilv) {
        MinLilv = minLilv;
    }

    public void setNextRedeemTime(String nextRedeemTime) {
        NextRedeemTime = nextRedeemTime;
    }

    public void setProductCategory(Integer productCategory) {
        ProductCategory = productCategory;
    }

    public void setProductName(String productName) {
        ProductName = productName;
    }

    public void setProductObjState(Integer productObjState) {
        ProductObjState = productObjState;
    }

    public void setProductObjType(Integer productObjType) {
        ProductObjType = productObjType;
    }

    public void setState(Integer state) {
        State = state;
    }

    public void setStateLastDaysStr(String stateLastDaysStr) {
        StateLastDaysStr = stateLastDaysStr;
    }

    public void setStateName(String stateName) {
        StateName = stateName;
    }
}
