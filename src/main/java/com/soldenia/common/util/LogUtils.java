package com.soldenia.common.util;

import android.util.Log;

public class LogUtils {
    private static final String TAG = "byh";

    public static void d(String msg) {
        Log.d(TAG, String.valueOf(msg));
    }

    public static void e(String msg) {
        Log.e(TAG, String.valueOf(msg));
    }
}
