package com.soldenia.common.byh.util;

import android.app.Activity;

import java.util.ArrayList;
import java.util.List;

/**
 * 一组页面的栈：流程中的页面登记在这里，流程结束时一起关闭
 */
public class ActivityUtils {
    private static final List<Activity> sActivities = new ArrayList<>();

    public static void addActivity(Activity activity) {
        sActivities.add(activity);
    }

    public static void finishAll() {
        for (Activity activity : sActivities) {
            if (!activity.isFinishing()) activity.finish();
        }
        sActivities.clear();
    }
}
