package com.dortefen.zpb.settle.in;

/**
 * Automatically generated file. DO NOT MODIFY
 */
public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String LIBRARY_PACKAGE_NAME = "com.dortefen.zpb.settle.in";
  public static final String BUILD_TYPE = "release";
  public static final String BUILD_FLAVOR = "wuba";
}
