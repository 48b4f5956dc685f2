/*
 * Pairs a list of FinancialCapitalResponse entries with a BigDecimal gains total. The total is
 * stored as given and is never summed from the list here.
 */
package com.solrodor.easyclient.model.response;

import java.math.BigDecimal;
import java.util.List;

public class FinancialCapitalListResponse {
  private List<FinancialCapitalResponse> ExpMoneyList;
  private BigDecimal TotalGains;

  public List<FinancialCapitalResponse> getExpMoneyList() {
    return ExpMoneyList;
  }

  public BigDecimal getTotalGains() {
    return TotalGains;
  }

  public void setExpMoneyList(List<FinancialCapitalResponse> expMoneyList) {
    ExpMoneyList = expMoneyList;
  }

  public void setTotalGains(BigDecimal totalGains) {
    TotalGains = totalGains;
  }
}
