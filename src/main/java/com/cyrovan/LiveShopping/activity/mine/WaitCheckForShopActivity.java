/*
 * Shows a fixed pending-review screen with a title and a single button that closes it; initData
 * and initListener do nothing.
 */
package com.cyrovan.LiveShopping.activity.mine;

import android.view.View;

import butterknife.BindView;
import butterknife.OnClick;

import com.elvatra.mvpframework.utils.YContentView;
import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundButton;
import com.cyrovan.LiveShopping.R;
import com.cyrovan.LiveShopping.base.BaseActivity;

/**
 * 待审核入驻
 */
@YContentView(R.layout.activity_wait_check_for_shop)
public class WaitCheckForShopActivity extends BaseActivity {


    @BindView(R.id.mBtnBack)
    QMUIRoundButton mBtnBack;

    @Override
    protected void initView() {
        setTitle("入驻店铺");
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initListener() {

    }

    /**
     * The view argument is not read, since mBtnBack is the only bound click target.
     */
    @OnClick(R.id.mBtnBack)
    public void onViewClicked(View view) {
        finish();
    }
}
