/*
 * Shows a two-level category browser under a rotating image banner. A server call fills the left
 * list with the categories nested under the second entry of the response, then selects the first
 * one. Tapping a left row marks it selected, shows its name as the title and loads its children
 * into a three-column grid on the right. Tapping a grid cell opens a list screen for that
 * subcategory, and the search bar opens a search screen. The two adapters are the shared state:
 * selection flags live on the left items, whose children feed the right grid.
 */
package com.cyrovan.LiveShopping.fragment;

import android.annotation.SuppressLint;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.elvatra.mvpframework.http.YHttp;
import com.elvatra.mvpframework.utils.YContentView;
import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundLinearLayout;
import com.cyrovan.LiveShopping.Api;
import com.cyrovan.LiveShopping.R;
import com.cyrovan.LiveShopping.activity.education.EducationListActivity;
import com.cyrovan.LiveShopping.activity.education.EducationSearchActivity;
import com.cyrovan.LiveShopping.adapter.CategoryLeftAdapter;
import com.cyrovan.LiveShopping.adapter.CategoryRightAdapter;
import com.cyrovan.LiveShopping.base.BaseFragment;
import com.cyrovan.LiveShopping.entity.CategoryListBean;
import com.cyrovan.LiveShopping.utils.TestUtils;
import com.cyrovan.LiveShopping.view.banner.ImageAdapter;
import com.youth.banner.Banner;
import com.youth.banner.indicator.CircleIndicator;
import com.youth.banner.util.BannerUtils;

import java.util.List;

@YContentView(R.layout.fragment_live_list)
public class LiveListFragment extends BaseFragment {

    @BindView(R.id.mLeftRecyclerView)
    RecyclerView mLeftRecyclerView;
    @BindView(R.id.mBannerView)
    Banner mBannerView;
    @BindView(R.id.mRightRecyclerView)
    RecyclerView mRightRecyclerView;
    @BindView(R.id.mSearchLl)
    QMUIRoundLinearLayout mSearchLl;
    @BindView(R.id.mCategoryTitleTv)
    TextView mCategoryTitleTv;
    /**
     * leftAdapter holds the top categories with their select flags, and rightAdapter holds the
     * children of whichever left item is selected; initListener uses both, so it relies on
     * initView having created them first.
     */
    private CategoryLeftAdapter leftAdapter;
    private CategoryRightAdapter rightAdapter;

    @Override
    protected void initView(View view) {
        initBanner();
        // Both adapters are created without data and are filled only when getMenuListData receives
        // its response.
        leftAdapter = new CategoryLeftAdapter(null);
        mLeftRecyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        mLeftRecyclerView.setAdapter(leftAdapter);

        // The right grid shows three cells per row.
        mRightRecyclerView.setLayoutManager(new GridLayoutManager(mContext, 3));
        rightAdapter = new CategoryRightAdapter(null);
        mRightRecyclerView.setAdapter(rightAdapter);
    }

    @Override
    protected void initListener() {
        // Single selection: the loop sets each item's flag to whether its index equals the tapped
        // position, so tapping position 2 of 4 gives false, false, true, false; then the title and
        // the grid follow the tapped item, and both lists are redrawn to show the new state.
        leftAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                List<CategoryListBean.ChildrenBeanX> data = leftAdapter.getData();
                for (int i = 0; i < data.size(); i++) {
                    data.get(i).setSelect(i == position);
                }
                mCategoryTitleTv.setText(data.get(position).getCategoryName());
                rightAdapter.setNewData(data.get(position).getChildren());
                rightAdapter.notifyDataSetChanged();
                leftAdapter.notifyDataSetChanged();
            }
        });
        // Taps on child views inside a left row have the same effect as a tap on the row itself.
        leftAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                List<CategoryListBean.ChildrenBeanX> data = leftAdapter.getData();
                for (int i = 0; i < data.size(); i++) {
                    data.get(i).setSelect(i == position);
                }
                mCategoryTitleTv.setText(data.get(position).getCategoryName());
                rightAdapter.setNewData(data.get(position).getChildren());
                rightAdapter.notifyDataSetChanged();
                leftAdapter.notifyDataSetChanged();
            }
        });
        rightAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Grid items are the nested children type, and the id is turned into a string by
                // concatenating it with an empty string before it is passed on.
                List<CategoryListBean.ChildrenBeanX.ChildrenBean> data = rightAdapter.getData();
                EducationListActivity.invoke(mContext, data.get(position).getCategoryName(), data.get(position).getId() + "");
            }
        });
    }

    @Override
    protected void initData() {
        getMenuListData();
    }

    /**
     * The lint warning is suppressed because the subscription returned by subscribe is not kept.
     */
    @SuppressLint("CheckResult")
    private void getMenuListData() {
        YHttp.create(mContext, Api.class)
                .categoryGetList()
                .subscribe(list -> {
                    // Only the children of the response's element at index 1 are shown; the first
                    // of them starts selected, so the title and right grid open on that category
                    // without any tap.
                    if (list != null) {
                        List<CategoryListBean.ChildrenBeanX> children = list.get(1).getChildren();
                        for (int i = 0; i < children.size(); i++) {
                            children.get(i).setSelect(i == 0);
                        }
                        mCategoryTitleTv.setText(children.get(0).getCategoryName());
                        // setNewData replaces each adapter's contents, so a repeated call shows
                        // the latest response rather than appending to it.
                        leftAdapter.setNewData(children);
                        rightAdapter.setNewData(children.get(0).getChildren());
                    }
                }, e -> {

                });
    }

    private void initBanner() {
        // The banner's images come from TestUtils.getBannerTestData rather than from the server
        // response.
        mBannerView.setAdapter(new ImageAdapter<>(mContext, TestUtils.getBannerTestData()));
        mBannerView.setIndicator(new CircleIndicator(mContext));
        mBannerView.setOnBannerListener((data, position) -> {

        });
        // Corner radius of 5 dp, converted to pixels for the current screen density.
        mBannerView.setBannerRound(BannerUtils.dp2px(5));
    }

    @Override
    public void onResume() {
        super.onResume();
        // Autoplay runs only while the fragment is resumed; onPause stops it again.
        mBannerView.start();
    }

    @Override
    public void onPause() {
        super.onPause();
        mBannerView.stop();
    }

    /**
     * Only mSearchLl is wired to this handler, so the switch has a single case.
     */
    @OnClick(R.id.mSearchLl)
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.mSearchLl:
                toNextActivity(EducationSearchActivity.class);
                break;
        }
    }

}
