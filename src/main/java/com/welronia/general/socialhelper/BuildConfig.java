package com.welronia.general.socialhelper;

/**
 * Automatically generated file. DO NOT MODIFY
 */
public final class BuildConfig {
  public static final boolean DEBUG = Boolean.parseBoolean("false");
  public static final String APPLICATION_ID = "com.szgov.entrance";
  public static final String BUILD_TYPE = "release";
  public static final String FLAVOR = "";
  public static final int VERSION_CODE = -1;
  public static final String VERSION_NAME = "";
  public static final String SHARE_DESC = "share_desc";
  public static final String SHARE_ICON = "share_icon";
  public static final String SHARE_TITLE = "share_title";
  public static final String SHARE_URL = "share_url";

}
