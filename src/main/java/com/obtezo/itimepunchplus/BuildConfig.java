package com.obtezo.itimepunchplus;

/**
 * Automatically generated file. DO NOT MODIFY
 */
public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String APPLICATION_ID = "com.obtezo.itimepunchplus";
  public static final String BUILD_TYPE = "release";
  public static final String VERSION_NAME = "8.35";
  // Field from default config.
  public static final int VERSION_CODE = 73;
}
