package com.welronia.general.common;

public final class BuildConfig {
  public static final boolean DEBUG = false;
  @Deprecated
  public static final String APPLICATION_ID = "com.welronia.general.common";
  public static final String BUILD_TYPE = "release";
  public static final String FLAVOR = "";
  public static final int VERSION_CODE = 20200609;
  public static final String VERSION_NAME = "0.1.0";
  public static final boolean IS_DEBUG = false;
  public static final String ONLINE_HOST1 = "https://host-one.example/";
  public static final String ONLINE_HOST2 = "https://host-two.example/";
  public static final boolean IS_ONLINE_HOST = true;
  public static final String LIBRARY_PACKAGE_NAME = "com.welronia.general.common";
}
