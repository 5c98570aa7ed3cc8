/*
 * Shows product lists in a ViewPager whose pages stay in step with a CommonTabLayout. initView
 * reads isMerchant from the user info held by X.user(). It then builds the fragment list and the
 * tab titles in the same order, so tab i always shows page i. initListener moves the pager when a
 * tab is chosen, and onPageSelected moves the tab when the page is swiped.
 */
package com.cyrovan.LiveShopping.activity.mine;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.elvatra.mvpframework.X;
import com.elvatra.mvpframework.adapter.XFragmentPagerAdapter;
import com.elvatra.mvpframework.model.TabEntity;
import com.elvatra.mvpframework.utils.YContentView;
import com.flyco.tablayout.CommonTabLayout;
import com.flyco.tablayout.listener.CustomTabEntity;
import com.flyco.tablayout.listener.OnTabSelectListener;
import com.cyrovan.LiveShopping.R;
import com.cyrovan.LiveShopping.base.BaseActivity;
import com.cyrovan.LiveShopping.fragment.addgoods.MyShopFragment;
import com.cyrovan.LiveShopping.utils.user.UserInfoEntity;

import java.util.ArrayList;
import java.util.List;

@YContentView(R.layout.activity_add_goods)
public class AddGoodsActivity extends BaseActivity implements ViewPager.OnPageChangeListener {
    /**
     * Built by initFragment, which initView calls only after isMerchant is set.
     */
    private List<Fragment> fragments;

    @BindView(R.id.mViewPager)
    ViewPager mViewPager;
    @BindView(R.id.mCommonTabLayout)
    CommonTabLayout mCommonTabLayout;

    private String isMerchant;

    @Override
    protected void initView() {
        setTitle("添加商品");
        // Must run before initFragment, because both the fragments and the tabs depend on this
        // value.
        isMerchant = ((UserInfoEntity) X.user().getUserInfo()).getIsMerchant();
        initFragment();

        ArrayList<CustomTabEntity> mTabEntities = new ArrayList<>();
        // When isMerchant is "1" there are four tabs and page 0 is MyShopFragment("1"); otherwise
        // there are three, and page 0 is MyShopFragment("0").
        if (isMerchant.equals("1")) {
            mTabEntities.add(new TabEntity("我的店铺", 0, 0));
        }
        mTabEntities.add(new TabEntity("平台商品", 0, 0));
        mTabEntities.add(new TabEntity("我的代理商品", 0, 0));
        mTabEntities.add(new TabEntity("我的自制商品", 0, 0));
        mCommonTabLayout.setTabData(mTabEntities);
        mViewPager.setAdapter(new XFragmentPagerAdapter(getSupportFragmentManager(), fragments));
        // A limit of 4 covers the four pages of the largest case, so no page is destroyed when the
        // user switches tabs.
        mViewPager.setOffscreenPageLimit(4);
        mViewPager.setCurrentItem(0);
        mViewPager.addOnPageChangeListener(this);
    }

    private void initFragment() {
        fragments = new ArrayList<>();
        // The order must match the tab titles in initView, or the tab labels would point at the
        // wrong fragments.
        if (isMerchant.equals("1")) {
            MyShopFragment myShop = new MyShopFragment("1");
            fragments.add(myShop);
        }
        MyShopFragment agent = new MyShopFragment("0");
        MyShopFragment myAgent = new MyShopFragment("2");
        MyShopFragment self = new MyShopFragment("3");
        fragments.add(agent);
        fragments.add(myAgent);
        fragments.add(self);
    }

    @Override
    protected void initListener() {
        mCommonTabLayout.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                // Tab to pager direction of the sync; onPageSelected handles the pager to tab
                // direction.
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
        // The tab is updated only when it differs, so a page change that came from a tab click
        // leaves the tab alone.
        if (mCommonTabLayout.getCurrentTab() != position) {
            mCommonTabLayout.setCurrentTab(position);
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }


}
