package com.mivirel.device.base.util;

import java.util.Calendar;
import java.util.Date;

public class DateUtil {

    /** The hour of the day, 0 to 23. */
    public static int getHour(Date date) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        return calendar.get(Calendar.HOUR_OF_DAY);
    }
}
