package com.solrodor.easyclient;

/**
 * Automatically generated file. DO NOT MODIFY
 */
public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final boolean LOG_DEBUG = false;
  public static final String APPLICATION_ID = "com.solrodor.easyclient";
  public static final String BUILD_TYPE = "release";
  public static final String FLAVOR = "a400";
  public static final int VERSION_CODE = 21;
  public static final String VERSION_NAME = "1.3.0";
}
