/*
 * Keeps one static stack of live activities, so any code can close screens by class or close all
 * of them. The screen size helpers read the display metrics of the given context.
 */
package com.norritra.greenlightpi.common;

import android.app.Activity;
import android.content.Context;
import android.util.DisplayMetrics;

import java.util.ArrayList;
import java.util.Stack;

/**
 * Activity 栈管理：BaseActivity 在 onCreate/onDestroy 时登记与移除，用于按类关闭页面和退出应用
 */
public class AppManager {

    private static final Stack<Activity> activityStack = new Stack<>();
    private static final AppManager instance = new AppManager();

    private AppManager() {
    }

    public static AppManager getAppManager() {
        return instance;
    }

    public void addActivity(Activity activity) {
        activityStack.add(activity);
    }

    public void removeActivity(Activity activity) {
        activityStack.remove(activity);
    }

    /**
     * 关闭该类的所有 Activity
     */
    public void finishActivity(Class<?> cls) {
        // Iterates a copy so that removing from the stack inside the loop is allowed. Only
        // instances of exactly cls are closed; subclasses are not.
        for (Activity activity : new ArrayList<>(activityStack)) {
            if (activity.getClass().equals(cls)) {
                activityStack.remove(activity);
                activity.finish();
            }
        }
    }

    /**
     * 退出应用：关闭所有登记的 Activity
     */
    public void AppExit(Context context) {
        // finish does not remove entries from the stack itself, so this loop does not change what
        // it iterates; clear then drops every reference at once.
        for (Activity activity : activityStack) {
            activity.finish();
        }
        activityStack.clear();
    }

    public static int getScreenWidth(Context context) {
        DisplayMetrics dm = context.getResources().getDisplayMetrics();
        return dm.widthPixels;
    }

    public static int getScreenHeight(Context context) {
        DisplayMetrics dm = context.getResources().getDisplayMetrics();
        return dm.heightPixels;
    }
}
