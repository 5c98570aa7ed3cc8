/*
 * Process-wide singleton that keeps open activities in insertion order, newest last. addActivity
 * skips duplicates, getTopActivity reads the last entry, and the finish methods call finish on
 * entries and drop them from the list.
 */
package com.elvatra.mvpframework.utils;

import android.app.Activity;

import java.util.ArrayList;
import java.util.List;

/**
 * 打开中的 Activity 栈(XBaseActivity 在创建时加入, 销毁时移除)
 */
public class ActivityManager {

    private static final ActivityManager instance = new ActivityManager();
    private final List<Activity> activities = new ArrayList<>();

    public static ActivityManager getInstance() {
        return instance;
    }

    private ActivityManager() {
    }

    public void addActivity(Activity activity) {
        if (!activities.contains(activity)) {
            activities.add(activity);
        }
    }

    public void removeActivity(Activity activity) {
        activities.remove(activity);
    }

    /**
     * 栈顶(最后打开且未销毁)的 Activity, 没有时返回 null
     */
    public Activity getTopActivity() {
        return activities.isEmpty() ? null : activities.get(activities.size() - 1);
    }

    public void finishAllActivity() {
        // A snapshot is iterated so removals during finish cannot throw
        // ConcurrentModificationException.
        for (Activity activity : new ArrayList<>(activities)) {
            activity.finish();
        }
        activities.clear();
    }

    /**
     * 关闭 cls 之上的所有 Activity; keepTarget 为 false 时 cls 也关闭
     */
    public void finishToActivity(Class<?> cls, boolean keepTarget) {
        // Walks from newest to oldest: with [A, B, C], finishToActivity(A, true) finishes C and B
        // and keeps A; with false, A is finished too; if A is absent, every entry is finished.
        for (int i = activities.size() - 1; i >= 0; i--) {
            Activity activity = activities.get(i);
            // Exact class match only, so a subclass of cls does not stop the walk.
            if (activity.getClass().equals(cls)) {
                if (!keepTarget) {
                    activity.finish();
                    activities.remove(i);
                }
                return;
            }
            activity.finish();
            activities.remove(i);
        }
    }

    /**
     * 退出应用: 关闭所有 Activity
     */
    public void exitApp() {
        finishAllActivity();
    }
}
