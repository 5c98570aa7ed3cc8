/*
 * Runs the login screen, which offers password, tourist, QQ and WeChat sign-in plus links to
 * register, reset the password and read the agreement and privacy pages. Every bound click goes to
 * onViewClicked, and each login action there runs only while the agreement checkbox is checked.
 * Each login method stores the returned user with X.user().setUserInfo, calls
 * App.getContext().setAlias() and then opens MainActivity, except that a third-party account with
 * no phone goes to BindPhoneActivity. The shared dialog field carries the loading dialog from the
 * start of a login to the callback that dismisses it. A back press does not close the screen: two
 * presses within two seconds exit the whole app.
 */
package com.cyrovan.LiveShopping.activity.login;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.view.KeyEvent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import cn.qqtheme.framework.util.LogUtils;
import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.tencent.qq.QQ;
import cn.sharesdk.wechat.friends.Wechat;

import com.elvatra.mvpframework.X;
import com.elvatra.mvpframework.http.YHttp;
import com.elvatra.mvpframework.utils.ActivityManager;
import com.elvatra.mvpframework.utils.CustomDialogUtil;
import com.elvatra.mvpframework.utils.SPUtils;
import com.elvatra.mvpframework.utils.StringUtil;
import com.elvatra.mvpframework.utils.XAppUtil;
import com.elvatra.mvpframework.utils.XToastUtil;
import com.elvatra.mvpframework.utils.YContentView;
import com.elvatra.mvpframework.view.ClearEditText;
import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundButton;
import com.cyrovan.LiveShopping.Api;
import com.cyrovan.LiveShopping.App;
import com.cyrovan.LiveShopping.MainActivity;
import com.cyrovan.LiveShopping.R;
import com.cyrovan.LiveShopping.activity.AgreementActivity;
import com.cyrovan.LiveShopping.base.BaseActivity;
import com.cyrovan.LiveShopping.dialog.AgreementDialog;
import com.cyrovan.LiveShopping.listener.OnSendSmsListener;
import com.cyrovan.LiveShopping.utils.LoginCountDownTimerUtils;
import com.cyrovan.LiveShopping.utils.PublicUtils;

import java.util.HashMap;

/**
 * 功能描述：登录页
 */
@YContentView(R.layout.activity_login)
public class LoginActivity extends BaseActivity {

    /**
     * The view fields below are filled in and later set to null by LoginActivity_ViewBinding, so
     * they are only usable between binding and unbind.
     */
    @BindView(R.id.mPhoneNumEv)
    ClearEditText mPhoneNumEv;
    @BindView(R.id.mPhoneCode)
    ClearEditText mPhoneCode;
    @BindView(R.id.mPwdEv)
    ClearEditText mPwdEv;
    @BindView(R.id.mLoginBtn)
    QMUIRoundButton mLoginBtn;
    @BindView(R.id.mRegisterTv)
    TextView mRegisterTv;
    @BindView(R.id.mForgetPwdTv)
    TextView mForgetPwdTv;
    @BindView(R.id.mWxLoginIv)
    ImageView mWxLoginIv;
    @BindView(R.id.mQqLoginIv)
    ImageView mQqLoginIv;
    @BindView(R.id.mGetCodeTv)
    TextView mGetCodeTv;
    @BindView(R.id.mAgreeAgreementCtx)
    CheckBox mAgreeAgreementCtx;
    @BindView(R.id.mAgreeAgreementTv)
    TextView mAgreeAgreementTv;
    @BindView(R.id.mTouristTv)
    TextView mTouristTv;
    @BindView(R.id.mPrivacyTv)
    TextView mPrivacyTv;
    @BindView(R.id.img_close)
    ImageView mImgClose;
    /**
     * Countdown tied to the get-code view; it is started only from the SMS success callback and is
     * cancelled in onDestroy.
     */
    private LoginCountDownTimerUtils timerUtils;

    /**
     * Loading dialog shared across a login attempt; qqLogin and wxLogin store it here so their
     * asynchronous callbacks can dismiss it, and each new attempt overwrites it.
     */
    private Dialog dialog;

    /**
     * Launches this screen from any context with a plain explicit intent and no extras.
     */
    public static void start(Context context) {
        context.startActivity(new Intent(context, LoginActivity.class));
    }

