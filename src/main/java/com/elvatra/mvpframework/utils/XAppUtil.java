/*
 * Supplies a device identifier and the app's version code.
 */
package com.elvatra.mvpframework.utils;

import android.content.Context;
import android.content.pm.PackageManager;
import android.provider.Settings;
import android.text.TextUtils;

import com.elvatra.mvpframework.X;

import java.util.UUID;

/**
 * 应用和设备信息
 */
public class XAppUtil {

    /**
     * 设备标识: ANDROID_ID, 取不到时用首次生成并保存的 UUID
     */
    public static String getDeviceID() {
        // Falls back in order: ANDROID_ID, then an id saved earlier under device_id, then a new
        // one, so once generated the value stays the same across calls.
        String id = Settings.Secure.getString(X.app().getContentResolver(), Settings.Secure.ANDROID_ID);
        if (TextUtils.isEmpty(id)) {
            id = SPUtils.read("device_id", String.class);
            if (TextUtils.isEmpty(id)) {
                // A random UUID without its dashes, 32 hex characters, saved in the same
                // preference file SPUtils uses.
                id = UUID.randomUUID().toString().replace("-", "");
                SPUtils.save("device_id", id);
            }
        }
        return id;
    }

    public static int getVersionCode(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            return 0;
        }
    }
}
