/*
 * Shows coupons as three swipeable pages, each a coupon fragment built with a status argument of
 * "0", "1" or "2" and the same two values taken from the launching intent. Callers open the screen
 * through start, which puts a clickable flag and a total amount into the intent. initView reads
 * both values back before it builds the fragments. The tab strip and the ViewPager are kept in
 * step in both directions: a tap moves the pager and a swipe moves the tab.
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
import com.cyrovan.LiveShopping.fragment.mycoupon.MyCouponFragment;

import java.util.ArrayList;
import java.util.List;

@YContentView(R.layout.activity_my_order)
public class MyCouponActivity extends BaseActivity implements ViewPager.OnPageChangeListener {

    @BindView(R.id.mCommonTabLayout)
    CommonTabLayout mCommonTabLayout;
    @BindView(R.id.mViewPager)
    ViewPager mViewPager;
    /**
     * Filled by initFragment. Its order must match the tab labels added in initView, because tab i
     * and page i share an index.
     */
    private List<Fragment> fragments;
    private boolean isCanClick;
    private String totalMoney;

    /**
     * The extras use the same keys that initView reads back, and totalMoney may be null.
     */
    public static void start(Context context, boolean isCanClick, String totalMoney) {
        Intent starter = new Intent(context, MyCouponActivity.class);
        starter.putExtra("isCanClick", isCanClick);
        starter.putExtra("totalMoney", totalMoney);
        context.startActivity(starter);
    }

    @Override
    protected void initView() {
        setTitle("我的优惠券");
        // A missing flag reads as false and a missing amount reads as null, and both values are
        // passed unchanged to every fragment.
        isCanClick = getIntent().getBooleanExtra("isCanClick", false);
        totalMoney = getIntent().getStringExtra("totalMoney");
        // Must run after the extras are read, because the fragments are built from them.
        initFragment();
        ArrayList<CustomTabEntity> mTabs = new ArrayList<>();
        mTabs.add(new TabEntity("未使用", 0, 0));
        mTabs.add(new TabEntity("已使用", 0, 0));
        mTabs.add(new TabEntity("已过期", 0, 0));
        mCommonTabLayout.setTabData(mTabs);
        mViewPager.setAdapter(new XFragmentPagerAdapter(getSupportFragmentManager(), fragments));
        // A limit of 3 covers more than the two neighbours any of the three pages can have, so all
        // fragments stay alive once they are created.
        mViewPager.setOffscreenPageLimit(3);
        mViewPager.setCurrentItem(0);
        mViewPager.addOnPageChangeListener(this);
    }

    private void initFragment() {
        fragments = new ArrayList<>();
        MyCouponFragment fragment1 = new MyCouponFragment("0", isCanClick, totalMoney);
        MyCouponFragment fragment2 = new MyCouponFragment("1", isCanClick, totalMoney);
        MyCouponFragment fragment3 = new MyCouponFragment("2", isCanClick, totalMoney);
        fragments.add(fragment1);
        fragments.add(fragment2);
        fragments.add(fragment3);
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initListener() {
        mCommonTabLayout.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                // Selecting a tab moves the pager, which in turn calls onPageSelected.
                mViewPager.setCurrentItem(position);
            }

            @Override
            public void onTabReselect(int position) {
            }
        });
    }


    @Override
    public void onPageScrollStateChanged(int state) {

    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {
        // After a tab tap the tab already matches, so the tab is set only after a swipe, which
        // avoids selecting it a second time.
        if (mCommonTabLayout.getCurrentTab() != position) {
            mCommonTabLayout.setCurrentTab(position);
        }
    }


}
