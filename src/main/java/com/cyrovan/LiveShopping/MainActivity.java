package com.cyrovan.LiveShopping;

import android.content.Intent;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.cyrovan.LiveShopping.activity.login.LoginActivity;
import com.cyrovan.LiveShopping.base.BaseActivity;
import com.cyrovan.LiveShopping.fragment.CategoryFragment;
import com.cyrovan.LiveShopping.fragment.HomeFragment;
import com.cyrovan.LiveShopping.fragment.LiveListFragment;
import com.cyrovan.LiveShopping.fragment.MineFragment;
import com.elvatra.mvpframework.X;
import com.elvatra.mvpframework.utils.YContentView;

/**
 * 首页: 底部 首页 / 分类 / 直播 / 我的 四个标签切换 Fragment; 未登录时打开登录页
 */
@YContentView(R.layout.activity_main)
public class MainActivity extends BaseActivity {

    private TextView[] mTabs;
    private int mCurrent = -1;

    @Override
    protected void initView() {
        if (!X.user().isLogin()) {
            // 登录成功后登录页再打开首页
            LoginActivity.start(this);
            finish();
            return;
        }
        mTabs = new TextView[]{findViewById(R.id.mTabHome), findViewById(R.id.mTabCategory), findViewById(R.id.mTabMine), findViewById(R.id.mTabLive)};
        for (int i = 0; i < mTabs.length; i++) {
            final int index = i;
            mTabs[i].setOnClickListener(v -> showTab(index));
        }
        showTab(0);
    }

    @Override
    protected void initData() {
    }


    /**
     * 显示第 index 个标签页, 第一次显示时创建; 其余隐藏(保留状态)
     */
    private void showTab(int index) {
        if (index == mCurrent) {
            return;
        }
        mCurrent = index;
        FragmentManager manager = getSupportFragmentManager();
        FragmentTransaction transaction = manager.beginTransaction();
        for (int i = 0; i < mTabs.length; i++) {
            Fragment fragment = manager.findFragmentByTag("tab" + i);
            if (i == index) {
                if (fragment == null) {
                    transaction.add(R.id.mMainContainer, createTab(i), "tab" + i);
                } else {
                    transaction.show(fragment);
                }
            } else if (fragment != null) {
                transaction.hide(fragment);
            }
            mTabs[i].setSelected(i == index);
            mTabs[i].setTextColor(i == index ? ContextCompat.getColor(this, R.color.main) : 0xFF666666);
        }
        transaction.commitNow();
    }

    private Fragment createTab(int index) {
        switch (index) {
            case 0:
                return new HomeFragment();
            case 1:
                return new CategoryFragment();
            case 3:
                return new LiveListFragment();
            default:
                return new MineFragment();
        }
    }

    /**
     * 首页扫码由 Activity 发起, 结果转给各标签页
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        for (Fragment fragment : getSupportFragmentManager().getFragments()) {
            fragment.onActivityResult(requestCode, resultCode, data);
        }
    }

    /**
     * 标签页的 XPermissionUtil 向 Activity 申请权限, 结果转给各标签页
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        for (Fragment fragment : getSupportFragmentManager().getFragments()) {
            fragment.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }
}
