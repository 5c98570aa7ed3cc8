/*
 * Lets a signed-in user attach a mobile number. The code button checks the typed number, asks
 * PublicUtils to send an SMS code and starts a countdown on that button. The submit button checks
 * the number and the code, then posts them with the current uid through Api.bindPhone. A
 * successful response replaces the stored user info and moves on to MainActivity. The countdown
 * timer is created in initView and cancelled in onDestroy.
 */
package com.cyrovan.LiveShopping.activity.login;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.elvatra.mvpframework.X;
import com.elvatra.mvpframework.http.YHttp;
import com.elvatra.mvpframework.utils.CustomDialogUtil;
import com.elvatra.mvpframework.utils.StringUtil;
import com.elvatra.mvpframework.utils.XToastUtil;
import com.elvatra.mvpframework.utils.YContentView;
import com.elvatra.mvpframework.view.ClearEditText;
import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundButton;
import com.cyrovan.LiveShopping.Api;
import com.cyrovan.LiveShopping.MainActivity;
import com.cyrovan.LiveShopping.R;
import com.cyrovan.LiveShopping.base.BaseActivity;
import com.cyrovan.LiveShopping.listener.OnSendSmsListener;
import com.cyrovan.LiveShopping.utils.LoginCountDownTimerUtils;
import com.cyrovan.LiveShopping.utils.PublicUtils;
import com.cyrovan.LiveShopping.utils.ToolUtils;

@YContentView(R.layout.activity_change_bind_phone)
public class BindPhoneActivity extends BaseActivity {

    @BindView(R.id.mPhoneNumEv)
    ClearEditText mPhoneNumEv;
    @BindView(R.id.mPhoneCode)
    EditText mPhoneCode;
    @BindView(R.id.mGetCodeTv)
    TextView mGetCodeTv;
    @BindView(R.id.mSubmitBtn)
    QMUIRoundButton mSubmitBtn;
    /**
     * Created in initView around mGetCodeTv, so it is null until then; onDestroy checks for that
     * before cancelling.
     */
    private LoginCountDownTimerUtils timerUtils;

    @Override
    protected void initData() {

    }

    @Override
    protected void initView() {
        setTitle("绑定手机号");
        timerUtils = new LoginCountDownTimerUtils(mGetCodeTv);
    }

    @Override
    protected void initListener() {

    }

    @Override
    protected void onDestroy() {
        if (timerUtils != null) {
            timerUtils.cancel();
        }
        super.onDestroy();
    }

    @OnClick({R.id.mGetCodeTv, R.id.mSubmitBtn})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.mGetCodeTv:
                // The send path runs only when ToolUtils.isFastClick() returns true; otherwise the
                // click is ignored and no countdown starts.
                if (ToolUtils.isFastClick()) {
                    String phone = mPhoneNumEv.getText().toString().trim();
                    if (!StringUtil.isMobilePhone(phone)) {
                        XToastUtil.showToast("请输入正确的手机号!");
                        return;
                    }
                    PublicUtils.sendSms(mContext, phone, 3, new OnSendSmsListener() {
                        @Override
                        public void onSendSuccess() {

                        }
                    });
                    // The countdown starts as soon as the send request is issued, not from
                    // onSendSuccess, so it runs whatever the send outcome.
                    timerUtils.start();
                }
                break;
            case R.id.mSubmitBtn:
                bindPhone();
                break;
        }
    }

    private void bindPhone() {
        String uid = X.user().getUid();
        String phone = mPhoneNumEv.getText().toString().trim();
        String code = mPhoneCode.getText().toString().trim();
        // The phone is checked before the code, so when both are bad only the phone message shows.
        if (!StringUtil.isMobilePhone(phone)) {
            XToastUtil.showToast("请输入正确的手机号!");
            return;
        }
        if (StringUtil.isEmpty(code)) {
            XToastUtil.showToast("请输入验证码!");
            return;
        }
        // The loading dialog is handed to YHttp.create along with the request. On success the
        // returned entity becomes the new user info, MainActivity opens, and this screen finishes
        // so back does not return to it.
        YHttp.create(CustomDialogUtil.showLoadDialog(mContext, "绑定中..."), Api.class).
                bindPhone(uid, phone, code).subscribe(entity -> {
                    X.user().setUserInfo(entity);
                    toNextActivity(MainActivity.class);
                    finish();
                }, e -> {
                });
    }
}
