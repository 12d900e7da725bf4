package com.soldenia.common.util;

public class StringUtil {

    /** true for a non-empty run of decimal digits. */
    public static boolean isNumeric(String s) {
        return s != null && s.matches("[0-9]+");
    }

    /** s cut to max characters with "..." appended when longer. */
    public static String changeSubText(String s, int max) {
        if (s == null || s.length() <= max) return s;
        return s.substring(0, max) + "...";
    }
}
