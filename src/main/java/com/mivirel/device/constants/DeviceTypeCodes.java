/*
 * Device codes kept as strings, so leading zeros and letter suffixes such as "0001" and "1242A"
 * survive, and they compare with equals.
 */
package com.mivirel.device.constants;

public class DeviceTypeCodes {

    /**
     * In every constant below, the value matches the name after CODE_.
     */
    public static final String CODE_1238 = "1238";

    public static final String CODE_1244 = "1244";
    public static final String CODE_1243 = "1243";
    public static final String CODE_1236 = "1236";
    public static final String CODE_1245 = "1245";
    public static final String CODE_1242 = "1242";
    /**
     * 1242A differs from 1242 only by its suffix, and equals keeps the two apart.
     */
    public static final String CODE_1242A = "1242A";
    /**
     * Leading zeros matter here: Integer.parseInt would turn "0000" and "0001" into 0 and 1.
     */
    public static final String CODE_0000 = "0000";
    public static final String CODE_0001 = "0001";
    /**
     * Four codes begin with 1203 (1203, 1203S, 1203C, 1203B), so startsWith("1203") matches all
     * four while equals matches one. ApiService's deleteDeviceByMac comment names 1203S.
     */
    public static final String CODE_1203 = "1203";
    public static final String CODE_1203S = "1203S";
    public static final String CODE_1203C = "1203C";
    public static final String CODE_1203B = "1203B";
    public static final String CODE_1246 = "1246";
    public static final String CODE_1206 = "1206";
    public static final String CODE_1207 = "1207";
    public static final String CODE_1208 = "1208";
    public static final String CODE_1209 = "1209";
    public static final String CODE_1210 = "1210";
    public static final String CODE_1211 = "1211";
    public static final String CODE_1212 = "1212";
    public static final String CODE_1213 = "1213";
    public static final String CODE_1215 = "1215";
    public static final String CODE_1216 = "1216";
    public static final String CODE_1217 = "1217";
    public static final String CODE_1218 = "1218";
    public static final String CODE_1220 = "1220";
    public static final String CODE_1221 = "1221";
    public static final String CODE_1224 = "1224";
    public static final String CODE_1228 = "1228";
    public static final String CODE_1229 = "1229";
    public static final String CODE_1230 = "1230";
    public static final String CODE_1231 = "1231";
    public static final String CODE_1232 = "1232";
    public static final String CODE_1233 = "1233";
    public static final String CODE_1240 = "1240";
}
