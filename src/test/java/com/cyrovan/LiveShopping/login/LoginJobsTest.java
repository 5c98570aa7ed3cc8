/*
 * Drives the login, registration, password and phone-binding screens end to end under Robolectric.
 * Each test starts from `launch()`, follows each started activity by its class, types into fields
 * and taps views. It then checks toasts, the stored session and the rows and maps of the test
 * backend reached through `server`. Replies from the backend arrive asynchronously, so their
 * effects are awaited with `waitUntil` rather than asserted at once. The helpers at the bottom
 * bundle the flows that repeat: getting past the agreement dialog, requesting an SMS code and
 * reading it back from `server.smsCodes`, and finishing a password reset.
 */
package com.cyrovan.LiveShopping.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.os.Looper;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import com.cyrovan.LiveShopping.AppTestCase;
import com.cyrovan.LiveShopping.MainActivity;
import com.cyrovan.LiveShopping.R;
import com.cyrovan.LiveShopping.activity.AgreementActivity;
import com.cyrovan.LiveShopping.activity.login.BindPhoneActivity;
import com.cyrovan.LiveShopping.activity.login.ForgetPwdActivity;
import com.cyrovan.LiveShopping.activity.login.LoginActivity;
import com.cyrovan.LiveShopping.activity.login.RegisterActivity;
import com.cyrovan.LiveShopping.activity.mine.AccountSecurityActivity;
import com.cyrovan.LiveShopping.activity.mine.ChangeBindPhoneActivity;
import com.cyrovan.LiveShopping.activity.mine.SettingActivity;
import com.cyrovan.LiveShopping.utils.user.UserInfoEntity;
import com.elvatra.mvpframework.X;
import com.elvatra.mvpframework.utils.ActivityManager;
import com.elvatra.mvpframework.utils.SPUtils;
import com.elvatra.mvpframework.utils.XAppUtil;
import com.google.gson.JsonObject;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;

/** 登录、注册、找回密码、绑定手机、协议: 每个都从启动页开始 */
public class LoginJobsTest extends AppTestCase {

    /**
     * Toast expected when password, tourist, WeChat or QQ login is tried before the agreement
     * checkbox `mAgreeAgreementCtx` is ticked.
     */
    private static final String AGREE_FIRST = "请先阅读并同意《用户协议、隐私条款》";

    /**
     * Runs before every test: logging out and finishing every activity the activity manager tracks
     * keeps an earlier test's session or screens from sending `launch()` anywhere but the login
     * screen.
     */
    @Before
    public void noOneLoggedIn() {
        X.user().logOut();
        ActivityManager.getInstance().finishAllActivity();
    }

    @Test
    public void firstRunAgreementAcceptedIsStoredAndNotAskedAgain() {
        // With no session, the launch screen opens `LoginActivity`, which here shows the first-run
        // agreement dialog.
        LoginActivity login = follow(launch(), LoginActivity.class);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        tap(dialog.findViewById(R.id.btn_ok));
        assertFalse(dialog.isShowing());
        // Accepting stores `MAIN_AGREEMENT` as true in shared preferences; the default of false
        // makes a missing key fail this check.
        assertTrue(SPUtils.getSharedPreferences().getBoolean("MAIN_AGREEMENT", false));
        assertFalse(login.isFinishing());

        // The number of dialogs shown so far is taken before a second launch. An equal count
        // afterwards proves the second login screen read the stored flag and showed no new dialog.
        int shown = ShadowDialog.getShownDialogs().size();
        follow(launch(), LoginActivity.class);
        assertEquals(shown, ShadowDialog.getShownDialogs().size());
    }

    @Test
    public void firstRunAgreementCancelClosesLogin() {
        LoginActivity login = follow(launch(), LoginActivity.class);
        tap(ShadowDialog.getLatestDialog().findViewById(R.id.btn_cancel));
        // Cancelling finishes the login screen and leaves the flag unset, so the dialog is asked
        // again on the next start.
        assertTrue(login.isFinishing());
        assertFalse(SPUtils.getSharedPreferences().getBoolean("MAIN_AGREEMENT", false));
    }

