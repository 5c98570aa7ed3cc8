/*
 * Resets an account password by SMS code. A type extra decides whether the user types the number
 * ("1") or the screen uses a phone extra, shown through StringUtil.getSafePhone in a disabled
 * field ("2"). The code button sends an SMS and starts a countdown. The complete button validates
 * the number, the code and two matching passwords, then verifies the code through
 * PublicUtils.userVerifyCode. Only inside that callback does it post the new password with
 * userRegister. On success it clears the activity stack and opens LoginActivity, unless the top
 * activity already is one.
 */
package com.cyrovan.LiveShopping.activity.login;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.InputType;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.elvatra.mvpframework.http.YHttp;
import com.elvatra.mvpframework.utils.ActivityManager;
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

@YContentView(R.layout.activity_forget_pwd)
public class ForgetPwdActivity extends BaseActivity {
    @BindView(R.id.ed_phone)
    ClearEditText edPhone;
    @BindView(R.id.ed_code)
    ClearEditText edCode;
    @BindView(R.id.tv_code)
    TextView tvCode;
    @BindView(R.id.ed_psw)
    EditText edPsw;
    @BindView(R.id.btn_displayPsw)
    CheckBox btnDisplayPsw;
    @BindView(R.id.ed_sure_psw)
    EditText edSurePsw;
    @BindView(R.id.mCompleteBtn)
    QMUIRoundButton mCompleteBtn;
    private LoginCountDownTimerUtils timerUtils;
    private String type = "1"; // 1手机号可输入/2使用传入的手机号
    /**
     * Holds the raw number from the extra. The field only holds its getSafePhone form, so calls in
     * type "2" read this value instead of the field text.
     */
    private String phone = "";

    @Override
    protected void initData() {
    }

    /**
     * Passes no phone extra, so phone reads as null in initView; with type "1" the field's text is
     * used instead.
     */
    public static void start(Context mContext, String type) {
        Intent intent = new Intent(mContext, ForgetPwdActivity.class);
        intent.putExtra("type", type);
        mContext.startActivity(intent);
    }

    public static void start(Context mContext, String type, String phone) {
        Intent intent = new Intent(mContext, ForgetPwdActivity.class);
        intent.putExtra("type", type);
        intent.putExtra("phone", phone);
        mContext.startActivity(intent);
    }

    @Override
    protected void initView() {
        setTitle("忘记密码");
        // Precondition: callers must pass a type extra, since later code calls type.equals on it
        // directly.
        type = getIntent().getStringExtra("type");
        phone = getIntent().getStringExtra("phone");
        // Any type other than "1" disables the field and shows the passed number. Only "2",
        // though, later switches the SMS and submit paths to that number.
        if ("1".equals(type)) {
            edPhone.setEnabled(true);
        } else {
            edPhone.setEnabled(false);
            edPhone.setText(StringUtil.getSafePhone(phone));
        }
        timerUtils = new LoginCountDownTimerUtils(tvCode);
    }

    @Override
    protected void onDestroy() {
        if (timerUtils != null) {
            timerUtils.cancel();
        }
        super.onDestroy();
    }

    @Override
    protected void initListener() {
        // 设置是否显示密码
        btnDisplayPsw.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView,
                                         boolean isChecked) {
                // When checked, the password shows as plain text; the toggle affects only edPsw,
                // not the confirmation field.
                if (isChecked) {
                    edPsw.setInputType(InputType.TYPE_CLASS_TEXT
                            | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
                } else {
                    edPsw.setInputType(InputType.TYPE_CLASS_TEXT
                            | InputType.TYPE_TEXT_VARIATION_PASSWORD);
                }
                // Changing the input type moves the cursor, so it is put back at the end of the
                // text.
                edPsw.setSelection(edPsw.length());
            }
        });
    }

    @OnClick({R.id.tv_code, R.id.mCompleteBtn})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_code:
                // Runs only when ToolUtils.isFastClick() returns true; otherwise the click does
                // nothing.
                if (ToolUtils.isFastClick()) {
                    String phone = edPhone.getText().toString().trim();
                    // In type "2" the field shows the getSafePhone form, so the raw extra is sent
                    // instead.
                    if(type.equals("2")){
                        phone = this.phone;
                    }
                    if (!StringUtil.isMobilePhone(phone)) {
                        XToastUtil.showToast("请输入正确的手机号码");
                        return;
                    }
                    PublicUtils.sendUserSms(mContext, phone, 1, new OnSendSmsListener() {
                        @Override
                        public void onSendSuccess() {
                        }
                    });
                    // Starts right after the request is issued, whatever onSendSuccess later does.
                    timerUtils.start();
                }
                break;
            case R.id.mCompleteBtn:
                String strPhone = edPhone.getText().toString();
                // Type "2" checks the stored extra and any other type checks the field text. The
                // same choice picks the number sent at verify and register time.
                if(type.equals("2")){
                    if(!StringUtil.isMobilePhone(phone)){
                        XToastUtil.showToast("请输入正确的手机号码");
                        return;
                    }
                }else{
                    if (!StringUtil.isMobilePhone(strPhone)) {
                        XToastUtil.showToast("请输入正确的手机号码");
                        return;
                    }
                }
                String code = edCode.getText().toString();
                if (TextUtils.isEmpty(code)) {
                    XToastUtil.showToast("请输入验证码");
                    return;
                }
                String strPwd = edPsw.getText().toString();
                // Both entries must pass ToolUtils.isLetterDigit before they are compared, so the
                // mismatch message appears only when each one is well formed on its own.
                if (!ToolUtils.isLetterDigit(strPwd)) {
                    XToastUtil.showToast("请输入8-20位数字字母组合");
                    return;
                }
                String surePwd = edSurePsw.getText().toString();
                if (!ToolUtils.isLetterDigit(surePwd)) {
                    XToastUtil.showToast("请再次输入8-20位数字字母组合");
                    return;
                }
                if (!strPwd.equals(surePwd)) {
                    XToastUtil.showToast("两次密码不一致,请重新输入");
                    return;
                }
                // The new password is posted only from onVerifySuccess, so a code that fails
                // verification never reaches userRegister. The listener captures strPwd and
                // strPhone.
                PublicUtils.userVerifyCode(mContext, code, type.equals("1") ? strPhone : phone, 1, new OnVerifySmsListener() {
                    @Override
                    public void onVerifySuccess() {
                        YHttp.create(CustomDialogUtil.showLoadDialog(mContext, "修改密码中..."), Api.class).
                                userRegister(type.equals("1") ? strPhone : phone, strPwd, "2").subscribe(result -> {
                            XToastUtil.showToast("修改密码成功，去登录！");
                            // Navigation uses the top activity from ActivityManager rather than
                            // this screen. If that activity is already a LoginActivity, or none
                            // exists, the stack is left as is and no login screen is started.
                            Activity activity = ActivityManager.getInstance().getTopActivity();
                            if (activity != null && !(activity instanceof LoginActivity)) {
                                ActivityManager.getInstance().finishAllActivity();
                                LoginActivity.start(activity);
                            }
                        });
                    }
                });
                break;
        }
    }
}
