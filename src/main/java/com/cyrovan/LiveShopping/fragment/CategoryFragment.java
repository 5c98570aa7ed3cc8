/*
 * Shows a two-pane category browser under a banner carousel. initData fetches the category tree;
 * the first top-level entry's children fill the left list, the first of them is marked selected,
 * its own children fill the right grid and its id drives a banner request. A left tap repeats
 * these steps for that item, a grid tap opens a product list, and banner taps route by slide
 * position and ctype. bannerList is shared with the banner adapter, and bannerCategory tags the
 * newest banner request so late replies are dropped.
 */
package com.cyrovan.LiveShopping.fragment;

import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.elvatra.mvpframework.X;
import com.elvatra.mvpframework.http.YHttp;
import com.elvatra.mvpframework.utils.XUriUtil;
import com.elvatra.mvpframework.utils.YContentView;
import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundLinearLayout;
import com.cyrovan.LiveShopping.Api;
import com.cyrovan.LiveShopping.R;
import com.cyrovan.LiveShopping.activity.WebActivity;
import com.cyrovan.LiveShopping.activity.anchor.AnchorShopActivity;
import com.cyrovan.LiveShopping.activity.home.ProductListActivity;
import com.cyrovan.LiveShopping.activity.mall.CommodityDetailsActivity;
import com.cyrovan.LiveShopping.activity.mall.SearchCommodityActivity;
import com.cyrovan.LiveShopping.adapter.CategoryLeftAdapter;
import com.cyrovan.LiveShopping.adapter.CategoryRightAdapter;
import com.cyrovan.LiveShopping.base.BaseFragment;
import com.cyrovan.LiveShopping.entity.CategoryListBean;
import com.cyrovan.LiveShopping.entity.HomeBannerBean;
import com.cyrovan.LiveShopping.view.banner.ImageAdapter;
import com.youth.banner.Banner;
import com.youth.banner.indicator.CircleIndicator;
import com.youth.banner.listener.OnBannerListener;
import com.youth.banner.util.BannerUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 分类
 */
@YContentView(R.layout.fragment_category)
public class CategoryFragment extends BaseFragment {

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
     * Both adapters start with null data and are filled only by setNewData once the category list
     * or a left-item tap supplies it.
     */
    private CategoryLeftAdapter leftAdapter;
    private CategoryRightAdapter rightAdapter;
    private int categoryId;

    @Override
    protected void initView(View rootView) {
        // Runs first because it creates bannerAdapter, which initListener later dereferences to
        // register its click handler.
        initBanner();
        //左侧列表
        leftAdapter = new CategoryLeftAdapter(null);
        mLeftRecyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        mLeftRecyclerView.setAdapter(leftAdapter);
        //右侧列表
        mRightRecyclerView.setLayoutManager(new GridLayoutManager(mContext, 3));
        rightAdapter = new CategoryRightAdapter(null);
        mRightRecyclerView.setAdapter(rightAdapter);
    }

