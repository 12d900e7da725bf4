package com.soldenia.common.byh.util;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

public class TimeUtil {

    /**
     * 日期文本转毫秒时间戳（文本），解析失败为 "0"
     */
    public static String date2Timestamp(String date, String pattern) {
        try {
            return String.valueOf(new SimpleDateFormat(pattern, Locale.CHINA).parse(date).getTime());
        } catch (ParseException | NullPointerException e) {
            return "0";
        }
    }

    public static String timeStamp2Date(long millis, String pattern) {
        return new SimpleDateFormat(pattern, Locale.CHINA).format(new Date(millis));
    }

    /**
     * 聊天列表式的时间：今天 HH:mm，昨天 HH:mm，今年 MM-dd HH:mm，更早 yyyy-MM-dd HH:mm
     * @param hasYear 总是带年份
     */
    public static String getChatTime(boolean hasYear, long timeMillis) {
        Calendar now = Calendar.getInstance();
        Calendar then = Calendar.getInstance();
        then.setTimeInMillis(timeMillis);
        boolean sameYear = now.get(Calendar.YEAR) == then.get(Calendar.YEAR);
        int days = now.get(Calendar.DAY_OF_YEAR) - then.get(Calendar.DAY_OF_YEAR);
        if (!hasYear && sameYear && days == 0) return timeStamp2Date(timeMillis, "HH:mm");
        if (!hasYear && sameYear && days == 1) return "昨天 " + timeStamp2Date(timeMillis, "HH:mm");
        if (!hasYear && sameYear) return timeStamp2Date(timeMillis, "MM-dd HH:mm");
        return timeStamp2Date(timeMillis, "yyyy-MM-dd HH:mm");
    }
}
