/*
 * Turns a millisecond count into countdown text.
 */
package com.example.lgz.shangtian.MyUtils;

import java.util.Locale;

/**
 * Countdown text for the product list.
 */
public class TimeTools {
    /**
     * Milliseconds as "HH:mm:ss"; hours are the total hours (they may pass 24), at least two
     * digits. Example: 90000 gives "00:01:30".
     */
    public static String getCountTimeByLong(long ms) {
        // Integer division drops spare milliseconds: 1999 gives 00:00:01, and 90061000 gives
        // 25:01:01.
        long seconds = ms / 1000;
        return String.format(Locale.US, "%02d:%02d:%02d", seconds / 3600, seconds / 60 % 60, seconds % 60);
    }
}
