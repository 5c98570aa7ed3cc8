/*
 * Runs the user registration screen, where the user enters a phone number, requests an SMS code,
 * and submits the code and a password to register. initView creates the countdown timer on the
 * get-code text, and onDestroy cancels it. All three clickable views go through onViewClicked. On
 * completion the code is checked first, and only its success callback sends the registration
 * request. The checkbox listener switches the password field between hidden and visible text.
 */
package com.cyrovan.LiveShopping.activity.login;

import android.text.InputType;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.elvatra.mvpframework.http.YHttp;
import com.elvatra.mvpframework.utils.CustomDialogUtil;
import com.elvatra.mvpframework.utils.StringUtil;
import com.elvatra.mvpframework.utils.XToastUtil;
import com.elvatra.mvpframework.utils.YContentView;
import com.elvatra.mvpframework.view.ClearEditText;
import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundButton;
import com.cyrovan.LiveShopping.Api;
import com.cyrovan.LiveShopping.R;
import com.cyrovan.LiveShopping.base.BaseActivity;
import com.cyrovan.LiveShopping.listener.OnSendSmsListener;
import com.cyrovan.LiveShopping.listener.OnVerifySmsListener;
import com.cyrovan.LiveShopping.utils.LoginCountDownTimerUtils;
import com.cyrovan.LiveShopping.utils.PublicUtils;
import com.cyrovan.LiveShopping.utils.ToolUtils;

/**
 * 功能：用户注册
 */
@YContentView(R.layout.activity_register)
public class RegisterActivity extends BaseActivity {

    @BindView(R.id.mPhoneNumEv)
    ClearEditText mPhoneNumEv;//手机号
    @BindView(R.id.mPhoneCode)
    ClearEditText mPhoneCode;//验证码
    @BindView(R.id.mGetCodeTv)
    TextView mGetCodeTv;//获取验证码
    @BindView(R.id.mPwdEv)
    EditText mPwdEv;//密码
    @BindView(R.id.mDisplayPswCbx)
    CheckBox mDisplayPswCbx;//显示密码
    @BindView(R.id.mGoLoginLl)
    LinearLayout mGoLoginLl;//去登陆
    @BindView(R.id.mCompleteBtn)
    QMUIRoundButton mCompleteBtn;//完成

    /**
     * Created in initView and started on each accepted get-code click; it counts down on
     * mGetCodeTv.
     */
    private LoginCountDownTimerUtils timerUtils;

    @Override
    protected void initData() {

    }


    @Override
    protected void initView() {
        setTitle("用户注册");
        timerUtils = new LoginCountDownTimerUtils(mGetCodeTv);
    }

    @Override
    protected void onDestroy() {
        // The timer exists only after initView has run, so the null check keeps onDestroy from
        // failing before that.
        if (timerUtils != null) {
            timerUtils.cancel();
        }
        super.onDestroy();
    }

    @Override
    protected void initListener() {
        mDisplayPswCbx.setOnCheckedChangeListener((buttonView, isChecked) -> {
            // Both variants keep TYPE_CLASS_TEXT, so only the masking changes and the typed text
            // stays.
            mPwdEv.setInputType(isChecked ? InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD : InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
            // Changing the input type resets the cursor, so it is moved back to the end of the
            // current text.
            mPwdEv.setSelection(mPwdEv.length());
        });
    }

    @OnClick({R.id.mGetCodeTv, R.id.mCompleteBtn, R.id.mGoLoginLl})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.mGetCodeTv:
                // The request goes ahead only when ToolUtils.isFastClick() returns true; otherwise
                // the click is dropped.
                if (!ToolUtils.isFastClick()) {
                    return;
                }
                String phoneNum = mPhoneNumEv.getText().toString().trim();
                if (StringUtil.isMobilePhone(phoneNum)) {
                    PublicUtils.sendUserSms(mContext, phoneNum, 0, new OnSendSmsListener() {
                        @Override
                        public void onSendSuccess() {

                        }
                    });
                    // The countdown starts right after the send call, not in onSendSuccess, so it
                    // runs even if sending later fails.
                    timerUtils.start();
                } else {
                    XToastUtil.showToast("请输入正确的手机号");
                }
                break;
            case R.id.mCompleteBtn:
                // Unlike the get-code branch, this value is not trimmed before validation or
                // submission.
                String strPhone = mPhoneNumEv.getText().toString();
                if (!StringUtil.isMobilePhone(strPhone)) {
                    XToastUtil.showToast("请输入正确的手机号");
                    return;
                }
                String verifyCode = mPhoneCode.getText().toString();
                if (TextUtils.isEmpty(verifyCode)) {
                    XToastUtil.showToast("请输入验证码");
                    return;
                }
                String strPwd = mPwdEv.getText().toString();
                // The password must pass ToolUtils.isLetterDigit; the toast describes the rule as
                // 8 to 20 letters and digits.
                if (!ToolUtils.isLetterDigit(strPwd)) {
                    XToastUtil.showToast("请输入8-20位数字字母组合");
                    return;
                }
                // Registration is chained inside onVerifySuccess, so no account request is sent
                // unless the SMS code verifies.
                PublicUtils.userVerifyCode(mContext, verifyCode, strPhone, 0, new OnVerifySmsListener() {
                    @Override
                    public void onVerifySuccess() {
                        // The loading dialog is passed to YHttp.create; only the success result is
                        // handled, and it closes this screen with finish().
                        YHttp.create(CustomDialogUtil.showLoadDialog(mContext, "注册中..."), Api.class)
                                .userRegister(strPhone, strPwd, "1")
                                .subscribe(result -> {
                                    XToastUtil.showToast("注册成功，去登陆！");
                                    finish();
                                });
                    }
                });
                break;
            case R.id.mGoLoginLl:
                finish();
                break;
        }
    }
}
