/*
 * Shows the current user's withdrawal records as one fixed filter of the balance history.
 * getDataFromNet always calls myBalanceHistory with type "1" and a page size of 20. That request
 * is the same one AccountBalanceFragment sends when built with "1". Items are read from
 * getList().getData() and passed to setNewData, and errors go to loadFailed.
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
import com.cyrovan.LiveShopping.adapter.WitdrawRecordsAdapter;
import com.cyrovan.LiveShopping.base.UIWithRecycleFragment;

/**
 * 提现记录
 */
@YContentView(R.layout.fragment_withdrawal_details)
public class WithdrawalRecordsFragment extends UIWithRecycleFragment {
    @BindView(R.id.mRecyclerView)
    RecyclerView mRecyclerView;
    @BindView(R.id.mSmartRefreshLayout)
    SmartRefreshLayout mSmartRefreshLayout;

    private WitdrawRecordsAdapter adapter;

    @Override
    protected void initView(View view) {
        mRecyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        // Starts empty, and every page arrives through setNewData.
        adapter = new WitdrawRecordsAdapter(null);
        mRecyclerView.setAdapter(adapter);
        initRecycle();
    }

    @Override
    protected void initData() {
        getData(true);
    }

    @Override
    protected void getDataFromNet(boolean isRefresh, int page) {
        // The type is fixed at "1", so this fragment keeps no type field or argument. The page
        // number is sent as a string, so page 4 becomes "4".
        YHttp.create(mContext, Api.class).myBalanceHistory(page + "", "20", X.user().getUid(), "1").subscribe(bean -> {
            setNewData(isRefresh, bean.getList().getData());
            // Redraws every row after setNewData has received the page.
            adapter.notifyDataSetChanged();
        }, e -> {
            // isRefresh is passed through unchanged, for first-page and later-page failures alike.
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
        return LayoutInflater.from(mContext).inflate(R.layout.layout_empty_view, null);
    }

    @Override
    protected boolean isAutoRefresh() {
        return false;
    }
}
