package com.cyrovan.LiveShopping;

import android.app.Application;
import android.text.TextUtils;

import com.cyrovan.LiveShopping.activity.login.LoginActivity;
import com.cyrovan.LiveShopping.common.GlobalErrorHandling;
import com.cyrovan.LiveShopping.utils.user.UserInfoEntity;
import com.elvatra.mvpframework.X;
import com.mob.MobSDK;

import cn.jpush.android.api.JPushInterface;

/**
 * 应用: 初始化框架(登录用户、登录页、请求错误处理)和分享、推送
 */
public class App extends Application {

    private static App app;

    public static App getContext() {
        return app;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        app = this;
        // 服务器地址为空: 用保存的设置或资源 host_url
        X.init(this, UserInfoEntity.class, LoginActivity.class, null, new GlobalErrorHandling());
        MobSDK.init(this);
    }

    /**
     * 登录后把推送别名设为用户 uid(退出登录时推送已停, 先恢复)
     */
    public void setAlias() {
        String uid = X.user().getUid();
        if (TextUtils.isEmpty(uid)) {
            return;
        }
        JPushInterface.resumePush(this);
        JPushInterface.setAlias(this, 1, uid);
    }
}
