/*
 * Shows a two-tab screen whose tabs and ViewPager pages follow each other. A tab click moves the
 * pager, and a page change moves the tab strip. The activity loads no data itself; initData is
 * empty.
 */
package com.cyrovan.LiveShopping.activity.mine;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.elvatra.mvpframework.adapter.XFragmentPagerAdapter;
import com.elvatra.mvpframework.model.TabEntity;
import com.elvatra.mvpframework.utils.YContentView;
import com.flyco.tablayout.CommonTabLayout;
import com.flyco.tablayout.listener.CustomTabEntity;
import com.flyco.tablayout.listener.OnTabSelectListener;
import com.cyrovan.LiveShopping.R;
import com.cyrovan.LiveShopping.base.BaseActivity;
import com.cyrovan.LiveShopping.fragment.accountdetails.IncomeDetailsFragment;
import com.cyrovan.LiveShopping.fragment.accountdetails.WithdrawalDetailsFragment;

import java.util.ArrayList;
import java.util.List;

/**
 * 账户明细
 */
@YContentView(R.layout.activity_account_details)
public class AccountDetailsActivity extends BaseActivity implements ViewPager.OnPageChangeListener {

    @BindView(R.id.mCommonTabLayout)
    CommonTabLayout mCommonTabLayout;
    @BindView(R.id.mViewPager)
    ViewPager mViewPager;

    /**
     * Order must match the tab titles, income first and withdrawals second, because indexes are
     * shared between tabs and pages.
     */
    private List<Fragment> fragments;

    @Override
    protected void initView() {
        setTitle("账户明细");
        initFragment();
        ArrayList<CustomTabEntity> customTabEntities = new ArrayList<>();
        customTabEntities.add(new TabEntity("收入", 0, 0));
        customTabEntities.add(new TabEntity("提现", 0, 0));
        mCommonTabLayout.setTabData(customTabEntities);
        mViewPager.setAdapter(new XFragmentPagerAdapter(getSupportFragmentManager(), fragments));
        // With two pages, a limit of 2 keeps both fragments alive while swiping.
        mViewPager.setOffscreenPageLimit(2);
        mViewPager.setCurrentItem(0);
        // Added after setCurrentItem(0), so the initial page does not fire onPageSelected.
        mViewPager.addOnPageChangeListener(this);
    }

    private void initFragment() {
        fragments = new ArrayList<>();
        IncomeDetailsFragment incomeDetailsFragment = new IncomeDetailsFragment();
        WithdrawalDetailsFragment withdrawalDetailsFragment = new WithdrawalDetailsFragment();
        fragments.add(incomeDetailsFragment);
        fragments.add(withdrawalDetailsFragment);
    }

    @Override
    protected void initListener() {
        mCommonTabLayout.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                // This moves the pager, which then fires onPageSelected; that callback finds the
                // tab already set and does nothing.
                mViewPager.setCurrentItem(position);
            }

            @Override
            public void onTabReselect(int position) {

            }
        });
    }

    @Override
    protected void initData() {

    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {
        // The guard skips setCurrentTab when the tab strip already shows this page, as after a tab
        // click.
        if (mCommonTabLayout.getCurrentTab() != position) {
            mCommonTabLayout.setCurrentTab(position);
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }
}