    @Override
    protected void initView() {
        // Creates the timer once per activity instance, with the get-code view it drives.
        timerUtils = new LoginCountDownTimerUtils(mGetCodeTv);
        //显示协议提示
        if (!SPUtils.getSharedPreferences().getBoolean("MAIN_AGREEMENT", false)) {
            AgreementDialog agreementDialog = new AgreementDialog(mContext);
            agreementDialog.setCancelable(false);
            agreementDialog.setCanceledOnTouchOutside(false);
            agreementDialog.show();
        }
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void onDestroy() {
        // Stops the countdown before the activity is torn down so it does not keep updating a view
        // of a destroyed screen.
        if (timerUtils != null) {
            timerUtils.cancel();
        }
        super.onDestroy();
    }

    @Override
    protected void initListener() {

    }

    /**
     * Finishes after starting MainActivity so that back from the home screen does not return to
     * login.
     */
    private void jumpToHomeActivity() {
        toNextActivity(MainActivity.class);
        finish();
    }

    /**
     * One handler for all ten clickable views. The checkbox is read once up front, and only
     * password, WeChat, QQ and tourist login are gated by it; close, register, forgot-password and
     * the two document links work without agreement.
     */
    @OnClick({R.id.mLoginBtn, R.id.mRegisterTv, R.id.mForgetPwdTv, R.id.mWxLoginIv, R.id.mQqLoginIv, R.id.mGetCodeTv,
            R.id.mAgreeAgreementTv, R.id.mTouristTv, R.id.mPrivacyTv, R.id.img_close})
    public void onViewClicked(View view) {
        boolean hasAgree = mAgreeAgreementCtx.isChecked();
        switch (view.getId()) {
            case R.id.img_close:
                finish();
                break;
            case R.id.mLoginBtn:
                if (hasAgree) {
                    phonePwdLogin();//密码登录
                } else {
                    XToastUtil.showToast("请先阅读并同意《用户协议、隐私条款》");
                }
                break;
            case R.id.mRegisterTv:
                toNextActivity(RegisterActivity.class);
                break;
            case R.id.mForgetPwdTv:
                // Forwards the mode string "1" unchanged; ForgetPwdActivity decides what it means.
                ForgetPwdActivity.start(mContext, "1");
                break;
            case R.id.mWxLoginIv:
                if (hasAgree) {
                    wxLogin();
                } else {
                    XToastUtil.showToast("请先阅读并同意《用户协议、隐私条款》");
                }
                break;
            case R.id.mQqLoginIv:
                if (hasAgree) {
                    qqLogin();
                } else {
                    XToastUtil.showToast("请先阅读并同意《用户协议、隐私条款》");
                }
                break;
            case R.id.mGetCodeTv:
                // The phone number is trimmed and checked before any SMS request, so an invalid
                // number leaves the button clickable and sends nothing.
                String phoneNum = mPhoneNumEv.getText().toString().trim();
                if (!StringUtil.isMobilePhone(phoneNum)) {
                    XToastUtil.showToast("请输入正确的手机号!");
                    return;
                }
                // The get-code view is made unclickable before the request, so repeated taps
                // cannot send more SMS while one is pending. The countdown starts only in
                // onSendSuccess.
                mGetCodeTv.setClickable(false);
                PublicUtils.sendSms(mContext, phoneNum, 0, new OnSendSmsListener() {
                    @Override
                    public void onSendSuccess() {
                        timerUtils.start();
                    }

                });

                break;
            case R.id.mAgreeAgreementTv://协议
                // Opens document 0 here and document 5 from the privacy link; AgreementActivity
                // interprets these codes.
                AgreementActivity.invoke(mContext, 0);
                break;
            case R.id.mTouristTv://游客登录
                if (hasAgree) {
                    touristLogin();;//游客登录
                } else {
                    XToastUtil.showToast("请先阅读并同意《用户协议、隐私条款》");
                }
                break;
            case R.id.mPrivacyTv:
                AgreementActivity.invoke(mContext, 5);
                break;
            default:
                break;
        }
    }

    /**
     * 游客登录
     */
    private void touristLogin() {
        // Unlike the password flow, this hands the loading dialog to YHttp.create instead of
        // dismissing it itself. The device ID is the only credential sent.
        Dialog dialog = CustomDialogUtil.showLoadDialog(mContext, "登录中");
        YHttp.create(dialog, Api.class)
                .touristLogin(XAppUtil.getDeviceID())
                .subscribe(entity -> {
                    // A null entity ends the flow with no session stored and no navigation.
                    if (entity == null) {
                        return;
                    }
                    X.user().setUserInfo(entity);
                    App.getContext().setAlias();
                    jumpToHomeActivity();
                });
    }

    /**
     * QQ授权登录
     */
    private void qqLogin() {
        // Sets the result listener first, then clears any cached QQ authorization, then asks for
        // the user profile, and finally shows the waiting dialog that the callbacks dismiss.
        Platform qq = ShareSDK.getPlatform(QQ.NAME);
        qq.setPlatformActionListener(new PlatformActionListener() {//设置回调方法
            @Override
            public void onComplete(final Platform platform, int i, HashMap<String, Object> hashMap) {
                // The SDK listener is not guaranteed to run on the main thread, so all dialog work
                // and navigation is posted to the UI thread.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        LogUtils.error("qq登录："+platform.getDb().getUserId());
                        // Dismisses the authorization wait dialog held in the field before a
                        // separate local dialog is shown for the server call.
                        if (dialog != null) {
                            dialog.dismiss();
                        }
                        Dialog dialog = CustomDialogUtil.showLoadDialog(mContext, "登录中");
                        // Sends the QQ user ID, user name and icon from the platform's stored data
                        // to the server.
                        YHttp.create(dialog, Api.class)
                                .threeLogin(platform.getDb().getUserId(),//openid
                                        platform.getDb().getUserName(),//昵称,用户名称
                                        platform.getDb().getUserIcon())//头像地址
                                .subscribe(entity -> {
                                    if (entity == null) {
                                        return;
                                    }
                                    X.user().setUserInfo(entity);
                                    App.getContext().setAlias();
                                    // An empty phone on the returned account sends the user to
                                    // BindPhoneActivity and keeps this screen open. Otherwise it
                                    // goes home and finishes.
                                    if (StringUtil.isEmpty(entity.getPhone())) {
                                        toNextActivity(BindPhoneActivity.class);
                                    } else {
                                        jumpToHomeActivity();
                                    }
                                }, throwable -> {
                                    XToastUtil.showError(throwable.getMessage());
                                });
                    }
                });
            }

            @Override
            public void onError(Platform platform, int i, Throwable throwable) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // Shows a fixed failure toast and only logs the throwable's message.
                        LogUtils.error("qq登录onError："+throwable.getMessage());
                        XToastUtil.showError("QQ登录失败，请联系管理员!");
                        if (dialog != null) {
                            dialog.dismiss();
                        }
                    }
                });
            }

            @Override
            public void onCancel(Platform platform, int i) {
                // Logs the cancel action code and closes the wait dialog without a toast.
                LogUtils.error("qq登录onCancel："+i);
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (dialog != null) {
                            dialog.dismiss();
                        }
                    }
                });
            }
        });

        // Clears the stored authorization so each tap asks the user to authorize again instead of
        // reusing a cached session.
        qq.removeAccount(true); //移除授权状态和本地缓存，下次授权会重新授权
        // Starts authorization and requests the user profile; the result arrives in onComplete,
        // onError or onCancel above.
        qq.showUser(null); //要数据不要功能，主要体现不同
        // Stored in the field, not a local, so the callbacks set above can dismiss it.
        dialog = CustomDialogUtil.showLoadDialog(LoginActivity.this, "正在取QQ...");
        dialog.show();
    }

    /**
     * Same flow as qqLogin on the WeChat platform: set the listener, clear the cached
     * authorization, request the profile, show the wait dialog, then exchange the user ID, name
     * and icon through threeLogin.
     */
    private void wxLogin() {
        Platform wx = ShareSDK.getPlatform(Wechat.NAME);
        wx.setPlatformActionListener(new PlatformActionListener() {
            @Override
            public void onComplete(final Platform platform, int i, HashMap<String, Object> hashMap) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        LogUtils.error("微信登录："+platform.getDb().getUserId());
                        if (dialog != null) {
                            dialog.dismiss();
                        }
                        Dialog dialog = CustomDialogUtil.showLoadDialog(mContext, "登录中");
                        YHttp.create(dialog, Api.class)
                                .threeLogin(platform.getDb().getUserId(),//openid
                                        platform.getDb().getUserName(),//昵称,用户名称
                                        platform.getDb().getUserIcon())//头像地址
                                .subscribe(entity -> {
                                    if (entity == null) {
                                        return;
                                    }
                                    X.user().setUserInfo(entity);
                                    App.getContext().setAlias();
                                    // As with QQ, an account without a phone is routed to phone
                                    // binding instead of the home screen.
                                    if (StringUtil.isEmpty(entity.getPhone())) {
                                        toNextActivity(BindPhoneActivity.class);
                                    } else {
                                        jumpToHomeActivity();
                                    }
                                }, throwable -> {
                                    XToastUtil.showError(throwable.getMessage());
                                });
                    }
                });
            }

            @Override
            public void onError(Platform platform, int i, Throwable throwable) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        LogUtils.error("微信登录onError："+throwable.getMessage());
                        XToastUtil.showError("微信登录失败，请联系管理员!");
                        if (dialog != null) {
                            dialog.dismiss();
                        }
                    }
                });
            }

            @Override
            public void onCancel(Platform platform, int i) {
                LogUtils.error("微信登录onCancel："+i);
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (dialog != null) {
                            dialog.dismiss();
                        }
                    }
                });
            }
        });

        wx.removeAccount(true); //移除授权状态和本地缓存，下次授权会重新授权
        wx.showUser(null); //要数据不要功能，主要体现不同
        dialog = CustomDialogUtil.showLoadDialog(LoginActivity.this, "正在取微信...");
        dialog.show();

    }

    /**
     * 手机登录
     */
    private void phoneLogin() {
        String phone = mPhoneNumEv.getText().toString().trim();
        String code = mPhoneCode.getText().toString().trim();
        if (!StringUtil.isMobilePhone(phone)) {
            XToastUtil.showToast("请输入正确的手机号!");
            return;
        }
        if (StringUtil.isEmpty(code)) {
            XToastUtil.showToast("请输入验证码!");
            return;
        }
        dialog = CustomDialogUtil.showLoadDialog(mContext, "登录中");
        dialog.show();
        // YHttp.create gets no dialog here, so this method dismisses the dialog itself on both the
        // success and the error path.
        YHttp.create(Api.class)
                .login(phone, code)
                .subscribe(entity -> {
                    if (entity == null) {
                        return;
                    }
                    X.user().setUserInfo(entity);
                    App.getContext().setAlias();
                    // Dismisses before navigating, because jumpToHomeActivity finishes this
                    // activity.
                    dialog.dismiss();
                    jumpToHomeActivity();
                }, throwable -> {
                    dialog.dismiss();
                    XToastUtil.showError(throwable.getMessage());
                });
    }


    /**
     * 密码登录
     */
    private void phonePwdLogin() {
        // Same validation order as phoneLogin, except a non-empty trimmed password replaces the
        // SMS code; a password of only spaces counts as empty.
        String phone = mPhoneNumEv.getText().toString().trim();
        String pwd = mPwdEv.getText().toString().trim();
        if (!StringUtil.isMobilePhone(phone)) {
            XToastUtil.showToast("请输入正确的手机号!");
            return;
        }
        if (StringUtil.isEmpty(pwd)) {
            XToastUtil.showToast("请输入密码!");
            return;
        }
        dialog = CustomDialogUtil.showLoadDialog(mContext, "登录中");
        dialog.show();
        YHttp.create(Api.class)
                .phonePwdLogin(phone, pwd)
                .subscribe(entity -> {
                    if (entity == null) {
                        return;
                    }
                    X.user().setUserInfo(entity);
                    App.getContext().setAlias();
                    dialog.dismiss();
                    jumpToHomeActivity();
                }, throwable -> {
                    // On failure the dialog is closed and the user stays on this screen with the
                    // inputs unchanged.
                    dialog.dismiss();
                });
    }

    /**
     * Time of the last back press that showed the exit hint. It starts at 0, so the first press is
     * always more than 2000 ms later and shows the hint.
     */
    private long exitTime;

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Example: a press at time t shows the hint and records t. A second press at t+1500 gives
        // 1500, which is not above 2000, so the app exits. A press at t+2500 shows the hint again
        // and records the new time.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
            if ((System.currentTimeMillis() - exitTime) > 2000) {
                Toast.makeText(getApplicationContext(), "再按一次退出程序", Toast.LENGTH_SHORT).show();
                exitTime = System.currentTimeMillis();
            } else {
                ActivityManager.getInstance().exitApp();
            }
            // Consumes the back key on both branches, so the default handling never finishes this
            // activity.
            return true;
        }
        // Keys other than back, and back key actions other than ACTION_DOWN, fall through to the
        // default handling.
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected boolean canDragBack(Context context, int downX, int downY) {
        // Returns false for every touch position, so this screen refuses the drag-back check
        // BaseActivity makes.
        return false;
    }
}
