/*
 * Shows one category's products in a two-column staggered grid under a banner strip, with paging,
 * a cart badge and links to search and the cart. invoke passes a title, a category id and a flag
 * in the Intent. initView reads them, builds the list and banner adapters, and then starts the
 * first product page and the category banner request. getDataFromNet loads each page for the
 * refresh flag and page number it is given and hands the result to setNewData, or calls loadFailed
 * on error. Banner items go into bannerList, which the banner click handler also reads; the cart
 * count is fetched again on each onResume.
 */
package com.cyrovan.LiveShopping.activity.home;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.elvatra.mvpframework.X;
import com.elvatra.mvpframework.http.YHttp;
import com.elvatra.mvpframework.utils.StatusBarUtil;
import com.elvatra.mvpframework.utils.XUriUtil;
import com.elvatra.mvpframework.utils.YContentView;
import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundButton;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.cyrovan.LiveShopping.Api;
import com.cyrovan.LiveShopping.R;
import com.cyrovan.LiveShopping.activity.WebActivity;
import com.cyrovan.LiveShopping.activity.anchor.AnchorShopActivity;
import com.cyrovan.LiveShopping.activity.mall.CommodityDetailsActivity;
import com.cyrovan.LiveShopping.activity.mall.SearchCommodityActivity;
import com.cyrovan.LiveShopping.activity.mall.ShopCarActivity;
import com.cyrovan.LiveShopping.adapter.HomeProductListAdapter;
import com.cyrovan.LiveShopping.base.UIWithRecycleActivity;
import com.cyrovan.LiveShopping.entity.ShopCarBean;
import com.cyrovan.LiveShopping.entity.HomeBannerBean;
import com.cyrovan.LiveShopping.entity.ProductListBean;
import com.cyrovan.LiveShopping.view.banner.ImageAdapter;
import com.youth.banner.Banner;
import com.youth.banner.indicator.CircleIndicator;
import com.youth.banner.listener.OnBannerListener;
import com.youth.banner.util.BannerUtils;

import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.List;

@YContentView(R.layout.activity_product_list)
public class ProductListActivity extends UIWithRecycleActivity {

    @BindView(R.id.mRecyclerView)
    RecyclerView mRecyclerView;
    @BindView(R.id.mSmartRefreshLayout)
    SmartRefreshLayout mSmartRefreshLayout;
    @BindView(R.id.mBackLl)
    LinearLayout mBackLl;
    @BindView(R.id.mTitleTv)
    TextView mTitleTv;
    @BindView(R.id.mSearchIv)
    ImageView mSearchIv;
    @BindView(R.id.mShoppingCarNum)
    QMUIRoundButton mShoppingCarNum;
    @BindView(R.id.empty_view)
    ConstraintLayout mEmptyView;
    @BindView(R.id.mLLContainer)
    LinearLayout mLLContainer;


    //banner
    @BindView(R.id.mBannerView)
    Banner mBannerView;
    @BindView(R.id.mLLBanner)
    LinearLayout mLLBanner;

    /**
     * Category id from the Intent, sent with both the product page request and the banner request.
     */
    private String categoryId;
    /**
     * Sent to the page request as "1" when true and "0" when false; it is false if the extra was
     * never put.
     */
    private boolean isSubAllData;
    private HomeProductListAdapter adapter;

    private ImageAdapter bannerAdapter;
    /**
     * Banner items in display order; a click position indexes into this list, so it must match
     * what the banner shows.
     */
    private List<HomeBannerBean> bannerList = new ArrayList<>();

    /**
     * The extra keys written here must match the ones initView reads.
     */
    public static void invoke(Context context, String title, String categoryId, boolean isSubAllData) {
        Intent intent = new Intent(context, ProductListActivity.class);
        intent.putExtra("categoryId", categoryId);
        intent.putExtra("title", title);
        intent.putExtra("isSubAllData", isSubAllData);
        context.startActivity(intent);
    }

    @Override
    protected void initData() {
        //1.沉浸式
        StatusBarUtil.setStatusIconDark(mContext, false);
    }

    @Override
    protected void initView() {


        String title = getIntent().getStringExtra("title");
        categoryId = getIntent().getStringExtra("categoryId");
        isSubAllData = getIntent().getBooleanExtra("isSubAllData", false);
        mTitleTv.setText(title);

        // Starts with the content shown and the empty view hidden.
        mLLContainer.setVisibility(View.VISIBLE);
        mEmptyView.setVisibility(View.GONE);

        //2.适配器
        adapter = new HomeProductListAdapter(null);

        //3.布局设置
        mRecyclerView.setLayoutManager(new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL));
        mRecyclerView.setAdapter(adapter);

        // Creates bannerAdapter, which initListener needs when it attaches the banner click
        // listener.
        initBanner();

