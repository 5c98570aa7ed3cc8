/*
 * Runs paged lists for activities. Refresh and load-more callbacks from the SmartRefreshLayout go
 * through getData, which moves the shared page counter and asks the subclass's getDataFromNet for
 * that page. The subclass answers with setNewData or loadFailed. The static fill then merges the
 * rows into the BaseQuickAdapter, uses the first page's size to decide whether more pages exist,
 * and closes the refresh or load-more state. The fragment base reuses both static helpers with its
 * own counters.
 */
package com.cyrovan.LiveShopping.base;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

/**
 * 带分页列表的 Activity: 下拉刷新 getData(true) 请求第 1 页并替换列表, 上拉加载 getData(false) 请求下一页并追加.
 * 子类在 initView 里设置好 adapter 后调用 afterInitView(没调用的在 onCreate 最后补上), 数据返回后调用 setNewData.
 */
public abstract class UIWithRecycleActivity extends BaseActivity implements OnRefreshListener, OnLoadMoreListener {

    /**
     * 最后请求的页码, getData(true) 置 0 后加 1, 第一页是 1
     */
    protected int page = 0;
    /**
     * 是否开启加载更多, 在 afterInitView 之前设置
     */
    public boolean isEnableLoadMore = true;
    /**
     * 第一页返回的条数, 之后的页少于它说明没有更多了
     */
    private int firstPageSize;
    /**
     * Set by afterInitView so that onCreate can tell whether the subclass already wired the list.
     */
    private boolean recycleReady;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // If a subclass already called afterInitView inside super.onCreate, this skips a second
        // wiring; otherwise the wiring runs here, after super.onCreate.
        if (!recycleReady) {
            afterInitView();
        }
    }

    /**
     * 刷新、加载更多的监听和空视图; adapter 创建之后调用
     */
    protected void afterInitView() {
        // Marked first so the onCreate check sees it even when a subclass makes this call.
        recycleReady = true;
        initRecycle(getRefreshLayout(), getQuickAdapter(), getEmptyView(), isEnableLoadMore, this);
    }

    /**
     * Static so the fragment base can share it. The listener must implement both OnRefreshListener
     * and OnLoadMoreListener, or the casts throw ClassCastException. A null refresh layout skips
     * the listener setup, and a null adapter or empty view skips the empty-view setup.
     */
    static void initRecycle(SmartRefreshLayout refreshLayout, BaseQuickAdapter adapter, View emptyView,
                            boolean enableLoadMore, Object listener) {
        if (refreshLayout != null) {
            refreshLayout.setOnRefreshListener((OnRefreshListener) listener);
            refreshLayout.setOnLoadMoreListener((OnLoadMoreListener) listener);
            refreshLayout.setEnableLoadMore(enableLoadMore);
            // Keeps load more from firing while the rows don't fill the view, so a short first
            // page doesn't trigger onLoadMore at once.
            refreshLayout.setEnableLoadMoreWhenContentNotFull(false);
        }
        if (adapter != null && emptyView != null) {
            adapter.setEmptyView(emptyView);
            // 第一次数据返回前不显示空视图
            adapter.isUseEmpty(false);
        }
    }

    /**
     * @param isRefresh true 请求第 1 页, false 请求下一页
     */
    public void getData(boolean isRefresh) {
        if (isRefresh) {
            // Refresh restarts the count so the increment always asks for page 1. Load more steps
            // forward: after pages 1 and 2, page is 2 and this asks for 3.
            page = 0;
        }
        page++;
        getDataFromNet(isRefresh, page);
    }

    /**
     * 一页数据返回: 刷新时替换列表, 加载更多时追加; 结束刷新/加载, 空页或比第一页少的页之后没有更多
     */
    protected void setNewData(boolean isRefresh, List data) {
        // fill is static, so it hands back the reference size, and this field keeps it for later
        // load-more pages.
        firstPageSize = fill(getRefreshLayout(), getQuickAdapter(), isRefresh, data, firstPageSize);
    }

    /**
     * 列表请求失败时调用: 结束刷新或加载更多; 加载更多失败时退回页码, 下次仍请求这一页
     */
    protected void loadFailed(boolean isRefresh) {
        if (isRefresh) {
            getRefreshLayout().finishRefresh(false);
        } else {
            // Undoes the increment from getData. If page 3 fails, page drops back to 2 and the
            // next load more asks for 3 again. A failed refresh leaves page at 1.
            page--;
            getRefreshLayout().finishLoadMore(false);
        }
    }

    /**
     * Unchecked because the raw adapter and list types hide the row type. Returns firstPageSize:
     * replaced by the new page's size on refresh, unchanged on load more.
     */
    @SuppressWarnings("unchecked")
    static int fill(SmartRefreshLayout refreshLayout, BaseQuickAdapter adapter, boolean isRefresh, List data, int firstPageSize) {
        // null(请求失败)当作空页
        List list = data == null ? new ArrayList() : data;
        if (isRefresh) {
            // Only a refresh sets the reference size, so every load-more page is measured against
            // page 1.
            firstPageSize = list.size();
        }
        if (adapter != null) {
            if (isRefresh) {
                adapter.setNewData(list);
            } else {
                adapter.addData(list);
            }
            // The empty view is turned on only when the merged list has no rows, and turned off
            // again once rows exist.
            adapter.isUseEmpty(adapter.getData().isEmpty());
        }
        // Example: page 1 returned 10 rows, so firstPageSize is 10. A later page of 7 gives noMore
        // true; a page of 10 gives false. An empty first page sets firstPageSize to 0, so noMore
        // is true.
        boolean noMore = list.isEmpty() || list.size() < firstPageSize;
        if (refreshLayout != null) {
            if (isRefresh) {
                refreshLayout.finishRefresh();
                // A refresh sets the no-more state either way, so a list that had run out can load
                // more again after a full first page.
                refreshLayout.setNoMoreData(noMore);
            } else if (noMore) {
                refreshLayout.finishLoadMoreWithNoMoreData();
            } else {
                refreshLayout.finishLoadMore();
            }
        }
        return firstPageSize;
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        getData(true);
    }

    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
        getData(false);
    }

    /**
     * @param isRefresh 是否是第一页(替换列表)
     * @param page      页码, 从 1 开始
     */
    protected abstract void getDataFromNet(boolean isRefresh, int page);

    protected abstract SmartRefreshLayout getRefreshLayout();

    protected abstract RecyclerView getRecyclerView();

    protected abstract BaseQuickAdapter getQuickAdapter();

    protected abstract View getEmptyView();
}
