/*
 * Shows a two-page search screen where a tab strip and a ViewPager are kept in step, and sends the
 * typed keyword to whichever page is showing. Each page is a fragment that also implements
 * Isearch. initFragment builds them in the same order as the tab titles, so index 0 and index 1
 * mean the same page in the tabs, in the pager and in the pos switch. pos changes only in
 * onPageSelected. It is read by both search paths, the keyboard search key and the search button,
 * which trim the text and call searchData on the matching fragment.
 */
package com.cyrovan.LiveShopping.activity.home;

import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.elvatra.mvpframework.adapter.XFragmentPagerAdapter;
import com.elvatra.mvpframework.model.TabEntity;
import com.elvatra.mvpframework.utils.InputMethodManagerUtils;
import com.elvatra.mvpframework.utils.YContentView;
import com.elvatra.mvpframework.view.ClearEditText;
import com.flyco.tablayout.CommonTabLayout;
import com.flyco.tablayout.listener.CustomTabEntity;
import com.flyco.tablayout.listener.OnTabSelectListener;
import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundButton;
import com.cyrovan.LiveShopping.R;
import com.cyrovan.LiveShopping.base.BaseActivity;
import com.cyrovan.LiveShopping.fragment.homesearch.HomeSearchGoodsFragment;
import com.cyrovan.LiveShopping.fragment.homesearch.HomeSearchLiveRoomFragment;
import com.cyrovan.LiveShopping.fragment.homesearch.Isearch;

import java.util.ArrayList;
import java.util.List;

@YContentView(R.layout.activity_home_search)
public class HomeSearchActivity extends BaseActivity implements ViewPager.OnPageChangeListener {

    @BindView(R.id.mCommonTabLayout)
    CommonTabLayout mCommonTabLayout;
    @BindView(R.id.mViewPager)
    ViewPager mViewPager;
    @BindView(R.id.mBackLl)
    LinearLayout mBackLl;
    @BindView(R.id.mSearchEv)
    ClearEditText mSearchEv;
    @BindView(R.id.mSearchBtn)
    QMUIRoundButton mSearchBtn;

    /**
     * Pager pages in tab order; initFragment fills this before the adapter in initView reads it.
     */
    private List<Fragment> fragments;

    /**
     * The same object as fragments.get(0), held under its Isearch type so searchData can be called
     * without a cast.
     */
    private Isearch homeSearchLiveRoomFragment;
    private Isearch homeSearchGoodsFragment;
    /**
     * Only 0 and 1 occur with two pages; any other value makes both search paths do nothing.
     */
    private int pos = 0; //viewpage 当前所在项

    @Override
    protected void initData() {

    }

    @Override
    protected void initView() {

        // Must run first, because the pager adapter below is given the list this fills.
        initFragment();

        // Title order must match the fragment order in initFragment, since a tab index is used
        // directly as a page index.
        String mTitles[] = new String[]{"直播间", "商品"};
        ArrayList<CustomTabEntity> mTabEntities = new ArrayList<>();
        for (int i = 0; i < mTitles.length; i++) {
            CustomTabEntity mCustomTabEntity = new TabEntity(mTitles[i], 0, 0);
            mTabEntities.add(mCustomTabEntity);
        }
        mCommonTabLayout.setTabData(mTabEntities);

        XFragmentPagerAdapter xFragmentPagerAdapter = new XFragmentPagerAdapter(getSupportFragmentManager(), fragments);
        mViewPager.setAdapter(xFragmentPagerAdapter);
        // With only two pages, a limit of 2 keeps both fragments retained, so searchData can reach
        // either one while it is off screen.
        mViewPager.setOffscreenPageLimit(2);
        mViewPager.addOnPageChangeListener(this);
        mViewPager.setCurrentItem(0);
    }

    @Override
    protected void initListener() {
        mCommonTabLayout.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                // Moving the pager fires onPageSelected, which updates pos; the tab is already
                // current by then, so it is not set again.
                mViewPager.setCurrentItem(position);
            }

            @Override
            public void onTabReselect(int position) {

            }
        });

        mSearchEv.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId,
                                          KeyEvent event) {
                //点击了搜索按键
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    //隐藏键盘
                    InputMethodManagerUtils.hideKeyboard(mSearchEv);
                    // The text is trimmed and passed even when empty, so a blank field gives an
                    // empty keyword.
                    String keyWords = mSearchEv.getText().toString().trim();
                    switch (pos) {
                        case 0:
                            homeSearchLiveRoomFragment.searchData(keyWords);
                            break;
                        case 1:
                            homeSearchGoodsFragment.searchData(keyWords);
                            break;
                    }

                    // Returning true consumes the search action; other IME actions return false
                    // and keep their default handling.
                    return true;
                }
                return false;
            }
        });

    }

    private void initFragment() {
        fragments = new ArrayList<>();
        homeSearchLiveRoomFragment = new HomeSearchLiveRoomFragment();
        homeSearchGoodsFragment = new HomeSearchGoodsFragment();
        fragments.add((Fragment) homeSearchLiveRoomFragment);
        fragments.add((Fragment) homeSearchGoodsFragment);

    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageSelected(int position) {
        // Syncs the tab strip after a swipe; the check skips the call when a tab tap already
        // selected this page.
        if (mCommonTabLayout.getCurrentTab() != position) {
            mCommonTabLayout.setCurrentTab(position);
        }
        pos = position;
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    @OnClick({R.id.mBackLl, R.id.mSearchBtn})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.mBackLl:
                finish();
                break;
            case R.id.mSearchBtn:
                //找到viewpage当前的Fragment设置数据
                String query = mSearchEv.getText().toString().trim();
                // Same switch on pos as the keyboard path, so both send the trimmed text to the
                // page currently shown.
                switch (pos) {
                    case 0:
                        homeSearchLiveRoomFragment.searchData(query);
                        break;
                    case 1:
                        homeSearchGoodsFragment.searchData(query);
                        break;
                }
                break;
        }
    }
}
