/*
 * Gives presenter-backed fragments the same paged-list behaviour as the activity base. It reuses
 * that class's static initRecycle and fill but keeps its own page counter and first-page size. The
 * subclass calls initRecycle once its adapter exists. That call wires the listeners and, unless
 * isAutoRefresh returns false, starts a refresh that loads page 1 through onRefresh, getData and
 * getDataFromNet.
 */
package com.cyrovan.LiveShopping.base;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.elvatra.mvpframework.presenter.XBasePresenter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.List;

/**
 * 带分页列表的 Fragment, 规则同 UIWithRecycleActivity; 子类在 initView 里设置好 adapter 后调用 initRecycle,
 * isAutoRefresh 为 true(默认)时随即自动刷新一次.
 */
public abstract class UIWithRecycleFragment<T extends XBasePresenter> extends BaseFragment<T> implements OnRefreshListener, OnLoadMoreListener {

    /**
     * 最后请求的页码, 第一页是 1
     */
    protected int page = 0;
    /**
     * 是否开启加载更多, 在 initRecycle 之前设置
     */
    public boolean isEnableLoadMore = true;
    /**
     * Row count of the last refreshed page; a later page smaller than this ends paging.
     */
    private int firstPageSize;

    /**
     * 刷新、加载更多的监听和空视图; adapter 创建之后调用
     */
    protected void initRecycle() {
        // isEnableLoadMore is read only here, so changing it afterwards doesn't reach the refresh
        // layout.
        UIWithRecycleActivity.initRecycle(getRefreshLayout(), getQuickAdapter(), getEmptyView(), isEnableLoadMore, this);
        // With no refresh layout nothing loads automatically; getData(true) would have to be
        // called directly.
        if (isAutoRefresh() && getRefreshLayout() != null) {
            // 触发 onRefresh
            getRefreshLayout().autoRefresh();
        }
    }

    /**
     * initRecycle 时是否自动刷新
     */
    protected boolean isAutoRefresh() {
        // Subclasses return false to wire the list without starting a load.
        return true;
    }

    public void getData(boolean isRefresh) {
        // Same numbering as the activity: refresh asks for page 1, load more asks for page + 1.
        if (isRefresh) {
            page = 0;
        }
        page++;
        getDataFromNet(isRefresh, page);
    }

    protected void setNewData(boolean isRefresh, List data) {
        // Stores the size that fill hands back, which changes only on refresh.
        firstPageSize = UIWithRecycleActivity.fill(getRefreshLayout(), getQuickAdapter(), isRefresh, data, firstPageSize);
    }

    /**
     * 列表请求失败时调用: 结束刷新或加载更多; 加载更多失败时退回页码, 下次仍请求这一页
     */
    protected void loadFailed(boolean isRefresh) {
        if (isRefresh) {
            getRefreshLayout().finishRefresh(false);
        } else {
            // Rolls back the increment from getData so the failed page is requested again.
            page--;
            getRefreshLayout().finishLoadMore(false);
        }
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        getData(true);
    }

    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
        getData(false);
    }

    protected abstract void getDataFromNet(boolean isRefresh, int page);

    protected abstract SmartRefreshLayout getRefreshLayout();

    protected abstract RecyclerView getRecyclerView();

    protected abstract BaseQuickAdapter getQuickAdapter();

    protected abstract View getEmptyView();
}
