/*
 * Shows a balance screen with three tabs in a ViewPager, each paired with a header amount fetched
 * from the server. Tab clicks and page swipes both set mPositon and keep the tab strip and pager
 * in step. Each page selection fetches the amount for that position, and pull-to-refresh reruns
 * the fetch for mPositon. Each reply stops the refresh spinner and then writes the header only if
 * mPositon still matches the tab that asked for it. The first tab's fetch also stores money for
 * the withdraw button, and the app bar listener allows pull-to-refresh only while the bar is fully
 * expanded.
 */
package com.cyrovan.LiveShopping.activity.mine;

import android.graphics.Color;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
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
import com.google.android.material.appbar.AppBarLayout;
import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundButton;
import com.cyrovan.LiveShopping.Api;
import com.cyrovan.LiveShopping.R;
import com.cyrovan.LiveShopping.adapter.AccountBalanceAdapter;
import com.cyrovan.LiveShopping.base.BaseActivity;
import com.cyrovan.LiveShopping.fragment.accountdetails.AccountBalanceFragment;
import com.cyrovan.LiveShopping.fragment.accountdetails.WithdrawalRecordsFragment;
import com.cyrovan.LiveShopping.view.AppBarStateChangeListener;

import java.util.ArrayList;

/**
 * 账户余额
 */
@YContentView(R.layout.activity_account_balance)
public class AccountBalanceActivity extends BaseActivity implements ViewPager.OnPageChangeListener {

    @BindView(R.id.status_bar)
    View statusBar;
    @BindView(R.id.mAvailableBalance)
    TextView mAvailableBalance;
    @BindView(R.id.mBtnWithdrawal)
    QMUIRoundButton mBtnWithdrawal;
    @BindView(R.id.mBackLl)
    LinearLayout mBackLl;
    @BindView(R.id.mSmartRefreshLayout)
    SwipeRefreshLayout mSmartRefreshLayout;
    @BindView(R.id.mRecyclerView)
    RecyclerView mRecyclerView;
    @BindView(R.id.mViewPager)
    ViewPager mViewPager;
    @BindView(R.id.mCommonTabLayout)
    CommonTabLayout mCommonTabLayout;
    @BindView(R.id.mTvType)
    TextView mTvType;
    @BindView(R.id.appBar)
    AppBarLayout appBar;

    private AccountBalanceAdapter adapter;
    private ArrayList<Fragment> fragments;
    /**
     * Available balance from the first tab's request. The withdraw button passes this value on.
     */
    private double money;
    /**
     * Index of the selected tab, 0 to 2. Tab clicks and page changes set it, and the refresh
     * switch and the reply guards read it. It starts at 0, which matches the first page shown.
     */
    private int mPositon;

    @Override
    protected void initView() {

        StatusBarUtil.setStatusIconDark(mContext, false);

        SystemBarTintManager tintManager = new SystemBarTintManager(mContext);
        // Sets the placeholder view's height to the status bar height reported by the tint
        // manager; requestLayout then applies the changed layout params.
        statusBar.getLayoutParams().height = tintManager.getConfig().getStatusBarHeight();
        statusBar.requestLayout();

        // Colors cycled by the refresh spinner while a request runs.
        mSmartRefreshLayout.setColorSchemeColors(Color.parseColor("#FF18C35E"), Color.parseColor("#e1e1e1"));

        // Must run before the adapter is built on the next lines, because the adapter takes the
        // fragments list that this call fills.
        initFragment();
        ArrayList<CustomTabEntity> customTabEntities = new ArrayList<>();
        customTabEntities.add(new TabEntity("账户明细", 0, 0));
        customTabEntities.add(new TabEntity("提现记录", 0, 0));
        customTabEntities.add(new TabEntity("总收入", 0, 0));
        // Tab order must match the fragment order from initFragment, because tab index and page
        // index are used interchangeably.
        mCommonTabLayout.setTabData(customTabEntities);
        mViewPager.setAdapter(new XFragmentPagerAdapter(getSupportFragmentManager(), fragments));
        // A limit of 3 pages on each side covers all three pages, so none of the fragments is torn
        // down when the user swipes.
        mViewPager.setOffscreenPageLimit(3);
        // Runs before the listener is added, so it does not trigger onPageSelected; initData does
        // the first fetch instead.
        mViewPager.setCurrentItem(0);
        mViewPager.addOnPageChangeListener(this);
    }

    private void initFragment() {
        fragments = new ArrayList<>();
        // The first and third pages share one fragment class and differ only in the string passed
        // to it.
        AccountBalanceFragment incomeDetailsFragment = new AccountBalanceFragment("0");
        WithdrawalRecordsFragment withdrawalRecordsFragment = new WithdrawalRecordsFragment();
        AccountBalanceFragment totalIncomeFragment = new AccountBalanceFragment("2");
        fragments.add(incomeDetailsFragment);
        fragments.add(withdrawalRecordsFragment);
        fragments.add(totalIncomeFragment);
    }

