// Replacement for AndroidPicker (cn.qqtheme.framework): its log helper.
package cn.qqtheme.framework.util;

import android.util.Log;

public final class LogUtils {
    private static final String TAG = "AndroidPicker";

    public static void error(String message) {
        Log.e(TAG, message);
    }
}
