/*
 * Reports whether the device has a connected active network.
 */
package com.elvatra.mvpframework.utils;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

/**
 * 网络状态
 */
public class XNetworkUtil {

    /**
     * 是否有可用网络; 没有 context 时无法判断, 按已连接处理
     */
    public static boolean isNetworkConnected(Context context) {
        if (context == null) {
            return true;
        }
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        if (manager == null) {
            // No connectivity service counts as offline, unlike a null context.
            return false;
        }
        NetworkInfo info = manager.getActiveNetworkInfo();
        // No active network gives null, which also counts as offline.
        return info != null && info.isConnected();
    }
}
