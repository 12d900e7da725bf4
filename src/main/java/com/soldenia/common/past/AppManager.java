package com.soldenia.common.past;

import android.app.Activity;

import com.blankj.utilcode.util.ActivityUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * Stack of the live activities (BaseActivity adds and removes itself); the top one is current.
 * With none of them alive, the app's top activity of any kind is current.
 */
public class AppManager {
    private static final AppManager INSTANCE = new AppManager();
    private final List<Activity> mActivities = new ArrayList<>();

    public static AppManager getAppManager() {
        return INSTANCE;
    }

    /** Adds the activity, or moves it to the top. */
    public synchronized void addActivity(Activity activity) {
        mActivities.remove(activity);
        mActivities.add(activity);
    }

    public synchronized void removeActivity(Activity activity) {
        mActivities.remove(activity);
    }

    /** The top activity, null when there is none. */
    public synchronized Activity currentActivity() {
        return mActivities.isEmpty() ? ActivityUtils.getTopActivity() : mActivities.get(mActivities.size() - 1);
    }
}
