// Stand-in for the app's cloud server: accounts, SMS codes, sessions, devices, sharing and weather
// over the app's JSON API (in-memory, loopback only).
package com.mivirel.server;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.math.BigInteger;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class CloudServer {

    private static final List<Integer> NO_SESSION = Arrays.asList(1, 2, 3, 15, 17);

    private final HttpServer http;
    private final SecureRandom random = new SecureRandom();
    private final Map<String, JSONObject> accounts = new HashMap<String, JSONObject>();
    private final Map<String, String> sessions = new HashMap<String, String>();
    private final Map<String, String> smsCodes = new HashMap<String, String>();
    private final Map<String, JSONObject> devices = new LinkedHashMap<String, JSONObject>();
    private final Map<String, String> owners = new HashMap<String, String>();
    private final Map<String, Set<String>> sharedTo = new HashMap<String, Set<String>>();
    private final Map<String, String> shareCodes = new HashMap<String, String>();
    private final Map<String, JSONObject> types = new LinkedHashMap<String, JSONObject>();
    private final Map<String, JSONObject> models = new LinkedHashMap<String, JSONObject>();

    private CloudServer(HttpServer http) {
        this.http = http;
        addType("1203", "门锁", "智能门锁", "1203A", "1203S");
        addType("1212", "智能开关", "智能开关", "1212A", "1212B");
        addType("1218", "智能插座", "智能插座", "1218A");
        http.createContext("/", this::handle);
    }

    public static CloudServer start(int port) {
        try {
            CloudServer server = new CloudServer(HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0));
            server.http.start();
            return server;
        } catch (IOException e) {
            throw new IllegalStateException("cannot start cloud server on port " + port, e);
        }
    }

    public void stop() {
        http.stop(0);
    }

    public int getPort() {
        return http.getAddress().getPort();
    }

    public String getBaseUrl() {
        return "http://127.0.0.1:" + getPort() + "/";
    }

    public static void main(String[] args) {
        CloudServer server = start(args.length > 0 ? Integer.parseInt(args[0]) : 8866);
        System.out.println("Cloud server running at " + server.getBaseUrl());
    }

    public synchronized void addAccount(String mobile, String password) {
        createAccount(mobile, password, null);
    }

    public synchronized JSONObject addDevice(String ownerMobile, String devCode, String devType,
                                             String devModel, String name) {
        if (devices.containsKey(devCode)) {
            throw new IllegalArgumentException("device already exists: " + devCode);
        }
        JSONObject type = types.containsKey(devType) ? types.get(devType) : new JSONObject();
        JSONObject model = models.containsKey(devModel) ? models.get(devModel) : new JSONObject();
        int h = devCode.hashCode();
        String mac = String.format("A4:C1:%02X:%02X:%02X:%02X", h >>> 24, (h >>> 16) & 0xFF, (h >>> 8) & 0xFF, h & 0xFF);
        JSONObject d = obj("devCode", devCode, "devModel", devModel == null ? "" : devModel, "devType", devType,
                "gwCode", "", "gwId", 0, "mac", mac, "name", name, "online", 1,
                "typeName", str(type.getString("name")), "typeIcon", str(type.getString("typeIcon")),
                "indexIcon", str(model.getString("indexIcon")), "isShare", 0, "battery", "100",
                "config", obj("color", "4CAF50", "onoff", "0"), "values", new JSONArray());
        devices.put(devCode, d);
        owners.put(devCode, ownerMobile);
        return d;
    }

    public synchronized String createShareCode(String devCode) {
        if (!devices.containsKey(devCode)) {
            throw new IllegalArgumentException("no such device: " + devCode);
        }
        String code;
        do {
            code = digits(8);
        } while (shareCodes.containsKey(code));
        shareCodes.put(code, devCode);
        return code;
    }

    /** The device shows in the account's second list (reqType 32), as a share it accepted would. */
    public synchronized void shareDevice(String devCode, String mobile) {
        if (!sharedTo.containsKey(devCode)) {
            sharedTo.put(devCode, new LinkedHashSet<String>());
        }
        sharedTo.get(devCode).add(mobile);
    }

    public synchronized String deviceModel(String devCode) {
        return devices.get(devCode).getString("devModel");
    }

    public synchronized String lastSmsCode(String mobile) {
        return smsCodes.get(mobile);
    }

    private void handle(HttpExchange ex) throws IOException {
        try {
            String path = ex.getRequestURI().getPath();
            if (path.endsWith("SmartAppService/appService")) {
                JSONObject body = null;
                try {
                    body = JSON.parseObject(new String(readAll(ex.getRequestBody()), StandardCharsets.UTF_8));
                } catch (RuntimeException e) {
                    // answered below as a bad request
                }
                if (!"POST".equals(ex.getRequestMethod()) || body == null) {
                    send(ex, 400, reply(1, "请求格式错误").toJSONString());
                    return;
                }
                String answer;
                synchronized (this) {
                    answer = dispatch(body, ex.getRequestHeaders().getFirst("token")).toJSONString();
                }
                send(ex, 200, answer);
            } else if (path.endsWith("public/rest/weather")) {
                String location = queryParam(ex.getRequestURI().getRawQuery(), "location");
                if (location == null || location.trim().isEmpty()) {
                    send(ex, 400, obj("status", "missing location").toJSONString());
                } else {
                    send(ex, 200, weather(location).toJSONString());
                }
            } else {
                send(ex, 404, obj("status", "not found").toJSONString());
            }
        } finally {
            ex.close();
        }
    }

    private static void send(HttpExchange ex, int status, String json) throws IOException {
        byte[] bytes = json.getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        ex.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(bytes);
        }
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream buf = new ByteArrayOutputStream();
        byte[] chunk = new byte[4096];
        for (int n; (n = in.read(chunk)) > 0; ) {
            buf.write(chunk, 0, n);
        }
        return buf.toByteArray();
    }

    private static String queryParam(String rawQuery, String name) throws IOException {
        for (String pair : rawQuery == null ? new String[0] : rawQuery.split("&")) {
            String[] kv = pair.split("=", 2);
            if (name.equals(URLDecoder.decode(kv[0], "UTF-8"))) {
                return kv.length < 2 ? "" : URLDecoder.decode(kv[1], "UTF-8");
            }
        }
        return null;
    }

    private static JSONObject weather(String city) {
        int h = city.hashCode();
        int high = 12 + Math.floorMod(h, 20);
        int low = high - 4 - Math.floorMod(h / 20, 7);
        JSONObject day = obj("date", new SimpleDateFormat("yyyy-MM-dd").format(new Date()),
                "text_day", "晴", "text_night", "多云", "high", String.valueOf(high), "low", String.valueOf(low));
        JSONObject result = obj("location", obj("name", city), "daily", array(day));
        return obj("results", array(result));
    }

    private synchronized JSONObject dispatch(JSONObject body, String headerToken) {
        int reqType = body.getIntValue("reqType");
        Object raw = body.get("content");
        JSONObject c = raw instanceof JSONObject ? (JSONObject) raw
                : raw instanceof String && !((String) raw).isEmpty() ? JSON.parseObject((String) raw) : new JSONObject();
        String token = c.getString("token");
        if (!NO_SESSION.contains(reqType) && isEmpty(token)) {
            token = headerToken;
        }
        if (NO_SESSION.contains(reqType) ? !isEmpty(token) && !sessions.containsKey(token)
                : isEmpty(token) || !sessions.containsKey(token)) {
            return reply(9006, "登录已失效");
        }
        String me = token == null ? null : sessions.get(token);
        String mobile = c.getString("mobile");
        String devCode = c.getString("devCode");
        switch (reqType) {
            case 17:
                return accounts.containsKey(mobile) ? ok("该手机号已注册").fluentPut("unused", 0)
                        : ok("可以注册").fluentPut("unused", 1);
            case 15:
                if (isEmpty(mobile)) {
                    return reply(1, "手机号不能为空");
                }
                smsCodes.put(mobile, digits(6));
                System.out.println("SMS to " + mobile + ": " + smsCodes.get(mobile));
                return ok("验证码已发送");
            case 1:
                if (isEmpty(mobile) || !checkCode(mobile, c.getString("verCode"))) {
                    return reply(1, "验证码错误");
                } else if (accounts.containsKey(mobile)) {
                    return reply(1, "该手机号已注册");
                } else if (isEmpty(c.getString("password"))) {
                    return reply(1, "密码不能为空");
                }
                createAccount(mobile, c.getString("password"), c.getString("nickName"));
                smsCodes.remove(mobile);
                return ok("注册成功");
            case 3:
                if (isEmpty(mobile) || !accounts.containsKey(mobile)) {
                    return reply(1, "该手机号未注册");
                } else if (!checkCode(mobile, c.getString("verCode"))) {
                    return reply(1, "验证码错误");
                } else if (isEmpty(c.getString("newPwd"))) {
                    return reply(1, "密码不能为空");
                }
                accounts.get(mobile).put("password", c.getString("newPwd"));
                smsCodes.remove(mobile);
                return ok("密码重置成功");
            case 2:
                return login(mobile, c.getString("password"));
            case 6:
            case 34:
                return deviceList(me, c, false);
            case 32:
                return deviceList(me, c, true);
            case 7:
                return catalogue(c.getString("devType"));
            case 12:
                return modifyDevice(owned(me, devCode), c);
            case 25: {
                JSONObject d = owned(me, devCode) != null || isSharedTo(me, devCode) ? devices.get(devCode) : null;
                if (d == null) {
                    return reply(1, "设备不存在");
                } else if (d.getIntValue("online") != 1) {
                    return reply(1, "设备离线");
                } else if (!c.containsKey("onoff")) {
                    return ok("开锁成功");
                }
                d.getJSONObject("config").put("onoff", c.getString("onoff"));
                return ok("操作成功");
            }
            case 30:
                if (owned(me, devCode) == null) {
                    return reply(1, "设备不存在");
                }
                return ok("分享成功").fluentPut("shareCode", createShareCode(devCode));
            case 31: {
                String shareCode = c.getString("shareCode");
                String shared = isEmpty(shareCode) ? null : shareCodes.get(shareCode);
                if (shared == null || !devices.containsKey(shared)) {
                    return reply(1, "分享码无效");
                } else if (me.equals(owners.get(shared))) {
                    return reply(1, "不能添加自己的设备");
                }
                shareDevice(shared, me);
                return ok("添加成功");
            }
            case 14:
                if (owned(me, devCode) != null) {
                    devices.remove(devCode);
                    owners.remove(devCode);
                    sharedTo.remove(devCode);
                    shareCodes.values().removeIf(devCode::equals);
                } else if (isSharedTo(me, devCode)) {
                    sharedTo.get(devCode).remove(me);
                } else {
                    return reply(1, "设备不存在");
                }
                return ok("删除成功");
            default:
                return reply(1, "不支持的请求");
        }
    }

    private JSONObject login(String mobile, String password) {
        JSONObject account = mobile == null ? null : accounts.get(mobile);
        if (account == null || password == null || !password.equals(account.getString("password"))) {
            return reply(1, "账号或密码错误");
        }
        String token = String.format("%032x", new BigInteger(128, random));
        sessions.put(token, mobile);
        JSONObject userInfo = new JSONObject(new LinkedHashMap<String, Object>(account));
        userInfo.remove("password");
        userInfo.put("token", token);
        return ok("登录成功").fluentPut("token", token).fluentPut("userInfo", userInfo);
    }

    private JSONObject deviceList(String me, JSONObject c, boolean shared) {
        List<JSONObject> found = new ArrayList<JSONObject>();
        for (String code : devices.keySet()) {
            JSONObject d = devices.get(code);
            boolean listed = shared ? isSharedTo(me, code) : me.equals(owners.get(code));
            if (listed && matches(d, c, "devModel") && matches(d, c, "gwCode") && matches(d, c, "devType")) {
                found.add(new JSONObject(new LinkedHashMap<String, Object>(d)).fluentPut("isShare", shared ? 1 : 0));
            }
        }
        int offset = Math.min(found.size(), Math.max(0, c.getIntValue("offset")));
        int length = c.getIntValue("length");
        int end = length > 0 ? Math.min(found.size(), offset + length) : found.size();
        return ok("成功").fluentPut("devStatusList", new JSONArray(new ArrayList<Object>(found.subList(offset, end))));
    }

    private JSONObject catalogue(String devType) {
        if (isEmpty(devType)) {
            return ok("成功").fluentPut("devTypeList", new JSONArray(new ArrayList<Object>(types.values())));
        }
        JSONArray list = new JSONArray();
        for (JSONObject m : models.values()) {
            if (devType.equals(m.getString("deviceType"))) {
                list.add(m);
            }
        }
        return ok("成功").fluentPut("devModelList", list);
    }

    private JSONObject modifyDevice(JSONObject d, JSONObject c) {
        if (d == null) {
            return reply(1, "设备不存在");
        }
        if (!isEmpty(c.getString("devName"))) {
            d.put("name", c.getString("devName"));
        }
        if (!isEmpty(c.getString("color"))) {
            d.getJSONObject("config").put("color", c.getString("color"));
        }
        String model = c.getString("devModel");
        if (!isEmpty(model)) {
            d.put("devModel", model);
            if (models.containsKey(model)) {
                d.put("indexIcon", models.get(model).getString("indexIcon"));
            }
        }
        return ok("修改成功");
    }

    private void createAccount(String mobile, String password, String nickName) {
        String nick = isEmpty(nickName) ? "用户" + mobile.substring(Math.max(0, mobile.length() - 4)) : nickName;
        accounts.put(mobile, obj("mobile", mobile, "password", password, "nickName", nick, "userName", mobile,
                "signature", "", "sex", 1, "headimgUrl", ""));
    }

    private void addType(String type, String name, String productName, String... modelNames) {
        types.put(type, obj("deviceType", type, "name", name, "productName", productName,
                "iconUrl", icon(type), "typeIcon", icon(type)));
        for (String m : modelNames) {
            models.put(m, obj("modelName", m, "productName", productName + " " + m, "name", name, "deviceType", type,
                    "typeIcon", icon(type), "iconUrl", icon(m), "indexIcon", icon(m + "_index")));
        }
    }

    private String icon(String name) {
        return getBaseUrl() + "icons/" + name + ".png";
    }

    private JSONObject owned(String me, String devCode) {
        return devCode != null && me.equals(owners.get(devCode)) ? devices.get(devCode) : null;
    }

    private boolean isSharedTo(String me, String devCode) {
        return devCode != null && sharedTo.containsKey(devCode) && sharedTo.get(devCode).contains(me);
    }

    private static boolean matches(JSONObject d, JSONObject c, String field) {
        return isEmpty(c.getString(field)) || c.getString(field).equals(d.getString(field));
    }

    private boolean checkCode(String mobile, String code) {
        return !isEmpty(code) && code.equals(smsCodes.get(mobile));
    }

    private String digits(int n) {
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < n; i++) {
            sb.append(random.nextInt(10));
        }
        return sb.toString();
    }

    private static boolean isEmpty(String s) {
        return s == null || s.isEmpty();
    }

    private static String str(String s) {
        return s == null ? "" : s;
    }

    private static JSONObject obj(Object... keysAndValues) {
        JSONObject o = new JSONObject(true);
        for (int i = 0; i < keysAndValues.length; i += 2) {
            o.put((String) keysAndValues[i], keysAndValues[i + 1]);
        }
        return o;
    }

    private static JSONArray array(Object item) {
        JSONArray a = new JSONArray();
        a.add(item);
        return a;
    }

    private static JSONObject ok(String msg) {
        return reply(0, msg);
    }

    private static JSONObject reply(int code, String msg) {
        return obj("retCode", code, "retMsg", msg);
    }
}
