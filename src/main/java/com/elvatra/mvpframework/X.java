/*
 * Static holder for the app-wide framework objects. init stores the Application, the login
 * activity and the global HTTP handler, and sets the default host URL and the user-info class.
 * app(), getLoginActivity() and httpStateError() return null until init runs. The image, Rx and
 * cloud-file helpers are created when the class loads and do not depend on init.
 */
package com.elvatra.mvpframework;

import android.app.Activity;
import android.app.Application;

import com.elvatra.mvpframework.cloudFile.CloudFile;
import com.elvatra.mvpframework.common.UserController;
import com.elvatra.mvpframework.http.IHttpStateError;
import com.elvatra.mvpframework.model.IUserInfo;
import com.elvatra.mvpframework.utils.Image.XImageUtils;
import com.elvatra.mvpframework.utils.XUriUtil;
import com.elvatra.mvpframework.utils.camera.RxUtils;

/**
 * 框架入口, Application.onCreate 中调用 init
 */
public class X {

    private static Application app;
    private static Class<? extends Activity> loginActivity;
    private static IHttpStateError httpStateError;
    private static final XImageUtils imageUtils = new XImageUtils();
    private static final RxUtils rxUtils = new RxUtils();
    private static final CloudFile cloudFile = new CloudFile();

    /**
     * @param application    应用
     * @param userInfoClass  登录用户信息类(保存和读取登录用户)
     * @param loginActivity  登录页(未登录或登录失效时打开)
     * @param hostUrl        服务器地址; 没有保存的地址设置(XUriUtil.setHostUrl)时使用, 为空时用资源 host_url
     * @param httpStateError 请求结果的全局处理
     */
    @SuppressWarnings("unchecked")
    public static void init(Application application, Class<? extends IUserInfo> userInfoClass,
                            Class<? extends Activity> loginActivity, String hostUrl, IHttpStateError httpStateError) {
        // A second init call replaces all stored values.
        X.app = application;
        X.loginActivity = loginActivity;
        X.httpStateError = httpStateError;
        XUriUtil.setDefaultHostUrl(hostUrl);
        UserController.getInstance().setUserInfoClass(userInfoClass);
    }

    public static Application app() {
        return app;
    }

    @SuppressWarnings("unchecked")
    public static UserController<IUserInfo> user() {
        return UserController.getInstance();
    }

    public static XImageUtils image() {
        return imageUtils;
    }

    public static RxUtils rx() {
        return rxUtils;
    }

    public static CloudFile cloudFile() {
        return cloudFile;
    }

    public static Class<? extends Activity> getLoginActivity() {
        return loginActivity;
    }

    public static IHttpStateError httpStateError() {
        return httpStateError;
    }
}
