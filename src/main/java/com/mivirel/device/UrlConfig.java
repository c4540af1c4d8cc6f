package com.mivirel.device;

/**
 * Server addresses. The cloud service, the update service and the weather service all default to
 * the stand-in server on this machine; a run or a test points them elsewhere by setting these
 * fields, or the system property cloud.url, before the first request.
 */
public class UrlConfig {

    /**
     * Read once when the class loads. Setting cloud.url after that has no effect.
     */
    public static String baseUrl = System.getProperty("cloud.url", "http://127.0.0.1:8866/");
    public static String reservedUrl = "";
    public static String updateUrl = baseUrl;
    public static String apiUrl = baseUrl;
    public static String agreementUrl = baseUrl + "agreement.html";
    public static String wechatAppId = "YOUR_WECHAT_APP_ID";
    public static String aboutUsUrl = baseUrl + "about.html";
    public static String privacyUrl = baseUrl + "terms.html";
    public static String helpUrl = baseUrl + "help/app_help.mp4";
    /** The map service's reverse geocoder, and the page that shows a device's pairing pictures. */
    public static String mapApiUrl = baseUrl;
    public static String appEntryPath = baseUrl + "pairing.html";
    /** The object storage that keeps uploaded pictures, and its keys. */
    public static String ossEndpoint = baseUrl;
    public static String ossBucket = "zhihuijia";
    public static String ossAccessKeyId = "YOUR_OSS_ACCESS_KEY_ID";
    public static String ossAccessKeySecret = "YOUR_OSS_ACCESS_KEY_SECRET";
    /** The port gateways listen on for the Wi-Fi a smart-config task sends. */
    public static int smartConfigPort = 18266;
}
