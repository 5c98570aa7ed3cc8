package com.cyrovan.LiveShopping.activity.mine;

import android.content.Context;
import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import com.cyrovan.LiveShopping.Api;
import com.cyrovan.LiveShopping.R;
import com.cyrovan.LiveShopping.base.BaseActivity;
import com.cyrovan.LiveShopping.utils.LoginCountDownTimerUtils;
import com.cyrovan.LiveShopping.utils.PublicUtils;
import com.cyrovan.LiveShopping.utils.ToolUtils;
import com.elvatra.mvpframework.X;
import com.elvatra.mvpframework.http.YHttp;
import com.elvatra.mvpframework.utils.CustomDialogUtil;
import com.elvatra.mvpframework.utils.StringUtil;
import com.elvatra.mvpframework.utils.XToastUtil;
import com.elvatra.mvpframework.utils.YContentView;

/**
 * 更换绑定的手机号: 新号码收验证码后绑定(app/login/bindingPhone), 与绑定手机号同一布局
 */
@YContentView(R.layout.activity_change_bind_phone)
public class ChangeBindPhoneActivity extends BaseActivity {

    private EditText mPhoneNumEv;
    private EditText mPhoneCode;
    private LoginCountDownTimerUtils timerUtils;

    /**
     * @param phone 当前绑定的手机号
     */
    public static void start(Context context, String phone) {
        Intent intent = new Intent(context, ChangeBindPhoneActivity.class);
        intent.putExtra("phone", phone);
        context.startActivity(intent);
    }

    @Override
    protected void initView() {
        setTitle("更换手机号");
        mPhoneNumEv = findViewById(R.id.mPhoneNumEv);
        mPhoneCode = findViewById(R.id.mPhoneCode);
        TextView mGetCodeTv = findViewById(R.id.mGetCodeTv);
        String phone = getIntent().getStringExtra("phone");
        if (!StringUtil.isEmpty(phone)) {
            mPhoneNumEv.setHint("当前手机号 " + StringUtil.getSafePhone(phone) + ", 请输入新手机号");
        }
        timerUtils = new LoginCountDownTimerUtils(mGetCodeTv);
        mGetCodeTv.setOnClickListener(v -> {
            String newPhone = mPhoneNumEv.getText().toString().trim();
            if (!StringUtil.isMobilePhone(newPhone)) {
                XToastUtil.showToast("请输入正确的手机号!");
                return;
            }
            if (ToolUtils.isFastClick()) {
                PublicUtils.sendSms(mContext, newPhone, 3, () -> timerUtils.start());
            }
        });
        findViewById(R.id.mSubmitBtn).setOnClickListener(v -> submit());
    }

    @Override
    protected void initData() {
    }

    private void submit() {
        String newPhone = mPhoneNumEv.getText().toString().trim();
        String code = mPhoneCode.getText().toString().trim();
        if (!StringUtil.isMobilePhone(newPhone)) {
            XToastUtil.showToast("请输入正确的手机号!");
            return;
        }
        if (StringUtil.isEmpty(code)) {
            XToastUtil.showToast("请输入验证码!");
            return;
        }
        YHttp.create(CustomDialogUtil.showLoadDialog(mContext, "提交中..."), Api.class)
                .bindPhone(X.user().getUid(), newPhone, code)
                .subscribe(entity -> {
                    if (entity != null) {
                        X.user().setUserInfo(entity);
                    }
                    XToastUtil.showToast("更换成功");
                    finish();
                });
    }

    @Override
    protected void onDestroy() {
        timerUtils.cancel();
        super.onDestroy();
    }
}
