/*
 * Looks up the status bar height once, when the manager is built, and exposes it through a config
 * object.
 */
package com.elvatra.mvpframework.utils;

import android.app.Activity;
import android.content.res.Resources;

/**
 * 系统栏信息(状态栏高度)
 */
public class SystemBarTintManager {

    private final SystemBarConfig config;

    public SystemBarTintManager(Activity activity) {
        config = new SystemBarConfig(activity.getResources());
    }

    public SystemBarConfig getConfig() {
        return config;
    }

    public static class SystemBarConfig {
        private final int statusBarHeight;

        SystemBarConfig(Resources res) {
            // The framework dimension is found by name; when it is missing the id is 0 and the
            // height stays 0.
            int id = res.getIdentifier("status_bar_height", "dimen", "android");
            statusBarHeight = id > 0 ? res.getDimensionPixelSize(id) : 0;
        }

        public int getStatusBarHeight() {
            return statusBarHeight;
        }
    }
}