        afterInitView();
        // Starts the first product page as a refresh, then sends the banner request.
        getData(true);
        getHomeBannerData();
    }

    @Override
    protected View getEmptyView() {
        // Inflated without a parent, so the layout's root params are not applied here.
        View view = LayoutInflater.from(mContext).inflate(R.layout.layout_empty_view, null);
        return view;
    }

    @Override
    protected void initListener() {
        super.initListener();
        //添加item点击事件
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Reads from the activity's adapter field rather than the listener argument; the
                // id is passed as a string, e.g. id 42 becomes "42".
                ProductListBean.DataBean item = ProductListActivity.this.adapter.getData().get(position);
                CommodityDetailsActivity.invoke(mContext, item.getId()+"");
            }
        });

        bannerAdapter.setOnBannerListener(new OnBannerListener() {
            @Override
            public void OnBannerClick(Object data, int position) {
                // The fourth slide (position 3) always opens the buy page through ACTION_VIEW,
                // whatever bannerList holds at that index.
                if (position == 3) {
                    Intent intent = new Intent();
                    intent.setAction(Intent.ACTION_VIEW);
                    // The URL is the host URL followed by "buy/index.html?userId=" and the current
                    // user's uid.
                    intent.setData(Uri.parse(XUriUtil.getHostUrl() + "buy/index.html?userId=" + X.user().getUid()));
                    startActivity(intent);
                } else {
                    // Other positions read the item's ctype. "1" opens goods details, "2" opens an
                    // article page from its content, and "3" opens the anchor shop for businessId;
                    // a null or any other value does nothing.
                    HomeBannerBean homeBannerBean = bannerList.get(position);
                    String ctype = homeBannerBean.getCtype();
                    if (ctype == null){
                        return;
                    }
                    if (ctype.equals("1")) {
                        //商品
                        if (homeBannerBean.getBusinessId() != 0) {
                            // Reached only when businessId is not 0; a banner with id 0 opens
                            // nothing.
                            CommodityDetailsActivity.invoke(mContext, homeBannerBean.getBusinessId() + "");
                        }
                    } else if (ctype.equals("2")) {
                        //文章
                        WebActivity.invokeForContent(mContext, "文章详情", homeBannerBean.getContent());
                    } else if (ctype.equals("3")) {
                        //直播间
                        AnchorShopActivity.invoke(mContext, homeBannerBean.getBusinessId() + "");
                    }
                }
            }
        });
    }

    private void initBanner() {
        // Built over the still empty bannerList; getHomeBannerData later hands the filled list
        // back through setDatas.
        bannerAdapter = new ImageAdapter<HomeBannerBean>(mContext, bannerList);

        mBannerView.setAdapter(bannerAdapter);
        mBannerView.setIndicator(new CircleIndicator(mContext));
        // Rounds the banner corners by 5 dp, converted to pixels.
        mBannerView.setBannerRound(BannerUtils.dp2px(5));
    }

    private void getHomeBannerData(){
        YHttp.create(mContext, Api.class)
                .homeBannerList("1",categoryId)
                .subscribe(new Consumer<List<HomeBannerBean>>() {
                    @Override
                    public void accept(List<HomeBannerBean> list) throws Exception {
                        // Cleared first so a null or empty reply leaves no old banners. For
                        // example, 3 old items and an empty reply give an empty list and a hidden
                        // strip.
                        bannerList.clear();
                        if (list != null && list.size() > 0) {
                            bannerList.addAll(list);
                            // A non-empty banner list also hides the empty view.
                            mEmptyView.setVisibility(View.GONE);
                            mLLBanner.setVisibility(View.VISIBLE);
                        } else {
                            mLLBanner.setVisibility(View.GONE);
                        }
                        bannerAdapter.setDatas(bannerList);
                        bannerAdapter.notifyDataSetChanged();
                    }
                }, new Consumer<Throwable>() {
                    // A failed banner request changes nothing, so the strip stays as it was.
                    @Override
                    public void accept(Throwable e) throws Exception {
                    }
                });
    }

    @Override
    protected void getDataFromNet(boolean isRefresh, int pageCurrent) {
        // Arguments in order: page number, page size "10", category id, "1" or "0" from
        // isSubAllData, a fixed "1", and the user id.
        YHttp.create(mContext, Api.class)
                .getPageList(pageCurrent, "10", categoryId, isSubAllData ? "1" : "0", "1", X.user().getUid())
                .subscribe(new Consumer<ProductListBean>() {
                    @Override
                    public void accept(ProductListBean bean) throws Exception {
                        // The page data is passed on as returned. On failure the list stays as it
                        // was, the refresh or load-more state ends and a load-more page is stepped
                        // back.
                        setNewData(isRefresh, bean.getData());
                        adapter.notifyDataSetChanged();
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable e) throws Exception {
                        loadFailed(isRefresh);
                    }
                });
    }

    @Override
    protected SmartRefreshLayout getRefreshLayout() {
        return mSmartRefreshLayout;
    }

    @Override
    protected RecyclerView getRecyclerView() {
        return mRecyclerView;
    }

    @Override
    protected BaseQuickAdapter getQuickAdapter() {
        return adapter;
    }

    @Override
    public void onStart() {
        super.onStart();
        // The banner plays only between onStart and onStop, so it is stopped whenever the screen
        // is not visible.
        mBannerView.start();
    }

    @Override
    public void onStop() {
        super.onStop();
        mBannerView.stop();
    }

    @OnClick({R.id.mBackLl, R.id.mShoppingCarRl, R.id.mSearchIv})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.mBackLl:
                finish();
                break;
            case R.id.mShoppingCarRl:     //购物车
                toNextActivity(ShopCarActivity.class);
                break;
            case R.id.mSearchIv:   //搜索
                toNextActivity(SearchCommodityActivity.class);
                break;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        //获取购物车数量
        getCartGoodsNum();
    }

    /**
     * Sums the goodsCarDTOS size of every group; e.g. groups holding 2 and 3 items show "5". A
     * null list leaves the badge unchanged.
     */
    private void getCartGoodsNum() {
        YHttp.create(mContext, Api.class)
                .carListbyGroup(X.user().getUid())
                .subscribe(new Consumer<List<ShopCarBean>>() {
                    @Override
                    public void accept(List<ShopCarBean> list) throws Exception {
                        if (list != null) {
                            int cartNums = 0;
                            for (int i = 0; i < list.size(); i++) {
                                ShopCarBean resultBean = list.get(i);
                                cartNums += resultBean.getGoodsCarDTOS().size();
                            }

                            // The count is set as text, so an empty cart shows "0" rather than
                            // hiding the badge.
                            mShoppingCarNum.setText(cartNums + "");
                        }
                    }
                });
    }
}
