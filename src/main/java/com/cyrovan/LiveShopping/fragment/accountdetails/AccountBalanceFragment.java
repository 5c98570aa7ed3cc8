/*
 * Shows the current user's balance entries as a paged list in a recycler view, with
 * pull-to-refresh turned off. The type string given to the constructor is stored in the fragment
 * arguments and read back in initView. getDataFromNet then uses it to choose between two Api
 * calls. The base class drives the paging: initData asks it for the first page, and each response
 * goes back through setNewData, or through loadFailed on error, with the refresh flag passed along
 * unchanged.
 */
package com.cyrovan.LiveShopping.fragment.accountdetails;

import android.os.Bundle;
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
import com.cyrovan.LiveShopping.adapter.AccountBalanceAdapter;
import com.cyrovan.LiveShopping.base.UIWithRecycleFragment;

/**
 * 账户余额
 */
@YContentView(R.layout.fragment_order_management)
public class AccountBalanceFragment extends UIWithRecycleFragment {

    @BindView(R.id.mRecyclerView)
    RecyclerView mRecyclerView;
    @BindView(R.id.mSmartRefreshLayout)
    SmartRefreshLayout mSmartRefreshLayout;

    /**
     * Selects the request: "0" calls myBalance, and any other value is sent as the filter to
     * myBalanceHistory.
     */
    private String mType;
    private AccountBalanceAdapter adapter;

    public AccountBalanceFragment() {
    }

    /**
     * The type goes into the Bundle as well as the field, because initView reassigns mType from
     * the arguments, so the Bundle value is the one that gets used.
     */
    public AccountBalanceFragment(String mType) {
        this.mType = mType;
        Bundle args = new Bundle();
        args.putString("mType", mType);
        setArguments(args);
    }

    @Override
    protected void initView(View view) {
        // This must happen before any load, since getDataFromNet branches on mType.
        mType = getArguments().getString("mType");
        mRecyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        // The adapter starts with no items; rows arrive only through setNewData.
        adapter = new AccountBalanceAdapter(null);
        mRecyclerView.setAdapter(adapter);
        initRecycle();
        // Only pull-down refresh is disabled, and isAutoRefresh also returns false, so the first
        // page comes from initData.
        mSmartRefreshLayout.setEnableRefresh(false);

    }

    @Override
    protected void initData() {
        getData(true);
    }

    @Override
    protected void getDataFromNet(boolean isRefresh, int page) {
        // type "0" is the balance itself, any other type is a history filter
        if (mType.equals("0")) {
            // The page size is fixed at "20" and the page number is sent as a string, so page 3
            // becomes "3". The items sit two levels down in the response, under
            // getList().getData().
            YHttp.create(mContext, Api.class).myBalance(page + "", "20", X.user().getUid()).subscribe(bean -> {
                setNewData(isRefresh, bean.getList().getData());
                adapter.notifyDataSetChanged();
            }, e -> {
                // Both branches handle failure the same way, passing isRefresh through as it was
                // received.
                loadFailed(isRefresh);
            });
        } else {

            YHttp.create(mContext, Api.class).myBalanceHistory(page + "", "20", X.user().getUid(), mType).subscribe(bean -> {
                setNewData(isRefresh, bean.getList().getData());
                adapter.notifyDataSetChanged();
            }, e -> {
                loadFailed(isRefresh);
            });
        }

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
