/*
 * Small static helpers for click throttling, password checks and local file URIs; only the click
 * check keeps state, one timestamp shared by every caller.
 */
package com.cyrovan.LiveShopping.utils;

import android.content.Context;
import android.net.Uri;

import java.io.File;

/**
 * 工具类: 防连点、密码格式、本地图片地址
 */
public class ToolUtils {

    private static final int MIN_CLICK_DELAY_TIME = 1000;
    private static long lastClickTime;

    /**
     * 距上次点击超过 1 秒返回 true(这次点击有效), 1 秒内连点返回 false
     */
    public static boolean isFastClick() {
        long now = System.currentTimeMillis();
        // lastClickTime is updated even when the click is rejected. Taps 800 ms apart after an
        // idle period therefore give true, false, false, because each tap restarts the 1 s window.
        boolean valid = now - lastClickTime >= MIN_CLICK_DELAY_TIME;
        lastClickTime = now;
        return valid;
    }

    /**
     * 8-20 位, 同时有字母和数字
     */
    public static boolean isLetterDigit(String str) {
        // The lookaheads demand at least one digit and one ASCII letter: "abc12345" passes, while
        // "12345678" and the 7-character "abc1234" fail.
        return str != null && str.matches("^(?=.*[0-9])(?=.*[a-zA-Z])[0-9a-zA-Z]{8,20}$");
    }

    /**
     * 本地图片路径转 Uri(file://, getPath 仍是文件路径)
     */
    public static Uri getMediaUriFromPath(Context context, String path) {
        return Uri.fromFile(new File(path));
    }
}
