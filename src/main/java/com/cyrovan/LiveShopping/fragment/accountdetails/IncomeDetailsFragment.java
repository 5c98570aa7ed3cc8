/*
 * Lists the current user's income and expense entries, one page at a time, in a recycler view.
 * initView sets up the layout and an empty adapter, and initData requests the first page.
 * getDataFromNet fetches each page from accountIncomeList and gives it to the base class through
 * setNewData, or calls loadFailed on error. Unlike the balance list, the items are read directly
 * from getData() on the response.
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
import com.cyrovan.LiveShopping.adapter.IncomeDetailsAdapter;
import com.cyrovan.LiveShopping.base.UIWithRecycleFragment;

/**
 * 收支明细
 */
@YContentView(R.layout.fragment_income_details)
public class IncomeDetailsFragment extends UIWithRecycleFragment {
    @BindView(R.id.mRecyclerView)
    RecyclerView mRecyclerView;
    @BindView(R.id.mSmartRefreshLayout)
    SmartRefreshLayout mSmartRefreshLayout;

    private IncomeDetailsAdapter adapter;

    @Override
    protected void initView(View view) {
        mRecyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        // Starts empty; setNewData fills it.
        adapter = new IncomeDetailsAdapter(null);
        mRecyclerView.setAdapter(adapter);
        initRecycle();
    }

    @Override
    protected void initData() {
        getData(true);
    }

    @Override
    protected void getDataFromNet(boolean isRefresh, int page) {
        // Ten rows per page, with the page number sent as a string, so page 2 becomes "2",
        // together with the uid from X.user().
        YHttp.create(mContext, Api.class).accountIncomeList(page + "", "10", X.user().getUid())
                .subscribe(bean -> {
                    setNewData(isRefresh, bean.getData());
                    // Redraws every row after setNewData has received the page.
                    adapter.notifyDataSetChanged();
                }, e -> {
                    // The refresh flag is passed through unchanged, so the failure is reported for
                    // the same kind of load that was requested.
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
        // With false here, the first load comes from the getData(true) call in initData.
        return false;
    }
}
