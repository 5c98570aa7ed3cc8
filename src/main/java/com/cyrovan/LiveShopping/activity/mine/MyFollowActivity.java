/*
 * Shows a paged list fetched with getKeepList for the current user's uid and a third argument of
 * "1", ten rows per page, and opens AnchorUserInfoActivity for a tapped row. getData keeps the
 * page counter: it starts at 1 on refresh and adds 1 for each load-more. getDataFromNet passes the
 * response rows straight to setNewData. initData makes the first load, and each KeepLiveEvent
 * delivered on the main thread reloads from page 1.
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
import com.elvatra.mvpframework.utils.YContentView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.cyrovan.LiveShopping.Api;
import com.cyrovan.LiveShopping.R;
import com.cyrovan.LiveShopping.activity.anchor.AnchorUserInfoActivity;
import com.cyrovan.LiveShopping.adapter.MyFollowAdapter;
import com.cyrovan.LiveShopping.base.UIWithRecycleActivity;
import com.cyrovan.LiveShopping.entity.FollowOrFansListBean;
import com.cyrovan.LiveShopping.event.KeepLiveEvent;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

@YContentView(R.layout.activity_follow)
public class MyFollowActivity extends UIWithRecycleActivity {

    /**
     * 我的订阅
     */
    private MyFollowAdapter adapter;

    @BindView(R.id.mRecyclerView)
    RecyclerView mRecyclerView;
    @BindView(R.id.mSmartRefreshLayout)
    SmartRefreshLayout mSmartRefreshLayout;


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
    protected void getDataFromNet(boolean isRefresh, int page) {
        // Requests pages of 10. A failed request leaves the current list shown and ends the refresh
        // or load-more state, and a failed load-more steps the page counter back so the same page
        // is asked for again.
        YHttp.create(mContext, Api.class).getKeepList(page, "10", "1", X.user().getUid()).subscribe(bean -> {
            setNewData(isRefresh, bean.getData());
            adapter.notifyDataSetChanged();
        }, e -> {
            loadFailed(isRefresh);
        });
    }

    @Override
    protected void initListener() {
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The listener's parameter shadows the field, so the field is reached through
                // MyFollowActivity.this.
                FollowOrFansListBean.DataBean item = MyFollowActivity.this.adapter.getData().get(position);
                // The numeric values become strings by concatenation with an empty string, and the
                // last argument is always the fixed string "1".
                AnchorUserInfoActivity.invoke(mContext, "" + item.getLiveUserId(), "" + item.getNum(), "1");
            }
        });
    }

    @Override
    protected View getEmptyView() {
        return LayoutInflater.from(mContext).inflate(R.layout.layout_empty_view, null);
    }


    @Override
    protected void initView() {
        setTitle("我的关注");
        adapter = new MyFollowAdapter(null);
        // The adapter starts with no data, so this empty view shows until a non-empty page
        // arrives.
        adapter.setEmptyView(getEmptyView());
        mRecyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        mRecyclerView.setAdapter(adapter);
    }

    @Override
    protected void initData() {
        getData(true);
    }

    @Override
    public void getData(boolean isRefresh) {
        // Example: a refresh resets to 0 and the increment sends page 1, and each later load-more
        // sends 2, 3 and so on.
        if(isRefresh){
            page = 0;
        }
        page++;
        getDataFromNet(isRefresh, page);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refresh(KeepLiveEvent event) {
        // Every delivered event restarts from page 1, so a change posted from another screen shows
        // up here.
        if (null != event) {
            getData(true);
        }
    }

}
