/*
 * Holds one lazily created ApiService per backend and builds the JSON bodies sent through them.
 * buildRequestBody wraps the caller's content in a fixed envelope carrying reqType, a trace number
 * and a timestamp in seconds. buildRawBody sends an object as it is.
 */
package com.mivirel.device.api;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import com.alibaba.fastjson.JSONObject;
import com.mivirel.device.utils.RandomHexUtil;
import com.mivirel.device.utils.AppVersionUtil;

public class ServiceProvider {

    public static ApiService mainService = null;
    public static ApiService altService = null;
    public static ApiService thirdService=null;

    /**
     * The caller's object goes under content, and timeStamp uses integer division, so
     * 1700000123456 ms / 1000 gives 1700000123.
     */
    public static RequestBody buildRequestBody(int reqType, JSONObject object) {
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("traceNo", RandomHexUtil.randomHex(10));
        jsonObject.put("factory", "vendorthree");
        jsonObject.put("reqType", reqType);
        jsonObject.put("appId", "YOUR_APP_ID");
        jsonObject.put("timeStamp", System.currentTimeMillis() / 1000);
        jsonObject.put("version", AppVersionUtil.getVersionName());
        jsonObject.put("content", object);
        jsonObject.put("system", "Android");

        String jsonString = JSONObject.toJSONString(jsonObject);

        return RequestBody.create(MediaType.parse("application/json; charset=utf-8"), jsonString);
    }

    /**
     * Skips the envelope, so reqType, traceNo and the other envelope fields are absent unless the
     * caller adds them.
     */
    public static RequestBody buildRawBody(JSONObject object) {
        String jsonString = JSONObject.toJSONString(object);

        return RequestBody.create(MediaType.parse("application/json; charset=utf-8"), jsonString);
    }


    /**
     * Created through ServiceCreator on the first call and reused after that, as are the other two
     * services.
     */
    public static ApiService getMainService(){
        if (mainService == null) mainService = ServiceCreator.createMainService();
        return mainService;
    }

    public static ApiService getAltService(){
        if (altService == null) altService = ServiceCreator.createAltService();
        return altService;
    }

    public static ApiService getThirdService(){
        if (thirdService == null) thirdService = ServiceCreator.createThirdService();
        return thirdService;
    }
}
