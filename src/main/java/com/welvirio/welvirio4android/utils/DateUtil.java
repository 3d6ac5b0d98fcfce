package com.welvirio.welvirio4android.utils;

import android.text.TextUtils;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class DateUtil {

    /**
     * The server sends times as epoch milliseconds; shown as "yyyy-MM-dd HH:mm:ss".
     */
    public static String formatDate2yyyy_mm_ddWithHHmmss(String millis) {
        if (TextUtils.isEmpty(millis)) {
            return "";
        }
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA).format(new Date(Long.parseLong(millis)));
    }

    /**
     * Now as "yyyy-MM-dd HH:mm".
     */
    public static String getCurrentDateWithLinePrecisionMinute() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.CHINA).format(new Date());
    }

    /**
     * Today at midnight as "yyyy-MM-dd 00:00".
     */
    public static String getCurrentDateOfZeroWithLine() {
        return new SimpleDateFormat("yyyy-MM-dd 00:00", Locale.CHINA).format(new Date());
    }

    /**
     * "HH:mm" as a number of minutes.
     */
    public static int getMinute(String hhmm) {
        String[] parts = hhmm.split(":");
        return Integer.parseInt(parts[0]) * 60 + Integer.parseInt(parts[1]);
    }
}
