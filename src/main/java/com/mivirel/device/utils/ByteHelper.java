/*
 * Holds two static byte arrays chosen by a numeric flag, and converts char arrays to UTF-8 bytes.
 */
package com.mivirel.device.utils;

import java.nio.ByteBuffer;
import java.nio.CharBuffer;
import java.nio.charset.Charset;
import java.util.Arrays;

public class ByteHelper {

    private static byte[] keyBytes0 = {};

    private static byte[] keyBytes1 = {};
    /**
     * Flag 0 or 1 selects the matching array; any other flag leaves the result null.
     */
    public static byte[] getKeyBytes(int flag) {
        byte[] result = null;
        switch (flag) {
            case 0:
                result = keyBytes0;
                break;
            case 1:
                result = keyBytes1;
                break;
        }
        return result;
    }

    /**
     * Codes below 16 are XORed with 16 and raised by 2, e.g. 3 becomes 19 and then 21; other codes
     * pass through unchanged.
     */
    private static char transformChar(int asciiCode) {
        if (asciiCode < 16) {
            asciiCode = asciiCode ^ (16);
            asciiCode += 2;
        }
        return (char) asciiCode;
    }

    public static byte[] encodeUtf8(char[] chars) {
        Charset cs = Charset.forName("UTF-8");
        CharBuffer cb = CharBuffer.allocate(chars.length);
        cb.put(chars);
        cb.flip();
        ByteBuffer bb = cs.encode(cb);
        // The encoder's backing array can be longer than the encoded data, so only the bytes up to
        // limit are copied.
        return Arrays.copyOf(bb.array(), bb.limit());
    }
}
