// Stand-in for the app's cloud server: accounts, SMS codes, sessions, devices and their commands,
// histories, timers, sharing and weather over the app's JSON API (in-memory, loopback only); it
// pushes to the app through the push SDK's stand-in.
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
    private static final List<String> MOTOR_CURTAINS = Arrays.asList("1242A", "1246");

    private final HttpServer http;
    private final SecureRandom random = new SecureRandom();
    private final Map<String, JSONObject> accounts = new HashMap<String, JSONObject>();
    private final Map<String, String> sessions = new HashMap<String, String>();
    private final Map<String, String> smsCodes = new HashMap<String, String>();
    private final Map<String, JSONObject> devices = new LinkedHashMap<String, JSONObject>();
    private final Map<String, String> owners = new HashMap<String, String>();
    private final Map<String, Set<String>> sharedTo = new HashMap<String, Set<String>>();
    private final Map<String, String> shareCodes = new HashMap<String, String>();
    private final Map<String, String> shareAllKeys = new HashMap<String, String>();
    private final Map<String, JSONObject> types = new LinkedHashMap<String, JSONObject>();
    private final Map<String, JSONObject> models = new LinkedHashMap<String, JSONObject>();
    private final Map<String, JSONArray> records = new HashMap<String, JSONArray>();
    private final Map<String, JSONArray> timers = new HashMap<String, JSONArray>();
    private final Map<String, String> clientIds = new HashMap<String, String>();
    private final Map<String, JSONObject> gateways = new LinkedHashMap<String, JSONObject>();
    private final Map<String, String> gatewayOwners = new HashMap<String, String>();
    private final Map<String, byte[]> files = new HashMap<String, byte[]>();
    private String newestVersion = "1.0.0";
    private final Map<String, JSONObject> pairings = new HashMap<String, JSONObject>();
    private final Map<String, JSONArray> params = new HashMap<String, JSONArray>();
    private int nextSceneId = 1;

    private CloudServer(HttpServer http) {
        this.http = http;
        addType("1203", "门锁", "智能门锁", "1203A");
        addType("1203S", "单机门锁", "单机门锁", "1203S");
        addType("1212", "智能开关", "智能开关", "1212A", "1212B");
        addType("1218", "智能插座", "智能插座", "1218A");
        addType("1206", "电表", "智能电表", "1206A");
        addType("1208", "门磁", "门窗磁", "1208A");
        addType("1209", "人体感应器", "人体感应器", "1209A");
        addType("1211", "温湿度传感器", "温湿度传感器", "1211A");
        addType("1220", "烟雾报警器", "烟雾报警器", "1220A");
        addType("1242", "窗帘", "单轨窗帘", "1242M");
        addType("1242A", "窗帘电机", "窗帘电机", "1242B");
        addType("1236", "空调", "空调控制器", "1236A");
        addType("1203B", "蓝牙门锁", "蓝牙门锁");
        addParams("1203", "门锁开启");
        addParams("1208", "门窗打开", "门窗关闭");
        addParams("1209", "有人移动", "无人移动");
        addParams("1211", "温度过高", "温度过低", "湿度过高", "湿度过低");
        addParams("1212", "开关打开", "开关关闭");
        addParams("1218", "插座打开", "插座关闭");
        addParams("1220", "烟雾报警");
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
        // The MAC comes from the devCode's hash code, so the same code always gets the same MAC; a
        // real device reports its own.
        String mac = String.format("A4:C1:%02X:%02X:%02X:%02X", h >>> 24, (h >>> 16) & 0xFF, (h >>> 8) & 0xFF, h & 0xFF);
        JSONObject d = obj("devCode", devCode, "devModel", devModel == null ? "" : devModel, "devType", devType,
                "gwCode", "", "gwId", 0, "mac", mac, "name", name, "online", 1,
                "typeName", str(type.getString("name")), "typeIcon", str(type.getString("typeIcon")),
                "indexIcon", str(model.getString("indexIcon")), "isShare", 0, "battery", "100",
                "config", obj("color", "4CAF50", "onoff", "0", "temp", 26, "fan", 1, "mode", 3), "values", new JSONArray());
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

    /** A "key1|key2" pair that shares all of the account's devices (reqType 36). */
    public synchronized String createShareAllKeys(String mobile) {
        String keys;
        do {
            keys = digits(6) + "|" + digits(6);
        } while (shareAllKeys.containsKey(keys));
        shareAllKeys.put(keys, mobile);
        return keys;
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

    /** A reading of the device, kept in its history (reqType 10) and shown as its latest value. */
    public synchronized JSONObject addRecord(String devCode, long timeSeconds, JSONObject reading) {
        Date at = new Date(timeSeconds * 1000);
        JSONObject record = new JSONObject(new LinkedHashMap<String, Object>(reading));
        record.put("time", timeSeconds);
        record.put("hms", new SimpleDateFormat("HH:mm:ss").format(at));
        record.put("week", new SimpleDateFormat("EEE", java.util.Locale.CHINA).format(at));
        if (!records.containsKey(devCode)) {
            records.put(devCode, new JSONArray());
        }
        records.get(devCode).add(record);
        devices.get(devCode).put("values", array(record));
        return record;
    }

    public synchronized void setOnline(String devCode, boolean online) {
        devices.get(devCode).put("online", online ? 1 : 0);
    }

    public synchronized JSONObject device(String devCode) {
        return devices.get(devCode);
    }

    public synchronized JSONObject addGateway(String ownerMobile, String gwCode, String gwMac, String gwName, boolean online) {
        JSONObject gateway = obj("gwCode", gwCode, "gwMac", gwMac, "gwName", gwName, "online", online ? 1 : 0);
        gateways.put(gwCode, gateway);
        gatewayOwners.put(gwCode, ownerMobile);
        return gateway;
    }

    public synchronized JSONObject gateway(String gwCode) {
        return gateways.get(gwCode);
    }

    /** The gateway with this MAC joined the network: it is marked online and its owner's app told. */
    public void gatewayOnline(String gwMac) {
        String owner = null;
        synchronized (this) {
            for (JSONObject gateway : gateways.values()) {
                if (gwMac.equals(gateway.getString("gwMac"))) {
                    gateway.put("online", 1);
                    owner = gatewayOwners.get(gateway.getString("gwCode"));
                }
            }
        }
        if (owner != null && clientId(owner) != null) {
            push(clientId(owner), obj("alert", 0, "type", 7, "online", 1, "mac", gwMac));
        }
    }

    /**
     * The device of a pairing (reqType 5) joins through its gateway: it is added to the account and
     * the app told, by type 10 with its devCode, or by type 8 with the pairing's cmdId.
     */
    public String joinDevice(String cmdId, boolean reportByCode) {
        String owner;
        String code;
        synchronized (this) {
            JSONObject pairing = pairings.remove(cmdId);
            owner = pairing.getString("owner");
            code = "D" + pairing.getString("devMac").replace(":", "");
            addDevice(owner, code, pairing.getString("devType"), pairing.getString("devModel"), pairing.getString("devName"))
                    .fluentPut("mac", pairing.getString("devMac")).fluentPut("gwCode", pairing.getString("gwCode"));
        }
        if (clientId(owner) != null) {
            push(clientId(owner), reportByCode ? obj("alert", 0, "type", 10, "devCode", code)
                    : obj("alert", 0, "type", 8, "retCode", 0, "cmdId", cmdId));
        }
        return code;
    }

    /** The version the update service offers as the newest. */
    public synchronized void setNewestVersion(String version) {
        newestVersion = version;
    }

    public synchronized JSONObject account(String mobile) {
        return accounts.get(mobile);
    }

    /** A file uploaded to the object storage, by its path. */
    public synchronized byte[] file(String path) {
        return files.get(path);
    }

    /** The last push client id the account logged in with. */
    public synchronized String clientId(String mobile) {
        return clientIds.get(mobile);
    }

    /** Pushes a payload to the app installed under clientId; false when no such app listens. */
    public boolean push(String clientId, JSONObject payload) {
        return com.igexin.sdk.PushManager.getInstance().push(clientId, payload.toJSONString().getBytes(StandardCharsets.UTF_8));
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
            } else if (path.endsWith("geocoder/v2/")) {
                String location = queryParam(ex.getRequestURI().getRawQuery(), "location");
                // The location comes back as labelled coordinates, not the address near them that
                // a real reverse geocoder gives.
                send(ex, 200, obj("status", 0, "result", obj("formatted_address", "北纬" + location.replace(",", " 东经"),
                        "sematic_description", "附近")).toJSONString());
            } else if (path.endsWith("public/rest/update")) {
                synchronized (this) {
                    send(ex, 200, ok("成功").fluentPut("versionName", newestVersion)
                            .fluentPut("content", "版本 " + newestVersion).fluentPut("downloadUrl", getBaseUrl() + "download.html").toJSONString());
                }
            } else if ("PUT".equals(ex.getRequestMethod())) {
                byte[] body = readAll(ex.getRequestBody());
                synchronized (this) {
                    files.put(path, body);
                }
                // This ETag is the hex of the bytes' Java hash code, where OSS gives the content's
                // MD5 for a simple upload.
                ex.getResponseHeaders().set("ETag", "\"" + Integer.toHexString(Arrays.hashCode(body)) + "\"");
                ex.getResponseHeaders().set("x-oss-request-id", digits(8));
                ex.sendResponseHeaders(200, -1);
            } else if (file(path) != null) {
                byte[] body = file(path);
                ex.sendResponseHeaders(200, body.length);
                ex.getResponseBody().write(body);
            } else if (path.endsWith(".html") || path.endsWith(".mp4")) {
                // Any .html or .mp4 path that was not uploaded gets a placeholder page naming the
                // path, with no real page or video behind it.
                byte[] page = ("<html><body>" + path + "</body></html>").getBytes(StandardCharsets.UTF_8);
                ex.getResponseHeaders().set("Content-Type", "text/html; charset=utf-8");
                ex.sendResponseHeaders(200, page.length);
                ex.getResponseBody().write(page);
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
        // No forecast is fetched: the city name's hash fixes the day, so the high is always 12 to
        // 31 and the low 4 to 10 below it.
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
        if (reqType == 5 && "1203B".equals(c.getString("devType"))) {
            return bindBluetoothLock(me, c);
        }
        switch (reqType) {
            case 17:
                return accounts.containsKey(mobile) ? ok("该手机号已注册").fluentPut("unused", 0)
                        : ok("可以注册").fluentPut("unused", 1);
            case 15:
                if (isEmpty(mobile)) {
                    return reply(1, "手机号不能为空");
                }
                // The code is only printed and kept for lastSmsCode; no text message goes out, and
                // a new request replaces the old code.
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
            case 2: {
                JSONObject reply = login(mobile, c.getString("password"));
                if (reply.getIntValue("retCode") == 0 && !isEmpty(c.getString("clientId"))) {
                    clientIds.put(mobile, c.getString("clientId"));
                }
                return reply;
            }
            case 10:
                return history(me, devCode, c);
            case 5:
                return pair(me, c);
            case 4: {
                String gwMac = c.getString("gwMac");
                if (isEmpty(gwMac) || isEmpty(c.getString("gwName"))) {
                    return reply(1, "网关名称和MAC不能为空");
                }
                for (JSONObject g : gateways.values()) {
                    if (gwMac.equals(g.getString("gwMac"))) {
                        return reply(1, "网关已被绑定");
                    }
                }
                JSONObject gateway = addGateway(me, "G" + gwMac.replace(":", ""), gwMac, c.getString("gwName"), false)
                        .fluentPut("address", str(c.getString("address")));
                return ok("添加成功").fluentPut("gwList", array(gateway));
            }
            case 38: {
                JSONObject model = models.get(c.getString("devModel"));
                if (model == null) {
                    return reply(1, "设备型号不存在");
                }
                String m = model.getString("modelName");
                return ok("成功").fluentPut("devModel", obj("connGif", icon(m + "_conn.gif"), "connImg", icon(m + "_conn"),
                        "typeIcon", model.getString("typeIcon")));
            }
            case 50: {
                String mac = c.getString("devMac");
                if (isEmpty(mac) || isEmpty(c.getString("devName"))) {
                    return reply(1, "设备名称和MAC不能为空");
                }
                if (deviceWithMac(mac) != null) {
                    return reply(1, "设备已被绑定");
                }
                String code = "S" + mac.replace(":", "");
                addDevice(me, code, c.getString("devType"), c.getString("devModel"), c.getString("devName")).put("mac", mac);
                return ok("添加成功").fluentPut("devCode", code);
            }
            case 8: {
                JSONArray list = new JSONArray();
                for (JSONObject gateway : gateways.values()) {
                    if (me.equals(gatewayOwners.get(gateway.getString("gwCode")))
                            && (c.getIntValue("online") != 1 || gateway.getIntValue("online") == 1)) {
                        list.add(gateway);
                    }
                }
                return ok("成功").fluentPut("gwList", list);
            }
            case 51:
            case 26: {
                String gwCode = c.getString("gwCode");
                if (gwCode == null || !me.equals(gatewayOwners.get(gwCode))) {
                    return reply(1, "网关不存在");
                } else if (reqType == 26) {
                    gateways.remove(gwCode);
                    gatewayOwners.remove(gwCode);
                    return ok("解绑成功");
                } else if (isEmpty(c.getString("gwName"))) {
                    return reply(1, "名称不能为空");
                }
                gateways.get(gwCode).put("gwName", c.getString("gwName"));
                return ok("修改成功");
            }
            case 20: {
                if (isEmpty(mobile) || !checkCode(mobile, c.getString("verCode"))) {
                    return reply(1, "验证码错误");
                } else if (accounts.containsKey(mobile)) {
                    return reply(1, "该手机号已注册");
                }
                JSONObject account = accounts.remove(me);
                account.put("mobile", mobile);
                account.put("userName", mobile);
                accounts.put(mobile, account);
                for (Map.Entry<String, String> owner : owners.entrySet()) {
                    if (owner.getValue().equals(me)) {
                        owner.setValue(mobile);
                    }
                }
                sessions.values().removeIf(me::equals);
                smsCodes.remove(mobile);
                return ok("修改成功");
            }
            case 49: {
                JSONObject account = accounts.get(me);
                boolean changed = false;
                for (String field : new String[]{"nickName", "signature", "sex", "headimgUrl"}) {
                    if (c.containsKey(field)) {
                        account.put(field, "sex".equals(field) ? (Object) c.getIntValue(field) : c.getString(field));
                        changed = true;
                    }
                }
                return changed ? ok("修改成功") : reply(1, "没有要修改的内容");
            }
            case 37:
            case 48:
                return control(me, devCode, c);
            case 45:
                return saveTimer(me, devCode, c);
            case 46:
                if (usable(me, devCode) == null) {
                    return reply(1, "设备不存在");
                }
                return ok("成功").fluentPut("timerTaskList", timersOf(devCode));
            case 47: {
                if (usable(me, devCode) == null) {
                    return reply(1, "设备不存在");
                }
                JSONObject timer = timer(c.getIntValue("sceneId"));
                if (timer == null || !timersOf(devCode).remove(timer)) {
                    return reply(1, "定时不存在");
                }
                return ok("删除成功");
            }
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
                } else if (!c.containsKey("onoff") || LOCK_TYPES.contains(d.getString("devType"))) {
                    return ok("开锁成功");
                }
                d.getJSONObject("config").put("onoff", c.getString("onoff"));
                return ok("操作成功");
            }
            case 30:
                if (c.getIntValue("isSingle") == 1) {
                    devCode = codeOfMac(me, devCode);
                }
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
            case 36: {
                String friend = shareAllKeys.get(c.getString("key1") + "|" + c.getString("key2"));
                if (friend == null) {
                    return reply(1, "分享码无效");
                } else if (friend.equals(me)) {
                    return reply(1, "不能添加自己的设备");
                }
                for (String code : devices.keySet()) {
                    if (friend.equals(owners.get(code))) {
                        shareDevice(code, me);
                    }
                }
                return ok("添加成功");
            }
            case 14:
                if (owned(me, devCode) != null) {
                    removeDevice(devCode);
                } else if (isSharedTo(me, devCode)) {
                    sharedTo.get(devCode).remove(me);
                } else {
                    return reply(1, "设备不存在");
                }
                return ok("删除成功");
            case 40:
                return ok("成功");
            case 41:
                return deviceParams(c.getString("devModel"), c.getString("paramType"));
            case 21:
                return saveLockPassword(me, devCode, c);
            case 22:
                return deleteLockPassword(me, devCode, c.getString("keyId"));
            case 23:
                return lockPasswords(me, devCode, c.getInteger("type"));
            case 27:
                return modifyDevice(owned(me, codeOfMac(me, c.getString("devMac"))), c);
            case 28:
                return deleteByMac(me, c.getString("devMac"));
            case 29:
                return temporaryPassword(me, c);
            default:
                return reply(1, "不支持的请求");
        }
    }

    private JSONObject history(String me, String devCode, JSONObject c) {
        if (usable(me, devCode) == null) {
            return reply(1, "设备不存在");
        }
        List<Object> newest = new ArrayList<Object>(records.containsKey(devCode) ? records.get(devCode) : new JSONArray());
        java.util.Collections.reverse(newest);
        return ok("成功").fluentPut("data", obj("values", page(newest, c)));
    }

    /**
     * reqType 37: a gang ("num" and "onoff"), a curtain ("num" and "open": the monorail keeps its
     * state, the motor one state per "num", the gauze screen then the curtain), or an air
     * conditioner ("fan", "mode", "onoff", or "temp" steps up or down by "dir"). reqType 48: a
     * lamp's "brightness" and "lightColor".
     */
    private JSONObject control(String me, String devCode, JSONObject c) {
        JSONObject d = usable(me, devCode);
        if (d == null) {
            return reply(1, "设备不存在");
        } else if (d.getIntValue("online") != 1) {
            return reply(1, "设备离线");
        }
        JSONObject config = d.getJSONObject("config");
        int num = c.getIntValue("num");
        if (c.containsKey("open") && "1242".equals(d.getString("devType"))) {
            config.put("onoff", c.getString("open"));
        } else if (c.containsKey("open") || (c.containsKey("onoff") && num > 0)) {
            JSONArray onoffs = config.containsKey("onoffs") ? config.getJSONArray("onoffs")
                    : new JSONArray(MOTOR_CURTAINS.contains(d.getString("devType")) ? Arrays.<Object>asList(0, 0) : Arrays.<Object>asList(0, 0, 0));
            if (num < 1 || num > onoffs.size()) {
                return reply(1, "通道不存在");
            }
            onoffs.set(num - 1, c.getIntValue(c.containsKey("open") ? "open" : "onoff"));
            config.put("onoffs", onoffs);
        } else if (c.containsKey("dir")) {
            int steps = c.getIntValue("temp");
            config.put("temp", config.getIntValue("temp") + (c.getIntValue("dir") == 1 ? steps : -steps));
        } else if (c.containsKey("brightness")) {
            config.put("level", c.getString("brightness"));
            config.put("color", c.getString("lightColor"));
        } else {
            for (String field : new String[]{"fan", "mode", "onoff"}) {
                if (c.containsKey(field)) {
                    config.put(field, c.get(field));
                }
            }
        }
        return ok("操作成功");
    }

    /** reqType 45: a timer saved (new without "sceneId"), or only its "status" turned. */
    private JSONObject saveTimer(String me, String devCode, JSONObject c) {
        JSONObject timer = c.containsKey("sceneId") ? timer(c.getIntValue("sceneId")) : null;
        if (!c.containsKey("startTime")) {
            if (timer == null) {
                return reply(1, "定时不存在");
            }
            timer.put("status", c.getIntValue("status"));
            return ok("设置成功");
        } else if (usable(me, devCode) == null) {
            return reply(1, "设备不存在");
        } else if (c.containsKey("sceneId") && timer == null) {
            return reply(1, "定时不存在");
        }
        if (timer == null) {
            timer = obj("sceneId", nextSceneId++, "status", 1, "nums", "", "value", 0);
            timersOf(devCode).add(timer);
        }
        timer.put("startTime", c.getString("startTime"));
        timer.put("endTime", c.getString("endTime"));
        timer.put("week", str(c.getString("week")));
        timer.put("control", c.getString("control"));
        return ok("保存成功");
    }

    /** reqType 5: a device to pair through one of the account's online gateways; it joins later. */
    private JSONObject pair(String me, JSONObject c) {
        JSONObject gateway = null;
        for (JSONObject g : gateways.values()) {
            if (g.getString("gwMac").equals(c.getString("gwMac")) && me.equals(gatewayOwners.get(g.getString("gwCode")))) {
                gateway = g;
            }
        }
        if (gateway == null) {
            return reply(1, "网关不存在");
        } else if (gateway.getIntValue("online") != 1) {
            return reply(1, "网关离线");
        } else if (isEmpty(c.getString("devMac")) || isEmpty(c.getString("devName"))) {
            return reply(1, "设备名称和MAC不能为空");
        }
        String cmdId = digits(10);
        pairings.put(cmdId, obj("owner", me, "devMac", c.getString("devMac"), "devName", c.getString("devName"),
                "devType", c.getString("devType"), "devModel", str(c.getString("devModel")), "gwCode", gateway.getString("gwCode")));
        JSONObject model = models.get(c.getString("devModel"));
        String m = model == null ? c.getString("devType") : model.getString("modelName");
        return ok("请按说明操作设备").fluentPut("cmdId", cmdId)
                .fluentPut("devCode", "D" + c.getString("devMac").replace(":", "")).fluentPut("deviceModel",
                obj("connGif", icon(m + "_conn.gif"), "connImg", icon(m + "_conn"), "typeIcon", icon(c.getString("devType"))));
    }

    private JSONArray timersOf(String devCode) {
        if (!timers.containsKey(devCode)) {
            timers.put(devCode, new JSONArray());
        }
        return timers.get(devCode);
    }

    private JSONObject timer(int sceneId) {
        for (JSONArray list : timers.values()) {
            for (Object t : list) {
                if (((JSONObject) t).getIntValue("sceneId") == sceneId) {
                    return (JSONObject) t;
                }
            }
        }
        return null;
    }

    private JSONObject usable(String me, String devCode) {
        return owned(me, devCode) != null || isSharedTo(me, devCode) ? devices.get(devCode) : null;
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
        List<Object> found = new ArrayList<Object>();
        for (String code : devices.keySet()) {
            JSONObject d = devices.get(code);
            boolean listed = shared ? isSharedTo(me, code) : me.equals(owners.get(code));
            if (listed && matches(d, c, "devModel") && matches(d, c, "gwCode")
                    && (matches(d, c, "devType") || shared && c.getString("devType").equals(d.getString("devModel")))) {
                found.add(new JSONObject(new LinkedHashMap<String, Object>(d)).fluentPut("isShare", shared ? 1 : 0));
            }
        }
        return ok("成功").fluentPut("devStatusList", page(found, c));
    }

    /** The part of the list from "offset", at most "length" long (all of it without a length). */
    private static JSONArray page(List<Object> items, JSONObject c) {
        int offset = Math.min(items.size(), Math.max(0, c.getIntValue("offset")));
        int length = c.getIntValue("length");
        int end = length > 0 ? Math.min(items.size(), offset + length) : items.size();
        return new JSONArray(new ArrayList<Object>(items.subList(offset, end)));
    }

    private JSONObject deviceWithMac(String mac) {
        for (JSONObject d : devices.values()) {
            if (mac.equals(d.getString("mac"))) {
                return d;
            }
        }
        return null;
    }

    private void removeDevice(String devCode) {
        devices.remove(devCode);
        owners.remove(devCode);
        sharedTo.remove(devCode);
        shareCodes.values().removeIf(devCode::equals);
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
        } else if (isEmpty(c.getString("devName")) && isEmpty(c.getString("color")) && isEmpty(c.getString("devModel"))) {
            return reply(1, "修改内容不能为空");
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

    /** reqType 5 for a Bluetooth lock: the phone found it, so it joins the account at once. */
    private JSONObject bindBluetoothLock(String me, JSONObject c) {
        String mac = c.getString("devMac");
        if (isEmpty(mac)) {
            return reply(1, "设备MAC不能为空");
        }
        JSONObject bound = deviceWithMac(mac);
        if (bound != null) {
            return reply(1, me.equals(owners.get(bound.getString("devCode"))) ? "设备已添加" : "设备已被绑定");
        }
        String code = "B" + mac.replace(":", "");
        String name = isEmpty(c.getString("devName")) ? mac : c.getString("devName");
        addDevice(me, code, "1203B", "", name).put("mac", mac);
        return ok("添加成功").fluentPut("devCode", code).fluentPut("cmdId", digits(10));
    }

    /** reqType 41: the parameters of a model's type; paramType "1" asks for the linkage conditions. */
    private JSONObject deviceParams(String devModel, String paramType) {
        JSONObject model = isEmpty(devModel) ? null : models.get(devModel);
        if (model == null) {
            return reply(1, "设备型号不存在");
        }
        JSONArray list = params.get(model.getString("deviceType"));
        return ok("成功").fluentPut("devParamList", "1".equals(paramType) && list != null ? list : new JSONArray());
    }

    private void addParams(String type, String... describes) {
        JSONArray list = new JSONArray();
        for (String describe : describes) {
            list.add(obj("paramId", params.size() * 10 + list.size() + 1, "describe", describe, "condition", 1,
                    "control", 0, "unit", "", "values", new JSONArray()));
        }
        params.put(type, list);
    }

    // Door locks: each zigbee lock's passwords, the 1203S lock by its MAC, temporary passwords.

    private static final List<String> LOCK_TYPES = Arrays.asList("1203", "1203C", "1224");
    private final Map<String, JSONArray> lockPasswords = new HashMap<String, JSONArray>();
    private int nextKeyId = 1;

    private JSONArray keysOf(String devCode) {
        if (!lockPasswords.containsKey(devCode)) {
            lockPasswords.put(devCode, new JSONArray());
        }
        return lockPasswords.get(devCode);
    }

    private JSONObject key(String devCode, String keyId) {
        for (Object k : keysOf(devCode)) {
            if (((JSONObject) k).getString("keyId").equals(keyId)) {
                return (JSONObject) k;
            }
        }
        return null;
    }

    /** "yyyy-MM-dd HH:mm" in epoch seconds, -1 for other text. */
    private static long seconds(String time) {
        try {
            return new SimpleDateFormat("yyyy-MM-dd HH:mm").parse(time).getTime() / 1000;
        } catch (Exception e) {
            return -1;
        }
    }

    /**
     * reqType 21: a password added (no "keyId"), changed ("keyId", "lockPwd") or its push turned
     * ("keyId", "push"); the lock must be on line, a code is six digits and unique on the lock, and
     * its validity ends after it starts.
     */
    private JSONObject saveLockPassword(String me, String devCode, JSONObject c) {
        JSONObject d = usable(me, devCode);
        if (d == null) {
            return reply(1, "设备不存在");
        } else if (d.getIntValue("online") != 1) {
            return reply(1, "设备离线");
        }
        JSONObject key = c.containsKey("keyId") ? key(devCode, c.getString("keyId")) : null;
        if (c.containsKey("keyId") && key == null) {
            return reply(1, "密码不存在");
        } else if (key != null && c.containsKey("push")) {
            key.put("push", c.getIntValue("push"));
            return ok("设置成功");
        }
        String code = c.getString("lockPwd");
        long start = seconds(c.getString("startTime"));
        long end = seconds(c.getString("endTime"));
        if (code == null || !code.matches("\\d{6}")) {
            return reply(1, "门锁密码必须为6位数字");
        } else if (start < 0 || end < 0) {
            return reply(1, "有效期格式错误");
        } else if (end < start) {
            return reply(1, "结束时间不能早于开始时间");
        }
        for (Object other : keysOf(devCode)) {
            if (other != key && code.equals(((JSONObject) other).getString("key"))) {
                return reply(1, "该密码已存在");
            }
        }
        boolean added = key == null;
        if (added) {
            key = obj("id", nextKeyId, "keyId", String.valueOf(nextKeyId++), "keyType", c.getIntValue("keyType"),
                    "status", 1, "push", 0, "mobile", str(c.getString("mobile")));
            keysOf(devCode).add(key);
        }
        key.put("key", code);
        key.put("nickname", c.getString("name"));
        key.put("startTime", start);
        key.put("expireTime", end);
        if (added && c.getIntValue("sendSms") == 1) {
            // As with the verification codes, the password is only printed; no text message is
            // sent.
            System.out.println("SMS to " + c.getString("mobile") + ": 门锁密码 " + code);
            return ok("添加成功，密码已发送至" + c.getString("mobile"));
        }
        return ok(added ? "添加成功" : "修改成功");
    }

    /**
     * A key enrolled at the lock itself (keyType 0 code, 3 fingerprint, 4 card), in use for the next
     * 30 days, as the lock reports it.
     */
    public synchronized JSONObject addLockKey(String devCode, int keyType, String code, String nickname) {
        long now = System.currentTimeMillis() / 1000 / 60 * 60;
        JSONObject key = obj("id", nextKeyId, "keyId", String.valueOf(nextKeyId++), "keyType", keyType, "status", 1,
                "push", 0, "mobile", "", "key", code, "nickname", nickname, "startTime", now, "expireTime", now + 30 * 86400);
        keysOf(devCode).add(key);
        return key;
    }

    /** The lock's keys. */
    public synchronized JSONArray lockKeys(String devCode) {
        return keysOf(devCode);
    }

    /** reqType 22. */
    private JSONObject deleteLockPassword(String me, String devCode, String keyId) {
        JSONObject d = usable(me, devCode);
        if (d == null) {
            return reply(1, "设备不存在");
        } else if (d.getIntValue("online") != 1) {
            return reply(1, "设备离线");
        } else if (key(devCode, keyId) == null) {
            return reply(1, "密码不存在");
        }
        keysOf(devCode).remove(key(devCode, keyId));
        return ok("删除成功");
    }

    /** reqType 23: the lock's passwords, or those of one kind (0 codes, 3 fingerprints, 4 cards). */
    private JSONObject lockPasswords(String me, String devCode, Integer type) {
        JSONObject d = usable(me, devCode);
        if (d == null) {
            return reply(1, "设备不存在");
        }
        JSONArray list = new JSONArray();
        for (Object k : keysOf(devCode)) {
            int keyType = ((JSONObject) k).getIntValue("keyType");
            if (type == null || (type == 0 ? keyType <= 1 : keyType == type)) {
                list.add(k);
            }
        }
        return ok("成功").fluentPut("gwCode", d.getString("gwCode")).fluentPut("keyList", list);
    }

    /** The code of my device with this MAC (a 1203S lock is named by its MAC), or null. */
    private String codeOfMac(String me, String mac) {
        for (String code : devices.keySet()) {
            if (me.equals(owners.get(code)) && devices.get(code).getString("mac").equals(mac)) {
                return code;
            }
        }
        return null;
    }

    /** reqType 28. */
    private JSONObject deleteByMac(String me, String mac) {
        String code = codeOfMac(me, mac);
        if (code == null) {
            return reply(1, "设备不存在");
        }
        removeDevice(code);
        return ok("删除成功");
    }

    /**
     * reqType 29: the lock's offline password for the time slot of "refTime" seconds that holds now
     * (the next one with "useOffset" 1), eight digits computed from the lock's MAC, the admin code
     * "key", the slot length and the slot's start, as the lock computes it.
     */
    private JSONObject temporaryPassword(String me, JSONObject c) {
        String code = codeOfMac(me, c.getString("decMac"));
        long refTime = c.getLongValue("refTime");
        if (code == null) {
            return reply(1, "设备不存在");
        } else if (refTime <= 0 || isEmpty(c.getString("key"))) {
            return reply(1, "请输入管理员密码");
        }
        long slot = System.currentTimeMillis() / 1000 / refTime * refTime + (c.getIntValue("useOffset") == 1 ? refTime : 0);
        return ok("获取成功").fluentPut("keyValue", temporaryPassword(c.getString("decMac"), c.getString("key"), refTime, slot));
    }

    public static String temporaryPassword(String mac, String adminCode, long refTime, long slotStart) {
        try {
            byte[] hash = java.security.MessageDigest.getInstance("SHA-256")
                    .digest((mac + "|" + adminCode + "|" + refTime + "|" + slotStart).getBytes(StandardCharsets.UTF_8));
            return String.format("%08d", new BigInteger(1, Arrays.copyOf(hash, 8)).mod(BigInteger.valueOf(100000000)));
        } catch (java.security.NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }
}
