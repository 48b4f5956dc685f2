/*
 * Holds one recommended product entry with ids, name, durations, several Lilv values, buy state
 * and tags. It repeats many ProductResponse fields but stores the Lilv values and MinBuyAmount as
 * BigDecimal and State as a boxed Integer. Values copied between the two classes therefore need a
 * type conversion and a null check.
 */
package com.solrodor.easyclient.model.response;

import java.math.BigDecimal;
import java.util.List;

public class RecommendProductOutPut {
    /**
     * ProductId : 1
     * Duration : 30
     * ProductName : 1个月专享
     * MinLilv : 8.0
     * MaxLilvIncrease : 2.0
     * BaseLilv : 7.0
     * Lilv : 9.0
     * State : 0
     */
    private Integer ProductId;
    private Integer ProductObjId;
    private String ProductName;
    private Integer Duration;
    /**
     * In the class sample, Lilv 9.0 equals BaseLilv 7.0 plus MaxLilvIncrease 2.0. No code here
     * computes Lilv or checks that sum, so the setters accept any values.
     */
    private BigDecimal MinLilv;
    private BigDecimal MaxLilvIncrease;
    private BigDecimal BaseLilv;
    private BigDecimal Lilv;
    private Integer MinDuration;
    /**
     * State is an Integer here, so it reads null when unset, where ProductResponse's int State
     * reads 0.
     */
    private Integer State;
    /**
     * CanBuy defaults to false, while NotCanBuyReason has no initializer and reads null until set,
     * unlike the empty-string default in ProductResponse.
     */
    private boolean CanBuy;
    private String NotCanBuyReason;
    private Integer ProductObjType;
    private List<String> Tags;

    /**
     * MinBuyAmount is a BigDecimal and null when absent; compare it with compareTo, since
     * BigDecimal.equals treats 1.0 and 1.00 as different.
     */
    private BigDecimal MinBuyAmount;

    public BigDecimal getBaseLilv() {
        return BaseLilv;
    }

    public Integer getDuration() {
        return Duration;
    }

    public BigDecimal getLilv() {
        return Lilv;
    }

    public BigDecimal getMaxLilvIncrease() {
        return MaxLilvIncrease;
    }

    public BigDecimal getMinBuyAmount() {
        return MinBuyAmount;
    }

    public Integer getMinDuration() {
        return MinDuration;
    }

    public BigDecimal getMinLilv() {
        return MinLilv;
    }

    public String getNotCanBuyReason() {
        return NotCanBuyReason;
    }

    public Integer getProductId() {
        return ProductId;
    }

    public String getProductName() {
        return ProductName;
    }

    public Integer getProductObjId() {
        return ProductObjId;
    }

    public Integer getProductObjType() {
        return ProductObjType;
    }

    public Integer getState() {
        return State;
    }

    /**
     * Returns the stored list itself, or null if it was never set.
     */
    public List<String> getTags() {
        return Tags;
    }

    public boolean isCanBuy() {
        return CanBuy;
    }

    public void setBaseLilv(BigDecimal baseLilv) {
        BaseLilv = baseLilv;
    }

    public void setCanBuy(boolean canBuy) {
        CanBuy = canBuy;
    }

    public void setDuration(Integer duration) {
        Duration = duration;
    }

    public void setLilv(BigDecimal lilv) {
        Lilv = lilv;
    }

    public void setMaxLilvIncrease(BigDecimal maxLilvIncrease) {
        MaxLilvIncrease = maxLilvIncrease;
    }

    public void setMinBuyAmount(BigDecimal minBuyAmount) {
        MinBuyAmount = minBuyAmount;
    }

    public void setMinDuration(Integer minDuration) {
        MinDuration = minDuration;
    }

    public void setMinLilv(BigDecimal minLilv) {
        MinLilv = minLilv;
    }

    public void setNotCanBuyReason(String notCanBuyReason) {
        NotCanBuyReason = notCanBuyReason;
    }

    public void setProductId(Integer productId) {
        ProductId = productId;
    }

    public void setProductName(String productName) {
        ProductName = productName;
    }

    public void setProductObjId(Integer productObjId) {
        ProductObjId = productObjId;
    }

    public void setProductObjType(Integer productObjType) {
        ProductObjType = productObjType;
    }

    public void setState(Integer state) {
        State = state;
    }

    public void setTags(List<String> tags) {
        Tags = tags;
    }
}
