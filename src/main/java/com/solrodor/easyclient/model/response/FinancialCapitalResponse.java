/*
 * Describes one experience-fund record. It holds the amount, rate, and current and total gains as
 * BigDecimal, the fund and interest periods as strings, and usage text with a button label and
 * link target. It also holds an activation condition, an invest count and a state. Times stay as
 * strings, so any date arithmetic must parse them first, and nothing checks that a start precedes
 * its end. Apart from State, every reference field starts null.
 */
package com.solrodor.easyclient.model.response;

import java.math.BigDecimal;

public class FinancialCapitalResponse {
  private BigDecimal Amount;         //体验金金额
  private BigDecimal CurrentGains;   //当期收益
  private BigDecimal Gains;          //总收益
  /**
   * Primitive int, so a missing count reads as 0 rather than null.
   */
  private int InvestTimes;
  private BigDecimal Rate;
  private String StartTime;             //体验金开始时间
  private String EndTime;               //体验金结束时间
  private String StartInterestTime;     //收益开始时间
  private String EndInterestTime;       //收益结束时间
  private String UseDescription;        //体验金使用说明
  /**
   * Together with UseDescLinkTargetPage and the Integer UseDescLinkTargetType, this field
   * describes the link attached to UseDescription. The three are set independently.
   */
  private String UseDescButtonText;
  private String UseDescLinkTargetPage;
  private Integer UseDescLinkTargetType;
  private String ActivateCondition;  //激活条件

  /**
   * 体验记录状态，默认 -99
   */
  private Integer State = -99 ;

  public String getActivateCondition() {
    return ActivateCondition;
  }

  public BigDecimal getAmount() {
    return Amount;
  }

  public BigDecimal getCurrentGains() {
    return CurrentGains;
  }

  public String getEndInterestTime() {
    return EndInterestTime;
  }

  public String getEndTime() {
    return EndTime;
  }

  public BigDecimal getGains() {
    return Gains;
  }

  public int getInvestTimes() {
    return InvestTimes;
  }

  public BigDecimal getRate() {
    return Rate;
  }

  public String getStartInterestTime() {
    return StartInterestTime;
  }

  public String getStartTime() {
    return StartTime;
  }

  /**
   * Returns -99 until setState runs. Calling setState(null) replaces that default with null.
   */
  public Integer getState() {
    return State;
  }

  public String getUseDescButtonText() {
    return UseDescButtonText;
  }

  public String getUseDescLinkTargetPage() {
    return UseDescLinkTargetPage;
  }

  public Integer getUseDescLinkTargetType() {
    return UseDescLinkTargetType;
  }

  public String getUseDescription() {
    return UseDescription;
  }

  public void setActivateCondition(String activateCondition) {
    ActivateCondition = activateCondition;
  }

  public void setAmount(BigDecimal amount) {
    Amount = amount;
  }

  public void setCurrentGains(BigDecimal currentGains) {
    CurrentGains = currentGains;
  }

  public void setEndInterestTime(String endInterestTime) {
    EndInterestTime = endInterestTime;
  }

  public void setEndTime(String endTime) {
    EndTime = endTime;
  }

  public void setGains(BigDecimal gains) {
    Gains = gains;
  }

  public void setInvestTimes(int investTimes) {
    InvestTimes = investTimes;
  }

  public void setRate(BigDecimal rate) {
    Rate = rate;
  }

  public void setStartInterestTime(String startInterestTime) {
    StartInterestTime = startInterestTime;
  }

  public void setStartTime(String startTime) {
    StartTime = startTime;
  }

  public void setState(Integer state) {
    State = state;
  }

  public void setUseDescButtonText(String useDescButtonText) {
    UseDescButtonText = useDescButtonText;
  }

  public void setUseDescLinkTargetPage(String useDescLinkTargetPage) {
    UseDescLinkTargetPage = useDescLinkTargetPage;
  }

  public void setUseDescLinkTargetType(Integer useDescLinkTargetType) {
    UseDescLinkTargetType = useDescLinkTargetType;
  }

  public void setUseDescription(String useDescription) {
    UseDescription = useDescription;
  }
}
