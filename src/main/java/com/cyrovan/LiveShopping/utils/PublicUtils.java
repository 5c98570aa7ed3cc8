/*
 * Wraps the app's short requests for SMS codes and the user profile. Each method builds an Api
 * client through YHttp with the given context and subscribes with a success consumer only. On
 * success it shows a toast, calls the optional listener or stores the user. The methods share no
 * state and can be called in any order.
 */
package com.cyrovan.LiveShopping.utils;

import android.content.Context;

import com.cyrovan.LiveShopping.Api;
import com.cyrovan.LiveShopping.listener.OnSendSmsListener;
import com.cyrovan.LiveShopping.listener.OnVerifySmsListener;
import com.cyrovan.LiveShopping.utils.user.OnGetUserInfoListener;
import com.elvatra.mvpframework.X;
import com.elvatra.mvpframework.http.YHttp;
import com.elvatra.mvpframework.utils.XToastUtil;

/**
 * 公共请求: 验证码、登录用户信息; 失败由全局错误处理提示
 */
public class PublicUtils {

    /**
     * 登录、绑定手机的验证码(app/login/getSms 只收手机号, type 0 登录 3 绑定手机)
     */
    public static void sendSms(Context context, String phone, int type, OnSendSmsListener listener) {
        // Only a success consumer is passed to subscribe, so the toast and onSendSuccess run only
        // when the request delivers a result.
        YHttp.create(context, Api.class).sendCode(phone).subscribe(entity -> {
            XToastUtil.showToast("验证码已发送");
            if (listener != null) {
                listener.onSendSuccess();
            }
        });
    }

    /**
     * 注册、找回密码的验证码, type 0 注册 1 找回密码
     */
    public static void sendUserSms(Context context, String phone, int type, OnSendSmsListener listener) {
        // The int type is sent to the server as a string, so type 1 goes out as "1".
        YHttp.create(context, Api.class).userSendCode(phone, type + "").subscribe(s -> {
            XToastUtil.showToast("验证码已发送");
            if (listener != null) {
                listener.onSendSuccess();
            }
        });
    }

    /**
     * 校验 sendUserSms 发出的验证码, type 同发送时
     */
    public static void userVerifyCode(Context context, String code, String phone, int type, OnVerifySmsListener listener) {
        // The argument order here is code, phone, type, unlike the send methods, which take the
        // phone first.
        YHttp.create(context, Api.class).userVerify(code, phone, type + "").subscribe(s -> {
            if (listener != null) {
                listener.onVerifySuccess();
            }
        });
    }

    /**
     * 取用户信息并保存为登录用户(保留原 token), listener 可为 null
     */
    public static void getUserInfo(Context context, String uid, OnGetUserInfoListener listener) {
        YHttp.create(context, Api.class).getUserInfo(uid).subscribe(entity -> {
            // A null entity returns early: nothing is stored and the listener is not called.
            if (entity == null) {
                return;
            }
            // The user is stored before the listener runs, so X.user() already holds the new data
            // inside onResult.
            X.user().setUserInfo(entity);
            if (listener != null) {
                listener.onResult(entity);
            }
        });
    }
}
