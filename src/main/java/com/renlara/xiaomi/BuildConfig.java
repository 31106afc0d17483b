package com.renlara.xiaomi;

public final class BuildConfig {
    public static final boolean DEBUG = Boolean.parseBoolean("true");
    public static final boolean LOG_DEBUG = true;
    public static final String APPLICATION_ID = "com.renlara.sqh5.mi";
    public static final String BUILD_TYPE = "debug";
    public static final int VERSION_CODE = 813961;
    public static final String VERSION_NAME = "1.9.0";
    public static final String PRODUCT_ID = "sqh5.gem.pay6";
}
