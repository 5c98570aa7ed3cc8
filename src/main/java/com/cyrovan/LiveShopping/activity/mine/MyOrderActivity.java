/*
 * Shows the user's orders as five swipeable pages, each a MyOrderFragment built with its own
 * status string, under a row of five tab labels. initView builds the fragment list first, then the
 * tab labels, then the pager adapter, and finally jumps to the page passed in the "position"
 * extra. Two listeners keep the tabs and the pager in step: a tab click moves the pager
 * (initListener), and a swipe moves the tab (onPageSelected). Tab labels and fragments are matched
 * only by list index, so both lists must stay the same length and in the same order.
 */
package com.cyrovan.LiveShopping.activity.mine;

import android.content.Context;
import android.content.Intent;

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
import com.cyrovan.LiveShopping.fragment.myorder.MyOrderFragment;

import java.util.ArrayList;
import java.util.List;

/**
 * 我的订单界面
 */
@YContentView(R.layout.activity_my_order)
public class MyOrderActivity extends BaseActivity implements ViewPager.OnPageChangeListener {

    @BindView(R.id.mCommonTabLayout)
    CommonTabLayout mCommonTabLayout;

    @BindView(R.id.mViewPager)
    ViewPager mViewPager;

    private List<Fragment> fragments;

    /**
     * 启动方法
     */
    public static void start(Context context, int position) {
        // position is the page index, from 0 to 4. ViewPager clamps values outside that range to
        // the first or last page.
        Intent intent = new Intent(context, MyOrderActivity.class);
        intent.putExtra("position", position);
        context.startActivity(intent);
    }

    @Override
    protected void initView() {
        setTitle("我的订单");
        initFragment();
        ArrayList<CustomTabEntity> customTabEntities = new ArrayList<>();
        customTabEntities.add(new TabEntity("全部", 0, 0));
        customTabEntities.add(new TabEntity("待付款", 0, 0));
        customTabEntities.add(new TabEntity("待发货", 0, 0));
        customTabEntities.add(new TabEntity("待收货", 0, 0));
        customTabEntities.add(new TabEntity("退款", 0, 0));
        mCommonTabLayout.setTabData(customTabEntities);
        // The adapter reads the fragments list, so initFragment must already have run or the list
        // would still be null.
        XFragmentPagerAdapter xFragmentPagerAdapter = new XFragmentPagerAdapter(getSupportFragmentManager(), fragments);
        mViewPager.setAdapter(xFragmentPagerAdapter);
        // A limit of 6 is more than the five pages, so every page stays created and switching tabs
        // never rebuilds a fragment.
        mViewPager.setOffscreenPageLimit(6);
        // The listener is added before the jump to pos. When pos is not 0, the resulting
        // onPageSelected also moves the tab to match.
        mViewPager.addOnPageChangeListener(this);

        //设置pos
        int pos = getIntent().getIntExtra("position", 0);
        // With no extra the default is 0. Since the pager already starts at 0, no page-change
        // callback fires in that case.
        mViewPager.setCurrentItem(pos);
    }

    private void initFragment() {
        fragments = new ArrayList<>();
        // The order here must match the tab labels. For example, tab 4 (退款) shows the fragment
        // built with "6", and tab 0 (全部) shows the one built with "-1".
        MyOrderFragment myOrderFragment1 = new MyOrderFragment("-1");
        MyOrderFragment myOrderFragment2 = new MyOrderFragment("0");
        MyOrderFragment myOrderFragment3 = new MyOrderFragment("1");
        MyOrderFragment myOrderFragment4 = new MyOrderFragment("2");
        MyOrderFragment myOrderFragment5 = new MyOrderFragment("6");

        fragments.add(myOrderFragment1);
        fragments.add(myOrderFragment2);
        fragments.add(myOrderFragment3);
        fragments.add(myOrderFragment4);
        fragments.add(myOrderFragment5);
    }

    @Override
    protected void initListener() {
        mCommonTabLayout.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                // Tab to pager. The reverse direction is handled in onPageSelected.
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
        // This check skips a redundant update when the tab itself started the page change.
        if (mCommonTabLayout.getCurrentTab() != position) {
            mCommonTabLayout.setCurrentTab(position);
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

}
