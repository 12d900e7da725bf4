package com.soldenia.doctor.libdata.http.utils;

import android.content.Context;

import com.blankj.utilcode.util.Utils;

/**
 * Named SharedPreferences of the app.
 */
public class SpUtils {
    public static final SpUtils CACHE = new SpUtils("cache");

    private final String mName;

    private SpUtils(String name) {
        mName = name;
    }

    public void putString(String key, String value) {
        Utils.getApp().getSharedPreferences(mName, Context.MODE_PRIVATE).edit().putString(key, value).apply();
    }
}
