/*
 * Holds cloud storage path templates, a record switch and an IM app id.
 */
package com.cyrovan.LiveShopping.constants;

public class Constant {

    public static final long IM_APPID = 0L;

    /**
     * 是否开启录播 true：开启 false：不开启
     */
    public static boolean IS_OPEN_RECORD = false;

    /**
     * 云存储路径
     */
    public static final String CLOUD_PATH_HEAD = "users/%s/head/%s";

    /**
     * 云存储路径--认证证书
     */
    public static final String CLOUD_PATH_BACK = "users/%s/back/%s";

    /**
     * 云存储路径--举报图片
     */
    public static final String CLOUD_PATH_REPORT = "users/%s/report/%s";

    /**
     * Like the other paths, it takes two %s arguments for String.format, filled in that order.
     */
    public static final String CLOUD_PATH_TIPS = "users/%s/tips/%s";
}