    @Test
    public void agreementLinksShowTheTextsOfTheirType() {
        LoginActivity login = follow(launch(), LoginActivity.class);
        // 对话框里的《隐私协议》链接
        TextView message = ShadowDialog.getLatestDialog().findViewById(R.id.tv_message);
        ((Spanned) message.getText()).getSpans(0, message.length(), ClickableSpan.class)[0].onClick(message);
        // The first clickable span in the dialog's message is the privacy link; clicking it opens
        // `AgreementActivity` with the privacy text.
        assertAgreement(follow(login, AgreementActivity.class), "隐私协议", "隐私协议：我们只为");
        // The dialog is still the latest one, so accepting it here clears it before the links on
        // the login screen itself are tapped.
        acceptAgreement();

        // Each of the two links below the login form opens `AgreementActivity` with its own
        // toolbar title and text.
        tap(login.findViewById(R.id.mAgreeAgreementTv));
        assertAgreement(follow(login, AgreementActivity.class), "用户协议", "用户协议：使用本应用");
        tap(login.findViewById(R.id.mPrivacyTv));
        assertAgreement(follow(login, AgreementActivity.class), "隐私协议", "隐私协议：我们只为");
    }

    @Test
    public void passwordLogin() {
        LoginActivity login = openLogin();
        type(login, R.id.mPhoneNumEv, "13800000003");
        type(login, R.id.mPwdEv, "abc12343");
        tap(login.findViewById(R.id.mLoginBtn));
        // With the agreement unticked, the login is refused locally and no session is stored.
        assertEquals(AGREE_FIRST, toast());
        assertFalse(X.user().isLogin());

        tap(login.findViewById(R.id.mAgreeAgreementCtx));
        // An empty password is checked before any request, so its toast can be asserted without
        // waiting.
        type(login, R.id.mPwdEv, "");
        tap(login.findViewById(R.id.mLoginBtn));
        assertEquals("请输入密码!", toast());

        type(login, R.id.mPwdEv, "abc99999");
        tap(login.findViewById(R.id.mLoginBtn));
        // A wrong password goes to the backend, so the refusal is awaited. No activity must have
        // been started by it.
        waitUntil("wrong password refused", () -> "账号或密码错误".equals(toast()));
        assertNull(shadowOf(app).peekNextStartedActivity());

        type(login, R.id.mPwdEv, "abc12343");
        tap(login.findViewById(R.id.mLoginBtn));
        // The right password opens `MainActivity` and finishes the login screen. The stored user
        // is uid 3, and the backend's token map ties the returned token to that same uid.
        MainActivity main = landOn(login, MainActivity.class);
        assertTrue(login.isFinishing());
        assertFalse(main.isFinishing());
        UserInfoEntity user = X.user().getUserInfo();
        assertEquals("3", user.getUid());
        assertEquals("3", server.tokens.get(user.getToken()));
    }

    @Test
    public void smsCodeButtonSendsACodeAndCountsDown() {
        LoginActivity login = openLogin();
        TextView getCode = login.findViewById(R.id.mGetCodeTv);
        // Seven digits fail the local phone check, so no code reaches `server.smsCodes`.
        type(login, R.id.mPhoneNumEv, "1380000");
        tap(getCode);
        assertEquals("请输入正确的手机号!", toast());
        assertTrue(server.smsCodes.isEmpty());

        type(login, R.id.mPhoneNumEv, "13800000003");
        tap(getCode);
        // An 11-digit number gets a 6-character code. The button then counts down with a "秒后重发"
        // label and stops taking taps.
        waitUntil("code sent", () -> "验证码已发送".equals(toast()));
        assertEquals(6, server.smsCodes.get("13800000003").length());
        assertTrue(getCode.getText().toString().endsWith("秒后重发"));
        assertFalse(getCode.isClickable());
        // Advancing the main looper by 61 seconds runs past the end of the countdown, after which
        // the button reads "重新获取" and is clickable again.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(61));
        assertEquals("重新获取", getCode.getText().toString());
        assertTrue(getCode.isClickable());
    }

