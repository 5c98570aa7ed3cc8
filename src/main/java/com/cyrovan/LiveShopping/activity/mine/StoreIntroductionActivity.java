/*
 * Lets the merchant edit the store description and submit it, with a live "n/200" character
 * counter. startAction passes the current text as the "desc" extra. initView reads it back, fills
 * the EditText, puts the cursor at the end and registers a TextWatcher that keeps the counter in
 * step with the input. Submitting sends the trimmed text with the user's merchant id to
 * getStoreInfoupdate and closes the screen on success.
 */
package com.cyrovan.LiveShopping.activity.mine;

import android.app.Activity;
import android.content.Intent;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.elvatra.mvpframework.X;
import com.elvatra.mvpframework.http.YHttp;
import com.elvatra.mvpframework.utils.XToastUtil;
import com.elvatra.mvpframework.utils.YContentView;
import com.cyrovan.LiveShopping.Api;
import com.cyrovan.LiveShopping.R;
import com.cyrovan.LiveShopping.base.BaseActivity;
import com.cyrovan.LiveShopping.utils.user.UserInfoEntity;

@YContentView(R.layout.activity_store_introduction)
public class StoreIntroductionActivity extends BaseActivity {


    @BindView(R.id.mInput)
    EditText mDesc;
    @BindView(R.id.input_number)
    TextView mInputNumber;
    @BindView(R.id.tv_title)
    TextView mTvTitle;
    @BindView(R.id.tv_right)
    TextView mTvRight;
    /**
     * Copy of the "desc" extra; initView calls length() on it, so callers of startAction are
     * expected to pass a non-null string.
     */
    private String desc;

    /**
     * Opens this screen with desc as the starting text; when isFinish is true the calling activity
     * is finished right away, so back does not return to it.
     */
    public static void startAction(Activity activity, boolean isFinish, String desc) {
        Intent intent = new Intent(activity, StoreIntroductionActivity.class);
        intent.putExtra("desc",desc);
        activity.startActivity(intent);
        if (isFinish) activity.finish();
    }


    @Override
    protected void initView() {
        mTvTitle.setText("店铺简介");
        mTvRight.setText("提交");
        mTvRight.setVisibility(View.VISIBLE);
        desc=getIntent().getStringExtra("desc");
        mDesc.setText(desc);
        mInputNumber.setText(desc.length() + "" + "/200");
        // Moves the cursor after the last character so typing continues the existing text.
        mDesc.setSelection(desc.length());
        mDesc.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int i, int i1, int i2) {}

            @Override
            public void onTextChanged(CharSequence s, int i, int i1, int i2) {
                // Counts the trimmed text, so for example "  abc " shows 3/200.
                String address = mDesc.getText().toString().trim();
                mInputNumber.setText(address.length() + "" + "/200");
            }

            @Override
            public void afterTextChanged(Editable editable) {}
        });
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initListener() {

    }

    @OnClick({R.id.iv_left_back, R.id.tv_right})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_left_back:
                finish();
                break;
            case R.id.tv_right:
                // Trimmed so whitespace-only input counts as empty and is rejected with a toast
                // before any request is made.
                String mDescStr = mDesc.getText().toString().trim();
                if (TextUtils.isEmpty(mDescStr)){
                    XToastUtil.showToast("请输入店铺简介");
                    return;
                }
                UserInfoEntity userInfo = (UserInfoEntity) X.user().getUserInfo();
                // Sends the merchant id and the new description, with null for the two remaining
                // arguments; the success callback toasts and closes the screen.
                YHttp.create(mContext, Api.class).getStoreInfoupdate(userInfo.getMerchantId(),mDescStr,null,null)
                        .subscribe(o -> {
                            XToastUtil.showToast("修改成功!");
                            finish();
                        });
                break;
        }
    }
}
