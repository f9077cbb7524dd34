package com.brilafen.teacher;

/**
 * Automatically generated file. DO NOT MODIFY
 */
public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String APPLICATION_ID = "com.brilafen.teacher";
  public static final String BUILD_TYPE = "release";
  public static final String FLAVOR = "Fdteacher";
  public static final int VERSION_CODE = 201902280;
  public static final String VERSION_NAME = "1.0.1";
}
