package com.obderel.cae;

/**
 * Automatically generated file. DO NOT MODIFY
 */
public final class BuildConfig {
  public static final boolean DEBUG = Boolean.parseBoolean("true");
  public static final String APPLICATION_ID = "com.obderel.cae";
  public static final String BUILD_TYPE = "debug";
  public static final int VERSION_CODE = 2001;
  public static final String VERSION_NAME = "2.1.1";
  // Field from build type: debug
  public static final String BUILD_INFO_TIME = "2025/07/08-21:07:58";
  // Field from build type: debug
  public static final String BUILD_INFO_PRODUCT_BRANCH = "obderel_fw_dev";
  // Field from build type: debug
  public static final String BUILD_INFO_GIT_COMMIT = "* devuser01 d894c1d [origin/dev: 领先 1] bugfix: update Address while updateGeofence";
}
