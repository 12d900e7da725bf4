package com.soldenia.common.util;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

public class TimeUtil {
    private static final String[] PATTERNS = {"yyyy-MM-dd'T'HH:mm:ss.SSS", "yyyy-MM-dd'T'HH:mm:ss",
            "yyyy-MM-dd HH:mm:ss", "yyyy-MM-dd HH:mm", "yyyy-MM-dd"};

    /** Millisecond timestamp as "yyyy-MM-dd HH:mm". */
    public static String timestamp2Str(long timestamp) {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.getDefault()).format(new Date(timestamp));
    }

    /** UTC time text (ISO or "yyyy-MM-dd HH:mm:ss") in local time with the pattern; unparsable text unchanged. */
    public static String utc2Local(String utcTime, String pattern) {
        Date date = parse(utcTime, TimeZone.getTimeZone("UTC"));
        return date == null ? utcTime : new SimpleDateFormat(pattern, Locale.getDefault()).format(date);
    }

    /** Timestamp or date text in the pattern; unparsable text unchanged. */
    public static String timeFormat(String time, String pattern) {
        Date date = parse(time, TimeZone.getDefault());
        return date == null ? time : new SimpleDateFormat(pattern, Locale.getDefault()).format(date);
    }

    private static Date parse(String time, TimeZone zone) {
        if (time == null) return null;
        String t = time.trim();
        if (t.matches("[0-9]{10,}")) return new Date(Long.parseLong(t));
        if (t.endsWith("Z")) t = t.substring(0, t.length() - 1);
        for (String p : PATTERNS) {
            SimpleDateFormat format = new SimpleDateFormat(p, Locale.US);
            format.setTimeZone(zone);
            format.setLenient(false);
            try {
                return format.parse(t);
            } catch (ParseException e) {
                // next pattern
            }
        }
        return null;
    }
}
