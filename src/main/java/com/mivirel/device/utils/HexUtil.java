/*
 * Converts between text, bytes and hex strings in three formats: space-separated uppercase byte
 * pairs, packed pairs, and per-character hex code units. The string methods get and build bytes
 * with the platform default charset.
 */
package com.mivirel.device.utils;

public class HexUtil {

    public static String stringToHex(String text) {
        //用于转换的字符
        char[] chars = "0123456789ABCDEF".toCharArray();
        StringBuilder sb = new StringBuilder("");
        byte[] bs = text.getBytes();
        int bit;
        for (int i = 0; i < bs.length; i++) {
            // The high nibble and then the low nibble index the digit table, e.g. byte 0x4F gives
            // 4 and 15, written 4F; trim drops the final space.
            bit = (bs[i] & 0x0f0) >> 4;
            sb.append(chars[bit]);
            bit = bs[i] & 0x0f;
            sb.append(chars[bit]);
            sb.append(' ');
        }
        return sb.toString().trim();
    }

    public static String bytesToHex(byte[] bytes) {
        StringBuilder sb = new StringBuilder("");
        for (int i = 0; i < bytes.length; i++) {
            // Masking with 0xFF makes negative bytes positive, e.g. -1 gives ff; one-digit results
            // get a leading zero, and the whole string is uppercased at the end.
            String hex = Integer.toHexString(bytes[i] & 0xFF);
            if (hex.length() == 1) {
                hex = '0' + hex;
            }
            sb.append(hex).append(" ");
        }
        return sb.toString().toUpperCase().trim();
    }

    public static String hexToString(String hexString) {
        char[] chars = hexString.toCharArray();
        // Each pair of characters forms one byte, e.g. 4F gives 4*16+15 = 79; a trailing odd
        // character is ignored.
        byte[] bs = new byte[hexString.length() / 2];
        int bit;
        for (int i = 0; i < bs.length; i++) {
            bit = "0123456789ABCDEF".indexOf(chars[i * 2]) * 16;
            bit += "0123456789ABCDEF".indexOf(chars[i * 2 + 1]);
            bs[i] = (byte) (bit & 0xff);
        }
        return new String(bs);

    }

    public static byte[] hexToBytes(String hexString) {
        String hex = hexString;
        int len = (hex.length() / 2);
        System.out.println(len);
        byte[] result = new byte[len];

        for (int i = 0; i < len; i++) {
            // Each two-character slice is parsed in base 16, so 0aFF gives bytes 10 and -1,
            // because values above 127 wrap when cast to byte.
            result[i] = (byte) Integer.parseInt("" + hex.substring(i * 2, i * 2 + 1) + hex.substring(i * 2 + 1, i * 2 + 2), 16);
        }
        return result;
    }

    public static String stringToUnicodeHex(String asciiName) throws Exception {
        StringBuilder hexName = new StringBuilder();
        String hex = null;
        for (int i = 0; i < asciiName.length(); i++) {
            //x是下面字符串转换为十六进制的数字
            int x = asciiName.charAt(i);
            // Each char's code is written as lowercase hex with no padding or separator, e.g. A
            // followed by é gives 41e9.
            hex = Integer.toHexString(x);
            if (x > 128) {
                hexName.append("" + hex);
                continue;
            }
            hexName.append("" + hex);
        }
        return hexName.toString();
    }

    public static String unicodeHexToString(String unicodeName) {
        //Unicode 是16进制所以用16 转换为10进制  如果是8进制就用8

        int n = unicodeName.length() / 6;
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < n; i++) {
            // Each six-character unit skips its first two characters; the next two are the high
            // byte and the last two the low byte, e.g. a unit ending 4e2d gives 0x4e00 + 0x2d =
            // 0x4e2d. Characters after the last full unit are ignored.
            String unit = unicodeName.substring(i * 6, (i + 1) * 6);
            String highHex = unit.substring(2, 4) + "00";
            String lowHex = unit.substring(4);
            int high = Integer.valueOf(highHex, 16);
            char[] chars = Character.toChars(high + (Integer.valueOf(lowHex, 16)));
            sb.append(new String(chars));
        }
        return sb.toString();
    }
}
