/*
 * Carries the Id string returned for a withdrawal application. It is null until set.
 */
package com.solrodor.easyclient.model.response;

public class ApplyWithdrawOutput {

  private String Id;

  public String getId() {
    return Id;
  }

  public void setId(String id) {
    this.Id = id;
  }
}
