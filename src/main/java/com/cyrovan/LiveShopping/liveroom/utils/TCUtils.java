/*
 * Holds two static helpers for the live room: a seconds-to-clock formatter and a kick-out alert.
 */
package com.cyrovan.LiveShopping.liveroom.utils;

import android.app.AlertDialog;
import android.content.Context;

import com.elvatra.mvpframework.X;

import java.util.Locale;

/**
 * 直播间工具
 */
public class TCUtils {

    /**
     * 秒数格式化为 时:分:秒, 如 3725 → 01:02:05
     */
    public static String formattedTime(long second) {
        // Hours are not wrapped at 24, so 90000 seconds gives 25:00:00; Locale.US keeps the digits
        // ASCII.
        return String.format(Locale.US, "%02d:%02d:%02d", second / 3600, second % 3600 / 60, second % 60);
    }

    /**
     * 帐号在别处登录, 提示后退出登录
     */
    public static void showKickOut(Context context) {
        // The alert cannot be cancelled, so the button, which logs out and opens login, is the
        // only way out.
        new AlertDialog.Builder(context)
                .setCancelable(false)
                .setTitle("您的帐号已在其他地方登录")
                .setPositiveButton("确定", (dialog, which) -> {
                    dialog.dismiss();
                    X.user().logOutAndStartLogin();
                })
                .show();
    }
}
