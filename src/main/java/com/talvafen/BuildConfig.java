package com.talvafen;

public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String APPLICATION_ID = "com.talvafen";
  public static final String BUILD_TYPE = "release";
  public static final int VERSION_CODE = 590;
  public static final String VERSION_NAME = "9.22.7";

  public static final String BASE_URL = "https://prod-mobile-apis.app.example/";
  public static final String REMOTE_CONFIG_LATEST_BUILD = "app_latest_build_android_prod";
  public static final String BASE_URL_SOCIAL = "https://prod-social-apis.app.example/";
  public static final String BUCKET_NAME = "example-project.appspot.com";
  public static final boolean PRODUCTION = true;
  public static final String TOPIC_GENERAL_USER_FEED_UPDATES =
      "/topics/general-user-feed-updates-prod";
}
