/*
 * Shows and updates the QQ value stored for the uid returned by `X.user()`. `initData` fetches the
 * current value into the input. The confirm button trims the input, rejects empty text, and sends
 * it with the same uid. The screen finishes only after a successful update.
 */
package com.cyrovan.LiveShopping.activity.mine;

import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.OnClick;

import com.elvatra.mvpframework.X;
import com.elvatra.mvpframework.http.YHttp;
import com.elvatra.mvpframework.utils.CustomDialogUtil;
import com.elvatra.mvpframework.utils.XToastUtil;
import com.elvatra.mvpframework.utils.YContentView;
import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundButton;
import com.cyrovan.LiveShopping.Api;
import com.cyrovan.LiveShopping.R;
import com.cyrovan.LiveShopping.base.BaseActivity;

@YContentView(R.layout.activity_set_qq)
public class SetQQActivity extends BaseActivity {

    @BindView(R.id.mEtQQ)
    EditText mEtQQ;
    @BindView(R.id.mBtnConfirm)
    QMUIRoundButton mBtnConfirm;

    @Override
    protected void initView() {
        setTitle("设置QQ客服");
    }

    @Override
    protected void initListener() {

    }

    @Override
    protected void initData() {
        // A loading dialog is shown while the value is fetched. A null response leaves the input
        // blank, so the user types a new value.
        YHttp.create(CustomDialogUtil.showLoadDialog(mContext), Api.class).userGetQq(X.user().getUid())
                .subscribe(r -> {
                    if (r != null) {
                        mEtQQ.setText(r);
                    }
                });
    }

    @OnClick(R.id.mBtnConfirm)
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.mBtnConfirm:
                // Trimming means input made only of spaces is rejected with a toast and no request
                // is sent.
                String qq = mEtQQ.getText().toString().trim();
                if (TextUtils.isEmpty(qq)) {
                    XToastUtil.showToast("请输入客服QQ");
                    return;
                }
                // `userSetQQ` takes the QQ text first and the uid second, the same uid used for
                // the fetch in `initData`.
                YHttp.create(CustomDialogUtil.showLoadDialog(mContext, "设置中..."), Api.class)
                        .userSetQQ(qq, X.user().getUid())
                        .subscribe(r -> {
                            XToastUtil.showToast("设置成功");
                            finish();
                        });
                break;
        }
    }
}
