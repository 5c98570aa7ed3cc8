/*
 * Shows short or long toasts on the main thread, using the application context so no activity is
 * needed.
 */
package com.elvatra.mvpframework.utils;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.widget.Toast;

import com.elvatra.mvpframework.X;

/**
 * Toast 提示, 可在任意线程调用
 */
public class XToastUtil {

    public static void showToast(String msg) {
        show(msg, Toast.LENGTH_SHORT);
    }

    public static void showSuccess(String msg) {
        show(msg, Toast.LENGTH_SHORT);
    }

    public static void showError(String msg) {
        show(msg, Toast.LENGTH_LONG);
    }

    private static void show(final String msg, final int duration) {
        // Null or empty messages show nothing.
        if (TextUtils.isEmpty(msg)) {
            return;
        }
        Runnable runnable = new Runnable() {
            @Override
            public void run() {
                Toast.makeText(X.app(), msg, duration).show();
            }
        };
        // On the main thread the toast is shown at once; from any other thread it is posted to the
        // main looper, since showing a toast needs a looper thread.
        if (Looper.myLooper() == Looper.getMainLooper()) {
            runnable.run();
        } else {
            new Handler(Looper.getMainLooper()).post(runnable);
        }
    }
}
