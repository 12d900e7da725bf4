package com.soldenia.common.byh.util;

import android.app.Activity;

import java.util.ArrayList;
import java.util.List;

/**
 * 一组页面的栈：流程中的页面登记在这里
 */
public class ActivityUtils {
    private static final List<Activity> sActivities = new ArrayList<>();

    public static void addActivity(Activity activity) {
        sActivities.add(activity);
    }
}
