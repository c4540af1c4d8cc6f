/*
 * Makes a string of random uppercase hex digits of the requested length.
 */
package com.mivirel.device.utils;

import java.util.Random;

public class RandomHexUtil {

    /**
     * 随机生成n位16进制字符串
     */
    public static String randomHex(int num) {
        String result = null;
        try {
            StringBuffer sb = new StringBuffer();
            for (int i = 0; i < num; i++) {
                // Each digit is drawn from 0 to 15 by a new Random; a num of zero or less gives an
                // empty string.
                sb.append(Integer.toHexString(new Random().nextInt(16)));
            }
            result = sb.toString().toUpperCase();
        } catch (Exception e) {
        }
        return result;
    }
}
