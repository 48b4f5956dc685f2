/*
 * Wraps the list of Reason entries for an unbind-card application. The list is null until the
 * setter runs.
 */
package com.solrodor.easyclient.model.response;

import java.util.List;

public class ApplyUnbindCardReason {

  private List<Reason> ApplyUnbindCardReasons;

  /**
   * Returns the stored list reference itself, so a caller's changes show up here.
   */
  public List<Reason> getApplyUnbindCardReasons() {
    return ApplyUnbindCardReasons;
  }

  public void setApplyUnbindCardReasons(List<Reason> ApplyUnbindCardReasons) {
    this.ApplyUnbindCardReasons = ApplyUnbindCardReasons;
  }

}
