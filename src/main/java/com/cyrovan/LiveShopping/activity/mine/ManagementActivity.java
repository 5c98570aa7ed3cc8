/*
 * Merchant management screen. The header shows the balance, today's turnover and the transaction
 * count from one request made in initData. The body is a six-tab pager with one
 * OrderManagementFragment per tab, each given its own status code. Tab selection moves the pager,
 * and page changes move the tab. The balance and the frozen amount are kept in fields for the
 * withdraw button.
 */
package com.cyrovan.LiveShopping.activity.mine;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.elvatra.mvpframework.X;
import com.elvatra.mvpframework.adapter.XFragmentPagerAdapter;
import com.elvatra.mvpframework.http.YHttp;
import com.elvatra.mvpframework.model.TabEntity;
import com.elvatra.mvpframework.utils.StatusBarUtil;
import com.elvatra.mvpframework.utils.SystemBarTintManager;
import com.elvatra.mvpframework.utils.YContentView;
import com.flyco.tablayout.CommonTabLayout;
import com.flyco.tablayout.listener.CustomTabEntity;
import com.flyco.tablayout.listener.OnTabSelectListener;
import com.cyrovan.LiveShopping.Api;
import com.cyrovan.LiveShopping.R;
import com.cyrovan.LiveShopping.base.BaseActivity;
import com.cyrovan.LiveShopping.fragment.management.OrderManagementFragment;
import com.cyrovan.LiveShopping.utils.user.UserInfoEntity;

import java.util.ArrayList;
import java.util.List;

/**
 * 功    能：    商家管理
 */
@YContentView(R.layout.activity_management)
public class ManagementActivity extends BaseActivity implements ViewPager.OnPageChangeListener{

    @BindView(R.id.status_bar)
    View statusBar;
    @BindView(R.id.mBackLl)
    LinearLayout mBackLl;
    @BindView(R.id.mAccountDetailsTv)
    TextView mAccountDetailsTv;
    @BindView(R.id.mWithdrawTv)
    TextView mWithdrawTv;
    @BindView(R.id.mBalanceTv)
    TextView mBalanceTv;
    @BindView(R.id.mTransactionCountTv)
    TextView mTransactionCountTv;
    @BindView(R.id.mTodayTurnoverTv)
    TextView mTodayTurnoverTv;
    @BindView(R.id.mCommonTabLayout)
    CommonTabLayout mCommonTabLayout;
    @BindView(R.id.mViewPager)
    ViewPager mViewPager;

    private List<Fragment> fragments;


    @Override
    protected void initView() {
        // The status bar icons are set to light rather than dark, and the status_bar placeholder
        // gets the system status bar height, so the header content starts below it.
        StatusBarUtil.setStatusIconDark(mContext,false);
        SystemBarTintManager mTintManager = new SystemBarTintManager(mContext);
        statusBar.getLayoutParams().height=mTintManager.getConfig().getStatusBarHeight();
        // requestLayout applies the changed height, which is set directly on the existing layout
        // params.
        statusBar.requestLayout();


        // 初始化Fragment
        initFragment();
        // 头部切换标签实体类
        ArrayList<CustomTabEntity> mTabEntities = new ArrayList<>();
        // The tab order must match the fragment order in initFragment: tab 0 goes with status "-1"
        // and tab 5, refunds, with status "7".
        mTabEntities.add(new TabEntity("全部",0,0));
        mTabEntities.add(new TabEntity("待付款",0,0));
        mTabEntities.add(new TabEntity("待发货",0,0));
        mTabEntities.add(new TabEntity("待收货",0,0));
        mTabEntities.add(new TabEntity("已完成",0,0));
        mTabEntities.add(new TabEntity("退款",0,0));

        mCommonTabLayout.setTabData(mTabEntities);

        // 初始化ViewPager
        mViewPager.setAdapter(new XFragmentPagerAdapter(getSupportFragmentManager(),fragments));
        // ViewPager预加载个数
        mViewPager.setOffscreenPageLimit(6);
        // The page change listener is added only after this call, so selecting page 0 here does
        // not trigger onPageSelected.
        mViewPager.setCurrentItem(0);

        mViewPager.addOnPageChangeListener(this);

    }

    private void initFragment() {
        fragments = new ArrayList<>();
        // Each fragment gets a status code string, in the same order as the six tabs built in
        // initView.
        OrderManagementFragment fragment1 = new OrderManagementFragment("-1");
        OrderManagementFragment fragment2 = new OrderManagementFragment("0");
        OrderManagementFragment fragment3 = new OrderManagementFragment("1");
        OrderManagementFragment fragment4 = new OrderManagementFragment("2");
        OrderManagementFragment fragment5 = new OrderManagementFragment("4");
        OrderManagementFragment fragment6 = new OrderManagementFragment("7");

        fragments.add(fragment1);
        fragments.add(fragment2);
        fragments.add(fragment3);
        fragments.add(fragment4);
        fragments.add(fragment5);
        fragments.add(fragment6);
    }

    @Override
    protected void initListener() {
        // Selecting a tab moves the pager to the same index; reselecting a tab does nothing.
        mCommonTabLayout.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                mViewPager.setCurrentItem(position);
            }

            @Override
            public void onTabReselect(int position) {

            }
        });
    }

    @Override
    protected void initData() {
        UserInfoEntity bean = (UserInfoEntity)X.user().getUserInfo();
        String isMerchant = bean.getIsMerchant();
        // 商家为1，其余为2
        String type;
        // Only the string "1" counts as a merchant and sends type "1"; any other value sends type
        // "2".
        if (isMerchant.equals("1")) {
            type = "1";
        } else {
            type = "2";
        }

        YHttp.create(mContext, Api.class).merchantOperation(type, bean.getUid(), bean.getMerchantId())
                .subscribe(merchantOperationBean -> {
                        if (merchantOperationBean != null) {
                        // These start at 0.0 and keep that value until a non-null response
                        // arrives, so tapping withdraw before then passes zeros.
                        money = merchantOperationBean.getMoney();
                        freezeMoney = merchantOperationBean.getFreezeMoney();
                        mBalanceTv.setText(merchantOperationBean.getMoney()+"");
                        // For example, a turnover of 12.5 is shown as "今日成交：￥12.50元"; the count is
                        // formatted with %d.
                        mTodayTurnoverTv.setText(String.format("今日成交：￥%.2f元",merchantOperationBean.getTodayMoney()));
                        mTransactionCountTv.setText(String.format("共交易（%d）笔",merchantOperationBean.getNum()));
                    }
                },throwable -> {

                });
    }
    private double money;
    private double freezeMoney;

    /**
     * Back closes the screen, account details opens its activity, and withdraw passes the stored
     * balance and frozen amount.
     */
    @OnClick({R.id.mBackLl, R.id.mAccountDetailsTv, R.id.mWithdrawTv})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.mBackLl:
                finish();
                break;
            case R.id.mAccountDetailsTv:
                toNextActivity(AccountDetailsActivity.class);
                break;
            case R.id.mWithdrawTv:
                WithdrawActivity.start(mContext,money,freezeMoney,"2");
                break;
        }
    }


    // ViewPager滑动监听
    @Override
    public void onPageScrolled(int i, float v, int i1) {

    }

    @Override
    public void onPageSelected(int i) {
        // The check skips setCurrentTab when the page change came from a tab tap and the tab is
        // already on this index.
        if (mCommonTabLayout.getCurrentTab() != i) {
            mCommonTabLayout.setCurrentTab(i);
        }
    }

    @Override
    public void onPageScrollStateChanged(int i) {

    }
}
