package com.belvarel.maps;

public final class BuildConfig {
    public static final boolean DEBUG = Boolean.parseBoolean("false");
    public static final String APPLICATION_ID = "abc.mansion.forminecraft";
    public static final String BUILD_TYPE = "release";
    public static final String FLAVOR = "houston";
    public static final int VERSION_CODE = 1;
    public static final String VERSION_NAME = "2.3.1";
    public static final String API_URL = "https://203.0.113.10:8090/api/v1/";
}
