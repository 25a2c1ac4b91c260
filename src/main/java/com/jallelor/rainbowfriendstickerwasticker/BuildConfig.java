package com.jallelor.rainbowfriendstickerwasticker;

public final class BuildConfig {
   public static final String APPLICATION_ID = "com.jallelor.rainbowfriendstickerwasticker";
   public static final String BASE_URL = "https://sticker-server.example/app_data/rainbow_gif/";
   public static final String BUILD_TYPE = "release";
   public static final String CONTENT_PROVIDER_AUTHORITY = "com.jallelor.rainbowfriendstickerwasticker.stickercontentprovider";
   public static final boolean DEBUG = false;
   public static final int VERSION_CODE = 4;
   public static final String VERSION_NAME = "1.0.4";
}
