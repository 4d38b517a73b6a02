/*
 * Keeps one process-wide registry of activities. Screens add themselves with addActivity, and
 * finishActivity later closes and forgets each registered activity of an exact class. The single
 * instance is created by the first getInstance call and shared by every caller.
 */
package com.fenbevio.tools;

import android.app.Activity;

import java.util.Iterator;
import java.util.Stack;

/**
 * Activity 栈管理：登记页面，按类关闭页面。
 */
public class AppManager {

    private static AppManager instance;

    private final Stack<Activity> activityStack = new Stack<Activity>();

    private AppManager() {
    }

    public static AppManager getInstance() {
        if (instance == null) {
            instance = new AppManager();
        }
        return instance;
    }

    public void addActivity(Activity activity) {
        activityStack.add(activity);
    }

    /**
     * Finishes every registered activity of this class and forgets it.
     */
    public void finishActivity(Class<?> cls) {
        // The explicit Iterator lets iterator.remove drop entries during the walk. Matching uses
        // equals on the runtime class, so subclasses of cls stay registered.
        Iterator<Activity> iterator = activityStack.iterator();
        while (iterator.hasNext()) {
            Activity activity = iterator.next();
            if (activity.getClass().equals(cls)) {
                iterator.remove();
                if (!activity.isFinishing()) {
                    activity.finish();
                }
            }
        }
    }
}
