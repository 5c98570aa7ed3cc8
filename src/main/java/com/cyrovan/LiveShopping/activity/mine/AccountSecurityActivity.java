/*
 * Shows account and security entries. initData puts the user's phone, passed through
 * StringUtil.getSafePhone, in the first item. Tapping the first item opens ChangeBindPhoneActivity
 * with the stored phone, and tapping the second opens ForgetPwdActivity with "2" and the same
 * phone.
 */
package com.cyrovan.LiveShopping.activity.mine;

import android.view.View;

import butterknife.BindView;
import butterknife.OnClick;

import com.elvatra.mvpframework.X;
import com.elvatra.mvpframework.model.IUserInfo;
import com.elvatra.mvpframework.utils.StringUtil;
import com.elvatra.mvpframework.utils.YContentView;
import com.cyrovan.LiveShopping.R;
import com.cyrovan.LiveShopping.activity.login.ForgetPwdActivity;
import com.cyrovan.LiveShopping.base.BaseActivity;
import com.cyrovan.LiveShopping.view.SelectItemView;

/**
 * 账户与安全
 */
@YContentView(R.layout.activity_account_security)
public class AccountSecurityActivity extends BaseActivity {

    @BindView(R.id.mItem1)
    SelectItemView mItem1;
    @BindView(R.id.mItem2)
    SelectItemView mItem2;

    @Override
    protected void initView() {
        setTitle("账户与安全");
    }

    @Override
    protected void initData() {
        // User info is read once here, so the shown phone does not change while the screen stays
        // open.
        IUserInfo userInfo = X.user().getUserInfo();
        mItem1.setRightTxt(StringUtil.getSafePhone(userInfo.getPhone()));
    }

    @Override
    protected void initListener() {

    }

    @OnClick({R.id.mItem1, R.id.mItem2})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.mItem1:
                // Reads the phone again at click time rather than reusing the value shown in
                // initData.
                ChangeBindPhoneActivity.start(mContext, X.user().getUserInfo().getPhone());
                break;
            case R.id.mItem2:
                ForgetPwdActivity.start(mContext, "2", X.user().getUserInfo().getPhone());
                break;
        }
    }
}
