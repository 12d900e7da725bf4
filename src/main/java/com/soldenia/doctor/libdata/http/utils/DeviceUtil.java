package com.soldenia.doctor.libdata.http.utils;

import com.blankj.utilcode.util.Utils;

public class DeviceUtil {
    public static String getPackageName() {
        return Utils.getApp().getPackageName();
    }
}
