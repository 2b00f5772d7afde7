/*
 * Turns second counts into display strings, with the overload picked by argument type: int for a
 * duration, long for a calendar time.
 */
package com.valrira.primaryscience.utils;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class TimeFormatUtils {

    /** Play time from seconds: "mm:ss", or "h:mm:ss" from one hour on. */
    public static String formatTime(int seconds) {
        int h = seconds / 3600;
        // Example: 3725 gives h 1, m 125 / 60 = 2 and s 5, so "1:02:05"; 125 gives h 0 and so
        // "02:05".
        int m = seconds % 3600 / 60;
        int s = seconds % 60;
        if (h > 0) {
            return String.format(Locale.US, "%d:%02d:%02d", h, m, s);
        }
        return String.format(Locale.US, "%02d:%02d", m, s);
    }

    /** Date of a comment from its create_time in seconds since the epoch. */
    public static String formatTime(long seconds) {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.CHINA).format(new Date(seconds * 1000L));
    }
}
