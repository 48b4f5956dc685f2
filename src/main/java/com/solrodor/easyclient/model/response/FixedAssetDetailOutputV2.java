/*
 * Carries the details of one fixed asset. It holds an id, name and category, amounts and rates as
 * BigDecimal, an expected gains figure plus a separate interest-coupon expected gains, a duration,
 * several dates held as strings, and states for both the asset and its product object. Every field
 * is a reference type with no default. Any of them, numbers included, may be null and must be
 * checked before unboxing or arithmetic. The class computes nothing: ExpectGains, StateName and
 * StateLastDaysStr are stored as received, not derived from Amount, CurrentRate, Duration or
 * State.
 */
package com.solrodor.easyclient.model.response;

import java.math.BigDecimal;

public class FixedAssetDetailOutputV2 {

  private String AllowBuyTime;
  private BigDecimal Amount;
  private String CreateTime;
  private BigDecimal CurrentRate;
  private Integer Duration;
  private String EndTime;
  private BigDecimal ExpectGains;
  private Integer FixedAssetId;
  private BigDecimal InterestCouponExpectGains;
  /**
   * Sits beside InterestCouponExpectGains. Both are BigDecimal, and neither is set from the other.
   */
  private BigDecimal InterestCouponLilv;
  private Integer ProductCategory;
  private String ProductName;
  /**
   * Spelled StarteDate in the field, getter and setter alike, so a rename must change all three.
   */
  private String ProductObjStarteDate;
  private Integer ProductObjState;
  private Integer ProductObjType;
  private String StartDate;
  /**
   * Separate from ProductObjState, and setting one leaves the other untouched. StateName is not
   * kept in step with this value.
   */
  private Integer State;
  private String StateLastDaysStr;
  private String StateName;

  public String getAllowBuyTime() {
    return AllowBuyTime;
  }

  public BigDecimal getAmount() {
    return Amount;
  }

  public String getCreateTime() {
    return CreateTime;
  }

  public BigDecimal getCurrentRate() {
    return CurrentRate;
  }

  /**
   * Integer with no unit stated in this class. It is null when absent, so unboxing it into an int
   * throws NullPointerException.
   */
  public Integer getDuration() {
    return Duration;
  }

  public String getEndTime() {
    return EndTime;
  }

  public BigDecimal getExpectGains() {
    return ExpectGains;
  }

  public Integer getFixedAssetId() {
    return FixedAssetId;
  }

  public BigDecimal getInterestCouponExpectGains() {
    return InterestCouponExpectGains;
  }

  public BigDecimal getInterestCouponLilv() {
    return InterestCouponLilv;
  }

  public Integer getProductCategory() {
    return ProductCategory;
  }

  public String getProductName() {
    return ProductName;
  }

  public String getProductObjStarteDate() {
    return ProductObjStarteDate;
  }

  public Integer getProductObjState() {
    return ProductObjState;
  }

  public Integer getProductObjType() {
    return ProductObjType;
  }

  public String getStartDate() {
    return StartDate;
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

  public void setAllowBuyTime(String AllowBuyTime) {
    this.AllowBuyTime = AllowBuyTime;
  }

  public void setAmount(BigDecimal Amount) {
    this.Amount = Amount;
  }

  public void setCreateTime(String CreateTime) {
    this.CreateTime = CreateTime;
  }

  public void setCurrentRate(BigDecimal CurrentRate) {
    this.CurrentRate = CurrentRate;
  }

  public void setDuration(Integer Duration) {
    this.Duration = Duration;
  }

  public void setEndTime(String EndTime) {
    this.EndTime = EndTime;
  }

  public void setExpectGains(BigDecimal ExpectGains) {
    this.ExpectGains = ExpectGains;
  }

  public void setFixedAssetId(Integer FixedAssetId) {
    this.FixedAssetId = FixedAssetId;
  }

  public void setInterestCouponExpectGains(BigDecimal InterestCouponExpectGains) {
    this.InterestCouponExpectGains = InterestCouponExpectGains;
  }

  public void setInterestCouponLilv(BigDecimal InterestCouponLilv) {
    this.InterestCouponLilv = InterestCouponLilv;
  }

  public void setProductCategory(Integer ProductCategory) {
    this.ProductCategory = ProductCategory;
  }

  public void setProductName(String ProductName) {
    this.ProductName = ProductName;
  }

  public void setProductObjStarteDate(String ProductObjStarteDate) {
    this.ProductObjStarteDate = ProductObjStarteDate;
  }

  public void setProductObjState(Integer ProductObjState) {
    this.ProductObjState = ProductObjState;
  }

  public void setProductObjType(Integer ProductObjType) {
    this.ProductObjType = ProductObjType;
  }

  public void setStartDate(String StartDate) {
    this.StartDate = StartDate;
  }

  public void setState(Integer State) {
    this.State = State;
  }

  public void setStateLastDaysStr(String StateLastDaysStr) {
    this.StateLastDaysStr = StateLastDaysStr;
  }

  public void setStateName(String StateName) {
    this.StateName = StateName;
  }
}
