/*
 * Shows goods search results as a two-column staggered grid that pages through the hot goods list
 * ten items at a time, filtered by a keyword. initView must run before initListener because the
 * click listener is attached to the adapter created there. initData loads the first page with an
 * empty keyword, and searchData stores the keyword so later pull-to-refresh and load-more calls
 * reuse it. Every load goes through getData, which sets the inherited page counter and passes the
 * keyword to the three-argument getDataFromNet. Results and failures are handed back to the base
 * class through setNewData and loadFailed.
 */
package com.cyrovan.LiveShopping.fragment.homesearch;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.elvatra.mvpframework.X;
import com.elvatra.mvpframework.http.YHttp;
import com.elvatra.mvpframework.utils.YContentView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.cyrovan.LiveShopping.Api;
import com.cyrovan.LiveShopping.R;
import com.cyrovan.LiveShopping.activity.mall.CommodityDetailsActivity;
import com.cyrovan.LiveShopping.adapter.HomeSearchGoodsListAdapter;
import com.cyrovan.LiveShopping.base.UIWithRecycleFragment;
import com.cyrovan.LiveShopping.entity.HotGoodsBean;

import java.util.List;

@YContentView(R.layout.fragment_home_search_live_room)
public class HomeSearchGoodsFragment extends UIWithRecycleFragment implements Isearch{

    @BindView(R.id.mSmartRefreshLayout)
    SmartRefreshLayout mSmartRefreshLayout;
    @BindView(R.id.mRecyclerView)
    RecyclerView mRecyclerView;

    /**
     * Created in initView with no data; rows arrive later through setNewData.
     */
    private HomeSearchGoodsListAdapter adapter;
    /**
     * Keyword from the last searchData call. It stays null until a search runs, so onRefresh and
     * onLoadMore send null before then, while initData sends an empty string.
     */
    private String mKeyword;

    /**
     * The arguments are an empty Bundle; the fragment takes no parameters.
     */
    public static HomeSearchGoodsFragment newInstance() {
        Bundle bundle = new Bundle();
        HomeSearchGoodsFragment fragment = new HomeSearchGoodsFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected void initView(View mContentView) {
        adapter = new HomeSearchGoodsListAdapter(null);
        mRecyclerView.setLayoutManager(new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL));
        mRecyclerView.setAdapter(adapter);
        initRecycle();
    }

    @Override
    protected void initListener() {
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The listener's adapter parameter is the grid adapter, so position indexes the
                // loaded DataBean list. The numeric id is turned into a string for the detail
                // screen.
                List<HotGoodsBean.DataBean> data = adapter.getData();
                HotGoodsBean.DataBean dataBean = data.get(position);
                CommodityDetailsActivity.invoke(mContext,""+dataBean.getId());
            }
        });
    }

    @Override
    protected void initData() {
        getData(true, "");
    }

    /**
     * 搜索
     *
     * @param keyword 关键字
     */
    @Override
    public void searchData(String keyword) {
        mKeyword = keyword;
        getData(true, keyword);
    }

    @Override
    protected void getDataFromNet(boolean isRefresh, int page) {

    }

    /**
     * 联网请求数据
     *
     * @param isRefresh 是否刷新
     * @param page      页码
     */

    protected void getDataFromNet(boolean isRefresh, int page, String keyworld) {
        // Requests page number page with a page size of 10, for the current user's uid and the
        // keyword; the remaining arguments are fixed as two empty strings and null.
        YHttp.create(mContext, Api.class)
                .getHotList(page + "","10", X.user().getUid(),keyworld,"", "",null)
                .subscribe(bean -> {
                    setNewData(isRefresh, bean.getData());
                    adapter.notifyDataSetChanged();
                }, e -> {
                    // Failure handling is left to loadFailed in the base class, unlike the live
                    // room search, which steps its page counter back itself.
                    loadFailed(isRefresh);
                });
    }

    /**
     * 刷新数据
     *
     * @param isRefresh 刷新标志
     */
    public void getData(boolean isRefresh, String keyworld) {
        // A refresh resets the counter so the increment below always requests page 1. A load-more
        // moves on from the last page, so page 2 becomes 3.
        if (isRefresh) {
            page = 0;
        }
        page++;
        getDataFromNet(isRefresh, page, keyworld);
    }

    /**
     * 上拉加载更多
     *
     * @param refreshLayout
     */
    @Override
    public void onLoadMore(RefreshLayout refreshLayout) {
        // Load-more and pull-to-refresh both reuse the stored keyword; only the isRefresh flag
        // differs.
        getData(false, mKeyword);
    }

    /**
     * 下拉刷新
     *
     * @param refreshLayout
     */
    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        getData(true, mKeyword);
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
    protected View getEmptyView() {
        // Inflated with no parent, so each call returns a new view.
        return LayoutInflater.from(mContext).inflate(R.layout.layout_empty_view, null);
    }

    @Override
    protected boolean isAutoRefresh() {
        // Returns false; initData already starts the first load itself.
        return false;
    }
}
