package com.dortefen.xxzl.core;

public final class BuildConfig {

  public static final String BUILD_TYPE = "release";
  public static final boolean DEBUG = false;
  public static final String PACKAGE_NAME = "com.dortefen.xxzl.core";
  public static final String CHANNEL = "online";
  public static final int VERSION_CODE = 1;
  public static final String VERSION_NAME = "1.0";
}
