/*
 * Runs an action behind runtime permissions for one activity, which must forward its permission
 * results to onRequestPermissionsResult. The waiting action sits in a single field, so a second
 * request made before the first answer replaces the first action.
 */
package com.elvatra.mvpframework.utils;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

/**
 * 运行时权限: checkRun 在权限都已授予时直接执行, 否则申请, 授予后(onRequestPermissionsResult)执行
 */
public class XPermissionUtil {

    public interface OnNext {
        void onNext();
    }

    private static final int REQUEST_CODE = 0x5A1;
    private final Activity activity;
    private OnNext pending;
    private boolean rejectionPrompt;

    public XPermissionUtil(Activity activity) {
        this.activity = activity;
    }

    /**
     * 权限被拒绝时是否提示
     */
    public void setRejectionPrompt(boolean rejectionPrompt) {
        this.rejectionPrompt = rejectionPrompt;
    }

    /**
     * An empty permission list counts as granted, so onNext runs at once.
     */
    public void checkRun(OnNext onNext, String... permissions) {
        boolean granted = true;
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(activity, permission) != PackageManager.PERMISSION_GRANTED) {
                granted = false;
                break;
            }
        }
        if (granted) {
            onNext.onNext();
        } else {
            pending = onNext;
            ActivityCompat.requestPermissions(activity, permissions, REQUEST_CODE);
        }
    }

    public void onRequestPermissionsResult(Context context, int requestCode, int[] grantResults) {
        // Results for other request codes, or arriving with nothing pending, are ignored.
        if (requestCode != REQUEST_CODE || pending == null) {
            return;
        }
        OnNext onNext = pending;
        // Cleared before the checks, so each result is acted on once; an empty result array, as
        // when the request is interrupted, drops the action without running it.
        pending = null;
        if (grantResults.length == 0) {
            return;
        }
        for (int result : grantResults) {
            // One denied permission is enough to skip the action.
            if (result != PackageManager.PERMISSION_GRANTED) {
                if (rejectionPrompt) {
                    XToastUtil.showToast("权限被拒绝, 请在设置中开启");
                }
                return;
            }
        }
        onNext.onNext();
    }
}