    @Test
    public void touristLogin() {
        LoginActivity login = openLogin();
        tap(login.findViewById(R.id.mTouristTv));
        assertEquals(AGREE_FIRST, toast());

        tap(login.findViewById(R.id.mAgreeAgreementCtx));
        tap(login.findViewById(R.id.mTouristTv));
        landOn(login, MainActivity.class);
        // The tourist account is the backend `users` row keyed by this device's ID. Its id becomes
        // the session uid, and its name starts with "游客".
        JsonObject tourist = server.find("users", "deviceId", XAppUtil.getDeviceID());
        assertNotNull(tourist);
        assertEquals(tourist.get("id").getAsString(), X.user().getUid());
        assertTrue(X.user().<UserInfoEntity>getUserInfo().getName().startsWith("游客"));
    }

    @Test
    public void wechatLoginWithoutPhoneBindsAPhone() {
        LoginActivity login = openLogin();
        tap(login.findViewById(R.id.mWxLoginIv));
        assertEquals(AGREE_FIRST, toast());

        tap(login.findViewById(R.id.mAgreeAgreementCtx));
        tap(login.findViewById(R.id.mWxLoginIv));
        // The WeChat test user has an empty phone, so the app opens `BindPhoneActivity` instead of
        // the home screen.
        BindPhoneActivity bind = landOn(login, BindPhoneActivity.class);
        JsonObject user = server.find("users", "openId", "Wechat_test_openid");
        assertEquals(user.get("id").getAsString(), X.user().getUid());
        assertEquals("", user.get("phone").getAsString());

        type(bind, R.id.mPhoneNumEv, "13900000009");
        sendBindCode(bind, "13900000009");
        String code = server.smsCodes.get("13900000009");
        // Picks a code that differs from the real one: "222222" if the real code is "111111",
        // otherwise "111111".
        type(bind, R.id.mPhoneCode, code.equals("111111") ? "222222" : "111111");
        tap(bind.findViewById(R.id.mSubmitBtn));
        waitUntil("wrong code refused", () -> "验证码错误".equals(toast()));
        // The `user` object read earlier is checked again after the wrong code and after the right
        // one; the check at 183 only passes if `find` hands back the stored row itself.
        assertEquals("", user.get("phone").getAsString());

        type(bind, R.id.mPhoneCode, code);
        tap(bind.findViewById(R.id.mSubmitBtn));
        landOn(bind, MainActivity.class);
        assertTrue(bind.isFinishing());
        assertEquals("13900000009", user.get("phone").getAsString());
        assertEquals("13900000009", X.user().getUserInfo().getPhone());
    }

    @Test
    public void qqLoginOfAUserWithPhoneGoesHome() {
        LoginActivity login = openLogin();
        tap(login.findViewById(R.id.mQqLoginIv));
        assertEquals(AGREE_FIRST, toast());

        tap(login.findViewById(R.id.mAgreeAgreementCtx));
        // The QQ test user (uid 5) already has a phone, so the app goes straight to the home
        // screen.
        tap(login.findViewById(R.id.mQqLoginIv));
        landOn(login, MainActivity.class);
        assertTrue(login.isFinishing());
        assertEquals("5", X.user().getUid());
    }

    @Test
    public void registerThenLogIn() {
        LoginActivity login = openLogin();
        tap(login.findViewById(R.id.mRegisterTv));
        RegisterActivity register = follow(login, RegisterActivity.class);
        type(register, R.id.mPhoneNumEv, "13800000003");
        // The code buttons ignore a tap within a second of the previous one, so each code request
        // is preceded by `pause()`.
        pause();
        tap(register.findViewById(R.id.mGetCodeTv));
        // 13800000003 is the phone of user 3, so registration refuses to send it a code.
        waitUntil("registered phone refused", () -> "该手机号已注册".equals(toast()));
        assertNull(server.smsCodes.get("13800000003"));
        // Runs 61 seconds of main-looper time so the code button is usable again before the second
        // phone is tried.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(61));

        type(register, R.id.mPhoneNumEv, "13900000001");
        pause();
        tap(register.findViewById(R.id.mGetCodeTv));
        waitUntil("code sent", () -> server.smsCodes.containsKey("13900000001") && "验证码已发送".equals(toast()));
        type(register, R.id.mPhoneCode, server.smsCodes.get("13900000001"));
        type(register, R.id.mPwdEv, "12345678");
        tap(register.findViewById(R.id.mCompleteBtn));
        // "12345678" is all digits and fails the 8-20 letters-and-digits rule.
        assertEquals("请输入8-20位数字字母组合", toast());

        type(register, R.id.mPwdEv, "abc12345xy");
        tap(register.findViewById(R.id.mCompleteBtn));
        waitUntil("registered", () -> "注册成功，去登陆！".equals(toast()));
        assertTrue(register.isFinishing());
        // The backend row for the new phone holds the password exactly as typed.
        assertEquals("abc12345xy", server.find("users", "phone", "13900000001").get("password").getAsString());

        // Registration finished back onto the login screen, which stayed open, so the new account
        // logs in there.
        type(login, R.id.mPhoneNumEv, "13900000001");
        type(login, R.id.mPwdEv, "abc12345xy");
        tap(login.findViewById(R.id.mAgreeAgreementCtx));
        tap(login.findViewById(R.id.mLoginBtn));
        landOn(login, MainActivity.class);
    }

