/*
 * Pages through the current user's cash withdrawal entries in a recycler view. initView attaches a
 * linear layout and an empty adapter, and initData asks the base class for the first page.
 * getDataFromNet calls accountCashList ten rows at a time, passing the list from getData() to
 * setNewData, or calling loadFailed on error. Its setup matches the income list except for the
 * endpoint and the adapter.
 */
package com.cyrovan.LiveShopping.fragment.accountdetails;

import android.view.LayoutInflater;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.elvatra.mvpframework.X;
import com.elvatra.mvpframework.http.YHttp;
import com.elvatra.mvpframework.utils.YContentView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.cyrovan.LiveShopping.Api;
import com.cyrovan.LiveShopping.R;
import com.cyrovan.LiveShopping.adapter.WitdrawDetailsAdapter;
import com.cyrovan.LiveShopping.base.UIWithRecycleFragment;

/**
 * 提现明细
 */
@YContentView(R.layout.fragment_withdrawal_details)
public class WithdrawalDetailsFragment extends UIWithRecycleFragment {
    @BindView(R.id.mRecyclerView)
    RecyclerView mRecyclerView;
    @BindView(R.id.mSmartRefreshLayout)
    SmartRefreshLayout mSmartRefreshLayout;

    private WitdrawDetailsAdapter adapter;

    @Override
    protected void initView(View view) {
        mRecyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        // Created with null data; items come only through setNewData.
        adapter = new WitdrawDetailsAdapter(null);
        mRecyclerView.setAdapter(adapter);
        initRecycle();
    }

    @Override
    protected void initData() {
        getData(true);
    }

    @Override
    protected void getDataFromNet(boolean isRefresh, int page) {
        // The page size is "10" and the page number is turned into a string, so page 1 becomes
        // "1".
        YHttp.create(mContext, Api.class).accountCashList(page + "", "10", X.user().getUid()).subscribe(bean -> {
            setNewData(isRefresh, bean.getData());
            adapter.notifyDataSetChanged();
        }, e -> {
            loadFailed(isRefresh);
        });
    }

    @Override
    protected com.scwang.smartrefresh.layout.SmartRefreshLayout getRefreshLayout() {
        return mSmartRefreshLayout;
    }

    @Override
    protected androidx.recyclerview.widget.RecyclerView getRecyclerView() {
        return mRecyclerView;
    }

    @Override
    protected com.chad.library.adapter.base.BaseQuickAdapter getQuickAdapter() {
        return adapter;
    }

    @Override
    protected View getEmptyView() {
        // Inflated with a null parent, so each call returns a new empty view with no parent.
        return LayoutInflater.from(mContext).inflate(R.layout.layout_empty_view, null);
    }

    @Override
    protected boolean isAutoRefresh() {
        // False here leaves the first load to initData.
        return false;
    }
}
