/*
 * Shows a merchant's goods on two pages, on sale and off shelf, with tab labels that carry counts.
 * initFragment puts SellFragment and OffShelfFragment in a ViewPager and builds the tabs with zero
 * counts. getNumber then fetches the real counts for the merchant and rebuilds the tab data. Tab
 * taps move the pager, page changes move the tab, and a GoodsManageHandleEvent delivered on the
 * main thread fetches the counts again.
 */
package com.cyrovan.LiveShopping.activity.mine;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.elvatra.mvpframework.X;
import com.elvatra.mvpframework.adapter.XFragmentPagerAdapter;
import com.elvatra.mvpframework.http.YHttp;
import com.elvatra.mvpframework.model.TabEntity;
import com.elvatra.mvpframework.utils.YContentView;
import com.flyco.tablayout.CommonTabLayout;
import com.flyco.tablayout.listener.CustomTabEntity;
import com.flyco.tablayout.listener.OnTabSelectListener;
import com.cyrovan.LiveShopping.Api;
import com.cyrovan.LiveShopping.R;
import com.cyrovan.LiveShopping.base.BaseActivity;
import com.cyrovan.LiveShopping.event.GoodsManageHandleEvent;
import com.cyrovan.LiveShopping.fragment.goodsmanagement.OffShelfFragment;
import com.cyrovan.LiveShopping.fragment.goodsmanagement.SellFragment;
import com.cyrovan.LiveShopping.utils.user.UserInfoEntity;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

@YContentView(R.layout.activity_goods_management)
public class GoodsManagementActivity extends BaseActivity implements ViewPager.OnPageChangeListener {
    @BindView(R.id.mCommonTabLayout)
    CommonTabLayout mCommonTabLayout;
    @BindView(R.id.mViewPager)
    ViewPager mViewPager;

    private List<Fragment> fragments;
    private ArrayList<CustomTabEntity> mTabEntities;

    /**
     * The counts shown in the tab labels; both stay 0 until getListTotal answers.
     */
    private int onNum;
    private int upNum;

    @Override
    protected void initView() {
        setTitle("商品管理");

        initFragment();
        getNumber();
    }

    private void initFragment() {
        fragments = new ArrayList<>();
        SellFragment sellFragment = new SellFragment();
        OffShelfFragment offShelfFragment = new OffShelfFragment();
        fragments.add(sellFragment);
        fragments.add(offShelfFragment);

        mTabEntities = new ArrayList<>();
        // The tab order must match the fragment order, because tab index and page index are used
        // as the same position.
        mTabEntities.add(new TabEntity("出售中(" + onNum + ")", 0, 0));
        mTabEntities.add(new TabEntity("已下架(" + upNum + ")", 0, 0));
        mCommonTabLayout.setTabData(mTabEntities);
        mViewPager.setAdapter(new XFragmentPagerAdapter(getSupportFragmentManager(), fragments));
        // With only two pages, this keeps both fragments alive while switching between them.
        mViewPager.setOffscreenPageLimit(2);
        mViewPager.setCurrentItem(0);
        mViewPager.addOnPageChangeListener(this);
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initListener() {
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
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {
        // The tab is set only when it differs from the selected page, so updates that would change
        // nothing are skipped.
        if (mCommonTabLayout.getCurrentTab() != position) {
            mCommonTabLayout.setCurrentTab(position);
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    public void getNumber() {
        // The stored user info is cast to UserInfoEntity for its merchant id; YHttp.create gets
        // mContext here, not a loading dialog.
        UserInfoEntity userInfoEntity = (UserInfoEntity) X.user().getUserInfo();
        YHttp.create(mContext, Api.class).getListTotal(userInfoEntity.getMerchantId()).subscribe(bean -> {
            onNum = bean.getOnNum();
            upNum = bean.getUpNum();

            // The same list is cleared, refilled and handed to setTabData again; for onNum 5 and
            // upNum 2 the labels become "出售中(5)" and "已下架(2)".
            mTabEntities.clear();
            mTabEntities.add(new TabEntity("出售中(" + onNum + ")", 0, 0));
            mTabEntities.add(new TabEntity("已下架(" + upNum + ")", 0, 0));
            mCommonTabLayout.setTabData(mTabEntities);
        });
    }

    /**
     * EventBus delivers this on the main thread, and any non-null event starts a fresh count
     * request.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void handle(GoodsManageHandleEvent event) {
        if (event != null) {
            getNumber();
        }
    }
}
