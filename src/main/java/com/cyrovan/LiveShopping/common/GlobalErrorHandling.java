/*
 * Turns failed HTTP calls into user feedback and decides which responses count as successful. A
 * plain Throwable shows its message as an error toast. An HttpException with any code other than
 * ERROR_CODE.AUTH_INVALID does the same. AUTH_INVALID instead closes every activity and opens the
 * login screen.
 */
package com.cyrovan.LiveShopping.common;

import android.app.Activity;

import com.elvatra.mvpframework.http.HttpException;
import com.elvatra.mvpframework.http.IHttpStateError;
import com.elvatra.mvpframework.utils.ActivityManager;
import com.elvatra.mvpframework.utils.XToastUtil;
import com.cyrovan.LiveShopping.activity.login.LoginActivity;
import com.cyrovan.LiveShopping.constants.ERROR_CODE;

import okhttp3.Headers;
import okhttp3.HttpUrl;

public class GlobalErrorHandling implements IHttpStateError {


    @Override
    public void stateHandling(Throwable throwable) {
        XToastUtil.showError(throwable.getMessage());
    }

    @Override
    public void stateHandling(HttpException httpException) {
        // 对异常处理
        if (httpException.getCode() != ERROR_CODE.AUTH_INVALID){ //token失效
            XToastUtil.showError(httpException.getMessage());
        }else {
            // 返回到登录页面
            Activity topActivity = ActivityManager.getInstance().getTopActivity();
            // Nothing happens when there is no top activity or when login is already on top, so
            // repeated auth failures do not stack login screens.
            if (topActivity != null && !(topActivity instanceof LoginActivity)) {
                XToastUtil.showError(httpException.getMessage());
                ActivityManager.getInstance().finishAllActivity();
                // topActivity was read before finishAllActivity, so it can still serve as the
                // context for starting login.
                LoginActivity.start(topActivity);
            }
        }
    }

    /**
     * 功能：正确
     */
    @Override
    public boolean isSuccessful(HttpUrl httpUrl, Headers headers, int code) {
        // Only ERROR_CODE.SUCCESSFUL (200) counts as success; the URL and headers are ignored.
        return code == ERROR_CODE.SUCCESSFUL;
    }
}