    @Test
    public void forgetPasswordFromLogin() {
        LoginActivity login = openLogin();
        tap(login.findViewById(R.id.mForgetPwdTv));
        ForgetPwdActivity forget = follow(login, ForgetPwdActivity.class);
        type(forget, R.id.ed_phone, "13800000004");
        String code = sendResetCode(forget, "13800000004");
        type(forget, R.id.ed_code, code);
        type(forget, R.id.ed_psw, "newpass123");
        type(forget, R.id.ed_sure_psw, "newpass124");
        tap(forget.findViewById(R.id.mCompleteBtn));
        // The two passwords differ in their last character and are refused before any request.
        assertEquals("两次密码不一致,请重新输入", toast());

        resetTo(forget, "newpass123");
        // After the reset, the login screen that opened the reset is finished and a fresh
        // `LoginActivity` is started by `resetTo`.
        assertTrue(login.isFinishing());
        assertEquals("newpass123", server.find("users", "phone", "13800000004").get("password").getAsString());
    }

    @Test
    public void changePasswordFromAccountSecurity() {
        loginAs("4");
        MainActivity main = launch();
        AccountSecurityActivity security = openAccountSecurity(main);
        tap(security.findViewById(R.id.mItem2));
        ForgetPwdActivity forget = follow(security, ForgetPwdActivity.class);
        // Reached from account security, the reset screen shows the logged-in user's phone masked
        // as "138****0004" in a disabled field.
        assertEquals("138****0004", ((TextView) forget.findViewById(R.id.ed_phone)).getText().toString());
        assertFalse(forget.findViewById(R.id.ed_phone).isEnabled());

        type(forget, R.id.ed_code, sendResetCode(forget, "13800000004"));
        type(forget, R.id.ed_psw, "newpass456");
        type(forget, R.id.ed_sure_psw, "newpass456");
        resetTo(forget, "newpass456");
        // A successful reset finishes both screens under it, so the whole stack gives way to the
        // new login screen.
        assertTrue(security.isFinishing() && main.isFinishing());
        assertEquals("newpass456", server.find("users", "id", "4").get("password").getAsString());
    }

    @Test
    public void changeBoundPhoneFromAccountSecurity() {
        loginAs("4");
        AccountSecurityActivity security = openAccountSecurity(launch());
        tap(security.findViewById(R.id.mItem1));
        ChangeBindPhoneActivity change = follow(security, ChangeBindPhoneActivity.class);
        type(change, R.id.mPhoneNumEv, "13800000003");
        sendBindCode(change, "13800000003");
        tap(change.findViewById(R.id.mSubmitBtn));
        // 13800000003 belongs to user 3, so binding it to user 4 is refused.
        waitUntil("phone of another user refused", () -> "该手机号已绑定其他账号".equals(toast()));

        // Lets the first countdown run out so the code button takes the second request.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(61));
        type(change, R.id.mPhoneNumEv, "13900000004");
        sendBindCode(change, "13900000004");
        tap(change.findViewById(R.id.mSubmitBtn));
        waitUntil("phone changed", () -> "更换成功".equals(toast()));
        assertTrue(change.isFinishing());
        assertEquals("13900000004", server.find("users", "id", "4").get("phone").getAsString());
        assertEquals("13900000004", X.user().getUserInfo().getPhone());
    }

