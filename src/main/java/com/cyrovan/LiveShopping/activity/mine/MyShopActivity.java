/*
 * Shows the shop's host address with a button that copies it to the clipboard, and links to goods
 * management and store management. initData fills in the address from XUriUtil.getHostUrl, and one
 * click handler routes the three views by their id.
 */
package com.cyrovan.LiveShopping.activity.mine;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.elvatra.mvpframework.utils.XToastUtil;
import com.elvatra.mvpframework.utils.XUriUtil;
import com.elvatra.mvpframework.utils.YContentView;
import com.cyrovan.LiveShopping.R;
import com.cyrovan.LiveShopping.base.BaseActivity;

/**
 * 我的店铺
 */
@YContentView(R.layout.activity_my_shop)
public class MyShopActivity extends BaseActivity {

    @BindView(R.id.mPcUrlTv)
    TextView mPcUrlTv;
    @BindView(R.id.mCopyTv)
    TextView mCopyTv;
    @BindView(R.id.mStoreManagementLl)
    LinearLayout mStoreManagementLl;
    @BindView(R.id.mGoodsManagementRl)
    RelativeLayout mGoodsManagementRl;

    @Override
    protected void initView() {
        setTitle("我的店铺");
    }

    @Override
    protected void initData() {
        // The address text is the host URL as XUriUtil reports it. copy later reads it back from
        // this view, not from XUriUtil.
        mPcUrlTv.setText(XUriUtil.getHostUrl());
    }

    @Override
    protected void initListener() {

    }

    @OnClick({R.id.mCopyTv, R.id.mGoodsManagementRl, R.id.mStoreManagementLl})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.mCopyTv:
                copy();
                break;
            case R.id.mGoodsManagementRl:
                toNextActivity(GoodsManagementActivity.class);
                break;
            case R.id.mStoreManagementLl:
                // The store screen is opened through StoreAdminActivity's own start method with
                // false as its flag, not through toNextActivity like goods management.
                StoreAdminActivity.startAction(this,false);
                break;
        }
    }

    private void copy() {
        ClipboardManager cmb = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
        // The copied text is the label's current text with surrounding whitespace trimmed. "Label"
        // is only the clip's description, not part of the copied text.
        cmb.setPrimaryClip(ClipData.newPlainText("Label", mPcUrlTv.getText().toString().trim()));
        XToastUtil.showToast("复制成功");
    }

}
