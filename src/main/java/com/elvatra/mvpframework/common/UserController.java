/*
 * Keeps the logged-in user as one shared instance, caches it in memory and stores it through
 * SPUtils under the key "userInfo". getUserInfo loads it lazily from storage on first use, so
 * setUserInfoClass must be called before then, because read both deserializes into that class and
 * creates an empty instance of it. isLogin counts a user as logged in when its uid is non-empty.
 * jumpNext and notLoginToLogin use that check and otherwise open the login activity registered
 * with X on top of the current top activity.
 */
package com.elvatra.mvpframework.common;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;

import com.elvatra.mvpframework.X;
import com.elvatra.mvpframework.model.IUserInfo;
import com.elvatra.mvpframework.utils.ActivityManager;
import com.elvatra.mvpframework.utils.LogUtil;
import com.elvatra.mvpframework.utils.SPUtils;

/**
 * 登录用户信息的读取和设置
 */
public class UserController<T extends IUserInfo> {

    /**
     * Guards the lazy load in getUserInfo, so that concurrent first calls read storage only once.
     */
    private static Object lock = new Object();
    private static final UserController ourInstance = new UserController();

    public static UserController getInstance() {
        return ourInstance;
    }

    public boolean isShowLoginAcitivty = false;

    /**
     * Volatile so that the unlocked check in getUserInfo sees a value fully published by another
     * thread.
     */
    private volatile IUserInfo userInfo;
    private Class<T> userInfoClass;

    private UserController() {
    }

    /**
     * Persists null under the same key, so the next read finds nothing stored.
     */
    public void logOut() {
        userInfo = null;
        save();
    }

    public void logOutAndStartLogin() {
        userInfo = null;
        SPUtils.save("userInfo", "");
        Class clazz = X.getLoginActivity();
        if (null == clazz) {
            return;
        }
        Activity activity = ActivityManager.getInstance().getTopActivity();
        // Skips navigation when the login screen is already on top, which avoids stacking a second
        // copy.
        if (activity == null || clazz.equals(activity.getClass())) {
            return;
        }
        Intent intent = new Intent(activity, clazz);
        // jumpNext launches the same activity without this extra, so the login screen can tell the
        // two launches apart.
        intent.putExtra("ON_AUTH", true);
        activity.startActivity(intent);
    }

    /**
     * 获取登录用户信息
     */
    @SuppressWarnings("unchecked")
    public <E extends IUserInfo> E getUserInfo() {
        // After read, userInfo is non-null even when storage is empty, because read falls back to
        // a new instance, so later calls skip the lock.
        if (userInfo == null) {
            synchronized (lock) {
                if (userInfo == null) {
                    read();
                }
            }
        }
        // Unchecked cast: a caller expecting the wrong subtype gets a ClassCastException at its
        // own assignment.
        return (E) userInfo;
    }

    /**
     * 设置当前登录用户.
     */
    public void setUserInfo(IUserInfo userInfo) {
        if (userInfo == null) {
            this.userInfo = null;
        } else {
            if (this.userInfo != null && TextUtils.equals(this.userInfo.getUid(), userInfo.getUid())) {
                // The old token must be captured before this.userInfo is overwritten. Example:
                // stored uid "7" with token "abc", incoming uid "7" with token "" gives uid "7"
                // with token "abc".
                String token = this.userInfo.getToken();
                if (!TextUtils.isEmpty(userInfo.getToken())) {
                    // 设置用户信息.
                    this.userInfo = userInfo;
                } else {
                    // token为空的时候,用之前的token
                    this.userInfo = userInfo;
                    this.userInfo.setToken(token);
                }
            } else {
                this.userInfo = userInfo;
            }
        }
        save();
    }

    /**
     * 是否已经登陆
     *
     * @return 返回是否登陆
     */
    public boolean isLogin() {
        // An empty instance from read is non-null, so the uid check is what actually decides.
        if (getUserInfo() != null) {
            return !TextUtils.isEmpty(getUserInfo().getUid());
        } else {
            return false;
        }
    }

    /**
     * 如果登陆了，则调用runnable，如果没有则跳转到登陆页面
     */
    public void jumpNext(Runnable runnable) {
        if (isLogin()) {
            if (runnable != null) {
                runnable.run();
            }
        } else {
            // 未登录，跳转到登录页面
            Class clazz = X.getLoginActivity();
            if (null != clazz) {
                Activity activity = ActivityManager.getInstance().getTopActivity();
                if (activity != null) {
                    activity.startActivity(new Intent(activity, clazz));
                }
            }
        }
    }

    /**
     * 未登录跳转到登录页
     */
    public boolean notLoginToLogin() {
        // Returns the state from before any navigation, and when not logged in it also clears the
        // stored user.
        boolean islogin = isLogin();
        if (!islogin) {
            logOutAndStartLogin();
        }
        return islogin;
    }

    public void refreshUserInfo() {
    }

    public void save() {
        SPUtils.save("userInfo", userInfo);
    }

    private void read() {
        if (userInfoClass == null) {
            LogUtil.e("请设置用户信息class  X.user().setUserInfoClass(class);");
        }
        userInfo = SPUtils.read("userInfo", userInfoClass);
        if (userInfo == null) {
            try {
                userInfo = userInfoClass.newInstance();
            } catch (IllegalAccessException e) {
                e.printStackTrace();
            } catch (InstantiationException e) {
                e.printStackTrace();
            }
        }
    }

    public void setUserInfoClass(Class<T> userInfoClass) {
        this.userInfoClass = userInfoClass;
    }

    public String getUid() {
        return getUserInfo().getUid();
    }
}