    @Test
    public void unknownTokenLeadsBackToLogin() {
        loginAs("3");
        // Emptying the backend's token map leaves the stored token unknown. The next request from
        // the Mine tab gets the expired-login reply, which closes the home screen and opens login.
        server.tokens.clear();
        MainActivity main = launch();
        tap(main.findViewById(R.id.mTabMine));
        waitUntil("401 handled", () -> "登录已失效，请重新登录".equals(toast()));
        assertTrue(main.isFinishing());
        follow(main, LoginActivity.class);
    }

    // ---- helpers ----

    private LoginActivity openLogin() {
        LoginActivity login = follow(launch(), LoginActivity.class);
        acceptAgreement();
        return login;
    }

    private static void acceptAgreement() {
        tap(ShadowDialog.getLatestDialog().findViewById(R.id.btn_ok));
    }

    /**
     * `setText` fires the field's text watchers just as typing would.
     */
    private static void type(Activity activity, int id, String text) {
        ((TextView) activity.findViewById(id)).setText(text);
    }

    /** Waits for the screen the activity opens next and opens it. */
    private <T extends Activity> T landOn(Activity from, Class<T> expected) {
        // `peekNextStartedActivity` only looks at the queue without taking from it, so `follow`
        // can still take the same activity afterwards.
        waitUntil(expected.getSimpleName() + " opened", () -> shadowOf(app).peekNextStartedActivity() != null);
        return follow(from, expected);
    }

    /** The code buttons ignore a tap within a second of the last one: the user waits a moment. */
    private static void pause() {
        try {
            // The sleep is real time, not looper time, so every `pause()` adds 1.1 s to the run.
            Thread.sleep(1100);
        } catch (InterruptedException e) {
            // An interrupted sleep fails the test rather than going on without the gap the code
            // button needs.
            throw new AssertionError(e);
        }
    }

    /**
     * Path to account security: Mine tab, `mItem6` to settings, then `mItem2` in settings.
     */
    private AccountSecurityActivity openAccountSecurity(MainActivity main) {
        tap(main.findViewById(R.id.mTabMine));
        tap(main.findViewById(R.id.mItem6));
        SettingActivity setting = follow(main, SettingActivity.class);
        tap(setting.findViewById(R.id.mItem2));
        return follow(setting, AccountSecurityActivity.class);
    }

    private void sendBindCode(Activity screen, String phone) {
        pause();
        tap(screen.findViewById(R.id.mGetCodeTv));
        // Waits for both the stored code and the toast, then types the code into `mPhoneCode` so
        // the caller can submit at once.
        waitUntil("code sent", () -> server.smsCodes.containsKey(phone) && "验证码已发送".equals(toast()));
        type(screen, R.id.mPhoneCode, server.smsCodes.get(phone));
    }

    /**
     * Unlike `sendBindCode`, returns the code, because the reset screen uses its own button
     * `tv_code` and field `ed_code`.
     */
    private String sendResetCode(ForgetPwdActivity forget, String phone) {
        pause();
        tap(forget.findViewById(R.id.tv_code));
        waitUntil("code sent", () -> server.smsCodes.containsKey(phone) && "验证码已发送".equals(toast()));
        return server.smsCodes.get(phone);
    }

    private void resetTo(ForgetPwdActivity forget, String password) {
        // Retypes the confirmation so it matches `password`, which also repairs a mismatch left by
        // the caller.
        type(forget, R.id.ed_sure_psw, password);
        tap(forget.findViewById(R.id.mCompleteBtn));
        waitUntil("password changed", () -> "修改密码成功，去登录！".equals(toast()));
        assertTrue(forget.isFinishing());
        landOn(forget, LoginActivity.class);
    }

    private void assertAgreement(AgreementActivity agreement, String title, String text) {
        // The title is checked on the toolbar `base_toolbar` shown by `AgreementActivity`.
        assertEquals(title, ((Toolbar) agreement.findViewById(R.id.base_toolbar)).getTitle().toString());
        WebView web = agreement.findViewById(R.id.mWebView);
        // The text is loaded into the WebView with `loadDataWithBaseURL` after a request. The
        // shadow records the last such call, so the test waits for it and then searches its data.
        waitUntil("agreement text", () -> shadowOf(web).getLastLoadDataWithBaseURL() != null);
        assertTrue(shadowOf(web).getLastLoadDataWithBaseURL().data.contains(text));
    }
}
