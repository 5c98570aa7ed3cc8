/*
 * Builds server addresses from the configured host, always ending the host with a slash so paths
 * can be appended directly.
 */
package com.elvatra.mvpframework.utils;

import android.text.TextUtils;

import com.elvatra.mvpframework.R;
import com.elvatra.mvpframework.X;

/**
 * 服务器地址. 每次调用时读取设置: SPUtils 中 "host_url" 的值(setHostUrl), 没有时用 X.init 给的地址,
 * 再没有时用字符串资源 host_url
 */
public class XUriUtil {

    public static final String KEY_HOST_URL = "host_url";
    /**
     * Held only in memory, so unlike the saved setting it has to be set again on each launch.
     */
    private static String defaultHostUrl;

    public static String getHostUrl() {
        String host = SPUtils.read(KEY_HOST_URL, String.class);
        if (TextUtils.isEmpty(host)) {
            host = defaultHostUrl;
        }
        if (TextUtils.isEmpty(host)) {
            host = X.app().getString(R.string.host_url);
        }
        // A host without a trailing slash gets one, so getUrl("a/b") gives host/a/b; a path that
        // starts with / would give two slashes.
        return host.endsWith("/") ? host : host + "/";
    }

    /**
     * 保存服务器地址设置; null 清除设置
     */
    public static void setHostUrl(String hostUrl) {
        SPUtils.save(KEY_HOST_URL, hostUrl);
    }

    /**
     * 没有保存设置时使用的地址(X.init 设置)
     */
    public static void setDefaultHostUrl(String hostUrl) {
        defaultHostUrl = hostUrl;
    }

    /**
     * 服务器上的页面地址, 如 getUrl("share/index.html")
     */
    public static String getUrl(String path) {
        return getHostUrl() + path;
    }
}
