/*
 * Reports whether a withdrawal or redemption to bank can be done, alongside daily counts and their
 * caps. The counts are nullable Integer, while CanDo and CheckLimit are primitive booleans that
 * default to false, so an unset object says the action cannot be done. The class does no checking:
 * it never compares a process count with its cap. A cap of -1 must be treated as unlimited before
 * any comparison, since with a count of 5, a plain 5 < -1 test would wrongly report the limit as
 * reached.
 */
package com.solrodor.easyclient.model.response;

public class CanWithdrawOrRedeemToBankOutput {

  private Integer ActualDailyProcessCount;     //实际单日处理的提现或赎回至银行业务数
  private Integer ActualDailyTotalCount;       //实际单日最多提现或赎回至银行业务数， -1表示不限制数量
  private boolean CanDo;                       //是否可办理
  private boolean CheckLimit;                  //单日处理的提现或赎回至银行业务数已限制
  private Integer DailyProcessCount;           //单日处理的提现或赎回至银行业务数
  private Integer DailyTotalCount;             //单日最多提现或赎回至银行业务数， -1表示不限制

  public Integer getActualDailyProcessCount() {
    return ActualDailyProcessCount;
  }

  public Integer getActualDailyTotalCount() {
    return ActualDailyTotalCount;
  }

  public Integer getDailyProcessCount() {
    return DailyProcessCount;
  }

  public Integer getDailyTotalCount() {
    return DailyTotalCount;
  }

  public boolean isCanDo() {
    return CanDo;
  }

  public boolean isCheckLimit() {
    return CheckLimit;
  }

  public void setActualDailyProcessCount(Integer actualDailyProcessCount) {
    ActualDailyProcessCount = actualDailyProcessCount;
  }

  public void setActualDailyTotalCount(Integer actualDailyTotalCount) {
    ActualDailyTotalCount = actualDailyTotalCount;
  }

  public void setCanDo(boolean canDo) {
    CanDo = canDo;
  }

  public void setCheckLimit(boolean checkLimit) {
    CheckLimit = checkLimit;
  }

  public void setDailyProcessCount(Integer dailyProcessCount) {
    DailyProcessCount = dailyProcessCount;
  }

  public void setDailyTotalCount(Integer dailyTotalCount) {
    DailyTotalCount = dailyTotalCount;
  }
}
