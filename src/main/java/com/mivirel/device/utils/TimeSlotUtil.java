/*
 * Rounds the current time to multiples of a slot length in seconds, counted from the epoch, and
 * formats the result with DateUtil. A time within five minutes before a boundary is treated as
 * already at that boundary.
 */
package com.mivirel.device.utils;

import com.mivirel.device.base.util.DateUtil;

import java.util.Calendar;
import java.util.Date;

public class TimeSlotUtil {

    public static boolean isNearInterval(long slot) {
        long slotMillsecs = slot * 1000;
        // E.g. slot 3600 at 56 min 40 s past a boundary: 3,400,000 + 300,000 exceeds 3,600,000, so
        // the result is true. A slot of zero makes the modulo throw ArithmeticException.
        return Calendar.getInstance().getTimeInMillis() % slotMillsecs + 5 * 60 * 1000 > slotMillsecs;
    }

    /**
     * 取得向下取整时间值，如果接近整点时间向上取整
     * @param slot 时间间隔（秒级）
     * @return 时间字符串
     */
    public static String floorTimeString(long slot) {
        boolean offset = false;
        long slotMillsecs = slot * 1000;
        long currentTime = Calendar.getInstance().getTimeInMillis();
        long remainder = currentTime % slotMillsecs;
        if(remainder + 5 * 60 * 1000 > slotMillsecs) {
            offset = true;
        }

        long flooredTime = currentTime - remainder;
        // E.g. with slot 3600, 20 minutes past a boundary gives that boundary, while 57 minutes
        // past gives the next one.
        flooredTime = offset ? flooredTime + slotMillsecs : flooredTime;
        return DateUtil.format(new Date(flooredTime));
    }

    public static String ceilTimeString(long slot) {
        boolean offset = false;
        long slotMillsecs = slot * 1000;
        long currentTime = Calendar.getInstance().getTimeInMillis();
        long remainder = currentTime % slotMillsecs;
        if(remainder + 5 * 60 * 1000 > slotMillsecs) {
            offset = true;
        }

        long ceiledTime = currentTime + slotMillsecs - remainder;
        // E.g. with slot 3600, 20 minutes past a boundary gives the next boundary, while 57
        // minutes past gives the one after it; a time exactly on a boundary gives the next
        // boundary.
        ceiledTime = offset ? ceiledTime + slotMillsecs : ceiledTime;
        return DateUtil.format(new Date(ceiledTime));
    }

}