    @Override
    protected void initListener() {

        // Refresh is enabled only in the EXPANDED state; collapsed and intermediate states both
        // disable it, so a pull starts a refresh only when the header is fully shown.
        appBar.addOnOffsetChangedListener(new AppBarStateChangeListener() {
            @Override
            public void onStateChanged(AppBarLayout appBarLayout, State state) {
                if (state == State.EXPANDED) {
                    mSmartRefreshLayout.setEnabled(true);
                } else if (state == State.COLLAPSED) {
                    mSmartRefreshLayout.setEnabled(false);
                } else {
                    mSmartRefreshLayout.setEnabled(false);
                }
            }
        });

        mSmartRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Refresh reloads only the header amount for the current position, using the same
                // fetch method that page selection uses.
                switch (mPositon) {
                    case 0:
                        getMxData();
                        break;
                    case 1:
                        getJlData();
                        break;
                    case 2:
                        getSrData();
                        break;
                }
            }
        });

        mCommonTabLayout.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                // Moving the pager to a different page also fires onPageSelected, which starts the
                // fetch. Re-tapping the current tab changes no page.
                mPositon = position;
                mViewPager.setCurrentItem(position);
                // Only the first tab shows the withdraw button. INVISIBLE keeps its space in the
                // layout, so the header does not shift between tabs.
                if (position == 0) {
                    mBtnWithdrawal.setVisibility(View.VISIBLE);
                } else {
                    mBtnWithdrawal.setVisibility(View.INVISIBLE);
                }
            }

            @Override
            public void onTabReselect(int position) {

            }
        });
    }

    @Override
    protected void initData() {
        // Loads tab 0, because the pager's initial setCurrentItem(0) ran before the page listener
        // was attached.
        getMxData();
    }

    private void getMxData() {
        // Requests the current user's balance. Only getMoney of the reply is used here.
        YHttp.create(mContext, Api.class).myBalance("1", "10", X.user().getUid())
                .subscribe(myBalanceBean -> {
                    mSmartRefreshLayout.setRefreshing(false);
                    // Stored before the position check, so the withdraw button gets the latest
                    // balance even if the user has already moved to another tab.
                    money = myBalanceBean.getMoney();
                    // Drops a reply that arrives after the user switched tabs, so a late reply
                    // cannot overwrite another tab's header.
                    if (mPositon != 0) {
                        return;
                    }
                    mTvType.setText("可用余额（元）");
                    // Formats to two decimals, e.g. 12.5 becomes "12.50".
                    mAvailableBalance.setText(String.format("%.2f", money));
                }, throwable -> {
                    mSmartRefreshLayout.setRefreshing(false);
                });
    }

    private void getJlData() {
        // Uses the same endpoint as getSrData; the two calls differ only in the last argument, "1"
        // here and "2" there.
        YHttp.create(mContext, Api.class).myBalanceHistory("1", "10", X.user().getUid(), "1")
                .subscribe(myBalanceBean -> {
                    mSmartRefreshLayout.setRefreshing(false);
                    if (mPositon != 1) {
                        return;
                    }
                    mTvType.setText("提现记录（元）");
                    mAvailableBalance.setText(String.format("%.2f", myBalanceBean.getMoney()));
                }, throwable -> {
                    mSmartRefreshLayout.setRefreshing(false);
                });
    }

    private void getSrData() {
        YHttp.create(mContext, Api.class).myBalanceHistory("1", "10", X.user().getUid(), "2")
                .subscribe(myBalanceBean -> {
                    mSmartRefreshLayout.setRefreshing(false);
                    if (mPositon != 2) {
                        return;
                    }
                    mTvType.setText("总收入（元）");
                    mAvailableBalance.setText(String.format("%.2f", myBalanceBean.getMoney()));
                }, throwable -> {
                    mSmartRefreshLayout.setRefreshing(false);
                });
    }

    /**
     * Both views reach this method through the debounced listeners set up in the view binding.
     */
    @OnClick({R.id.mBackLl, R.id.mBtnWithdrawal})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.mBackLl:
                finish();
                break;
            case R.id.mBtnWithdrawal:
                // Passes the currently held available balance.
                WithdrawActivity.start(mContext, money, 0.0, "1");
                break;
        }
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {
        mPositon = position;
        // The check skips setCurrentTab when the change came from a tab click, where the strip
        // already shows this position.
        if (mCommonTabLayout.getCurrentTab() != position) {
            mCommonTabLayout.setCurrentTab(position);
        }
        // Every page selection issues a new request, so switching back to a tab refreshes its
        // header instead of reusing an earlier value.
        switch (position) {
            case 0:
                getMxData();
                break;
            case 1:
                getJlData();
                break;
            case 2:
                getSrData();
                break;
        }
        // Same visibility rule as onTabSelect, so swiping and tapping leave the button in the same
        // state.
        if (position == 0) {
            mBtnWithdrawal.setVisibility(View.VISIBLE);
        } else {
            mBtnWithdrawal.setVisibility(View.INVISIBLE);
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }
}
