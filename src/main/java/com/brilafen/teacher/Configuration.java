package com.brilafen.teacher;

public class Configuration {
    private static final String HTTP_TEST_URL = "http://203.0.113.10:10014";        // 测试域名
    private static final String HTTP_ONLINE_URL = "https://teacher.example";

    public static final String APP_ID = "YOUR_APP_ID";
    public static final String TEST_MODE_APP_ID = "YOUR_TEST_MODE_APP_ID";

    public static final int REQUESTCODE_CALL = 10001;
    public static final int REQUESTCODE_READ_WRITE = 10002;                      // 读写权限的请求 requestcode
    public static final int MAX_SELECT_PIC_NUM = 5;

    public static final int DEFAULT_WIDTH = 480;
    public static final int DEFAULT_HEIGHT = 640;

    /**
     * Number of items requested per page.
     */
    public static final int pageSize = 10;

    /**
     * The system property teacher.api.url, when set, points the app at another server (the local
     * backend stand-in). Otherwise release builds have DEBUG false, so they use the online address;
     * only debug builds reach the test server.
     */
    public static String getHttpUrl() {
        String url = System.getProperty("teacher.api.url");
        if (url != null) {
            return url;
        }
        if (BuildConfig.DEBUG) {
            return HTTP_TEST_URL;
        } else {
            return HTTP_ONLINE_URL;
        }
    }
}
