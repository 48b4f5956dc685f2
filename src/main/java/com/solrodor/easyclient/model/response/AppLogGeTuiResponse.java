/*
 * Carries a single debug flag, which stays false until setDebug is called with true.
 */
package com.solrodor.easyclient.model.response;

/**
 * 是否调试
 */
public class AppLogGeTuiResponse {
    /**
     * IsDebug : false
     */

  private boolean IsDebug = false;

  public boolean isDebug() {
    return IsDebug;
  }

  public void setDebug(boolean debug) {
    IsDebug = debug;
  }
}
