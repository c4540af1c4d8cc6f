package com.mivirel.device;

/**
 * Server addresses. The cloud service, the update service and the weather service all default to
 * the stand-in server on this machine; a run or a test points them elsewhere by setting these
 * fields, or the system property cloud.url, before the first request.
 */
public class UrlConfig {

    public static String baseUrl = System.getProperty("cloud.url", "http://127.0.0.1:8866/");
    public static String reservedUrl = "";
    public static String updateUrl = baseUrl;
    public static String apiUrl = baseUrl;
    public static String agreementUrl = baseUrl + "agreement.html";
    public static String wechatAppId = "YOUR_WECHAT_APP_ID";
}
