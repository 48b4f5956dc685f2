/*
 * Exposes one custom permission name as a compile-time string constant.
 */
package com.solrodor.easyclient;

public final class Manifest {
  public static final class permission {
    public static final String easyclient="getui.permission.GetuiService.com.mirror.easyclient";
  }
}
