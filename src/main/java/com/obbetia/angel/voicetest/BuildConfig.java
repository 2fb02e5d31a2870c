package com.obbetia.angel.voicetest;

public final class BuildConfig {
  public static final boolean DEBUG = true;
  public static final String LIBRARY_PACKAGE_NAME = "com.obbetia.angel.voicetest";
  /**
   * @deprecated APPLICATION_ID is misleading in libraries. For the library package name use LIBRARY_PACKAGE_NAME
   */
  @Deprecated
  public static final String APPLICATION_ID = "com.obbetia.angel.voicetest";
  public static final String BUILD_TYPE = "debug";
  public static final String FLAVOR = "";
  public static final int VERSION_CODE = 407;
  public static final String VERSION_NAME = "4.1.7";
  public static final String COMMIT_ID = "";
  public static final String BUILD_TIME = "2025-11-28 17:01:10";
}
