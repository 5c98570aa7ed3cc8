/*
 * Lists deposits for the current user and reloads the whole list from the server each time the
 * screen resumes. Tapping a row opens the deposit's detail screen with the row's title.
 * getDataFromNet shows a loading dialog for the request, drops null entries and hands the result
 * to setNewData, or reports a failure through loadFailed with the same refresh flag.
 */
package com.cyrovan.LiveShopping.activity.mine;

import android.view.LayoutInflater;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.elvatra.mvpframework.X;
import com.elvatra.mvpframework.http.YHttp;
import com.elvatra.mvpframework.utils.CustomDialogUtil;
import com.elvatra.mvpframework.utils.YContentView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.cyrovan.LiveShopping.Api;
import com.cyrovan.LiveShopping.R;
import com.cyrovan.LiveShopping.adapter.MyDepositAdapter;
import com.cyrovan.LiveShopping.base.UIWithRecycleActivity;
import com.cyrovan.LiveShopping.entity.DepositBean;

@YContentView(R.layout.activity_my_deposit)
public class MyDepositActivity extends UIWithRecycleActivity {
    @BindView(R.id.mRecyclerView)
    RecyclerView mRecyclerView;
    @BindView(R.id.mSmartRefreshLayout)
    SmartRefreshLayout mSmartRefreshLayout;

    private MyDepositAdapter myDepositAdapter;

    @Override
    protected void getDataFromNet(boolean isRefresh, int page) {
        YHttp.create(CustomDialogUtil.showLoadDialog(mContext), Api.class).myDeposit(X.user().getUid()).subscribe(list -> {
            // A null or empty list skips the filter and is passed on as it is.
            if (null != list && list.size() > 0) {
                // Example: for [a, null, null, b], the null at index 1 is removed, the loop comes
                // back to index 1 and removes the second null, which leaves [a, b].
                for (int i = 0; i < list.size(); i++) {
                    if (list.get(i) == null) {
                        list.remove(i);
                        // stay on this index, the next item has moved into it
                        i--;
                    }
                }
            }
            setNewData(isRefresh, list);
        }, e -> {
            loadFailed(isRefresh);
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
        return myDepositAdapter;
    }

    @Override
    protected void initView() {
        setTitle("我的押金");
        // Created with no data, so rows arrive only through setNewData after a load.
        myDepositAdapter = new MyDepositAdapter(null);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        mRecyclerView.setAdapter(myDepositAdapter);
        afterInitView();
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initListener() {
        myDepositAdapter.setOnItemClickListener((adapter, view, position) -> {
            // Reads from the adapter's current data, so the position refers to the list after the
            // nulls were removed.
            DepositBean item = myDepositAdapter.getData().get(position);
            DepositDetailActivity.start(mContext, item.getTitle());
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every return to the foreground, including the first one, so this call also makes
        // the first load while initData loads nothing.
        getData(true);
    }

    @Override
    protected View getEmptyView() {
        return LayoutInflater.from(mContext).inflate(R.layout.layout_empty_view, null);
    }

}