    @Override
    protected void initListener() {
        // Position 3 is checked before bannerList is read, so the fourth slide opens the web page
        // even when its banner has a ctype of its own.
        bannerAdapter.setOnBannerListener(new OnBannerListener() {
            @Override
            public void OnBannerClick(Object data, int position) {
                // 第四个固定跳转到网页
                if(position == 3){
                    Intent intent = new Intent();
                    intent.setAction("android.intent.action.VIEW");
                    // The query carries getUid()'s value, e.g. a uid of 42 gives
                    // buy/index.html?userId=42 after the host URL.
                    Uri content_url = Uri.parse(XUriUtil.getHostUrl() + "buy/index.html?userId=" + X.user().getUid() );
                    intent.setData(content_url);
                    startActivity(intent);
                } else {
                    final HomeBannerBean homeBannerBean = bannerList.get(position);
                    String ctype = homeBannerBean.getCtype();
                    // A null ctype, or any value other than "1", "2" or "3", makes the tap do
                    // nothing.
                    if (ctype != null) {
                        if (ctype.equals("1")) {//1、商品
                            // A businessId of 0 is ignored here, while the ctype "3" branch below
                            // passes its id on unchecked.
                            if (homeBannerBean.getBusinessId() != 0) {
                                CommodityDetailsActivity.invoke(mContext, homeBannerBean.getBusinessId() + "");
                            }
                        } else if (ctype.equals("2")) {//2、网页
                            WebActivity.invokeForContent(mContext, "文章详情", homeBannerBean.getContent());
                        } else if (ctype.equals("3")) {//3、直播间
                            AnchorShopActivity.invoke(mContext, homeBannerBean.getBusinessId() + "");
                        }
                    }
                }
            }
        });
        // One pass sets the tapped item's flag and clears every other, so exactly one item is
        // selected; then the banner, title and grid reload for it.
        leftAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                List<CategoryListBean.ChildrenBeanX> data = leftAdapter.getData();
                for (int i = 0; i < data.size(); i++) {
                    data.get(i).setSelect(i == position);
                }

                getBannerData(data.get(position).getId() + "");
                mCategoryTitleTv.setText(data.get(position).getCategoryName());
                rightAdapter.setNewData(data.get(position).getChildren());
                rightAdapter.notifyDataSetChanged();
                // Needed because the select flags were changed in place on the adapter's own list,
                // which the adapter is not told about otherwise.
                leftAdapter.notifyDataSetChanged();
            }
        });
        // Same steps as the row click, so a tap on a child view inside a left row selects that row
        // too.
        leftAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                List<CategoryListBean.ChildrenBeanX> data = leftAdapter.getData();
                for (int i = 0; i < data.size(); i++) {
                    data.get(i).setSelect(i == position);
                }

                getBannerData(data.get(position).getId() + "");
                mCategoryTitleTv.setText(data.get(position).getCategoryName());
                rightAdapter.setNewData(data.get(position).getChildren());
                rightAdapter.notifyDataSetChanged();
                leftAdapter.notifyDataSetChanged();
            }
        });
        rightAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                List<CategoryListBean.ChildrenBeanX.ChildrenBean> data = rightAdapter.getData();
                // Opens the product list for the tapped subcategory by its name and id; the last
                // argument is always false here.
                ProductListActivity.invoke(mContext, data.get(position).getCategoryName(), data.get(position).getId() + "", false);
            }
        });
    }

    @Override
    protected void initData() {
        getMenuListData();
    }

    /**
     * Request failures are ignored, so after an error both lists stay empty and no banner is
     * loaded.
     */
    private void getMenuListData() {
        YHttp.create(mContext, Api.class)
                .categoryGetList()
                .subscribe(data -> {
                    if (data != null) {
                        // Only the first top-level entry is used; data and its children must be
                        // non-empty, since index 0 of each is read unchecked.
                        List<CategoryListBean.ChildrenBeanX> children = data.get(0).getChildren();
                        for (int i = 0; i < children.size(); i++) {
                            children.get(i).setSelect(i == 0);
                        }
                        getBannerData(children.get(0).getId() + "");
                        mCategoryTitleTv.setText(children.get(0).getCategoryName());
                        leftAdapter.setNewData(children);
                        rightAdapter.setNewData(children.get(0).getChildren());
                    }
                }, error -> {
                });


    }

    /**
     * The adapter built in initBanner holds this same list, so it is cleared and refilled in place
     * rather than replaced.
     */
    private List<HomeBannerBean> bannerList = new ArrayList<>();
    private ImageAdapter bannerAdapter;
    /**
     * Id passed to the most recent getBannerData call; replies for any other id are treated as
     * stale.
     */
    private String bannerCategory;

    /**
     * 获取轮播图
     */
    private void getBannerData(String num) {
        // Set before the request goes out: tapping category 5 then 8 sets this to "8", so if 5's
        // reply arrives last it fails the check below and 8's slides stay.
        bannerCategory = num;
        YHttp.create(mContext, Api.class)
                .homeBannerList("1", num)
                .subscribe(data -> {
                    if (!num.equals(bannerCategory)) {
                        return;
                    }
                    bannerList.clear();
                    // A null or empty reply hides the banner view instead of showing an empty
                    // carousel.
                    if (data != null && data.size() > 0) {
                        bannerList.addAll(data);
                        mBannerView.setVisibility(View.VISIBLE);
                    } else {
                        mBannerView.setVisibility(View.GONE);
                    }
                    bannerAdapter.setDatas(bannerList);
                    bannerAdapter.notifyDataSetChanged();
                }, error -> {
                    // Only the newest request may clear the banner on failure, so a late error for
                    // an older category cannot wipe the current slides.
                    if (num.equals(bannerCategory)) {
                        bannerList.clear();
                        mBannerView.setVisibility(View.GONE);
                        bannerAdapter.setDatas(bannerList);
                        bannerAdapter.notifyDataSetChanged();
                    }
                });
    }

    private void initBanner() {
        bannerAdapter = new ImageAdapter<HomeBannerBean>(mContext, bannerList);
        //绑定
        mBannerView.setAdapter(bannerAdapter);
        // 圆形指示器
        mBannerView.setIndicator(new CircleIndicator(mContext));
        //设置监听
        mBannerView.setOnBannerListener((data, position) -> {
        });
        //设置圆角
        mBannerView.setBannerRound(BannerUtils.dp2px(5));
    }

    @Override
    public void onStart() {
        super.onStart();
        // Autoplay starts in onStart and stops in onStop, so the carousel advances only while the
        // fragment is started.
        mBannerView.start();
    }

    @Override
    public void onStop() {
        super.onStop();
        mBannerView.stop();
    }

    @OnClick({R.id.mSearchLl})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.mSearchLl:
                toNextActivity(SearchCommodityActivity.class);
                break;
        }
    }


}
