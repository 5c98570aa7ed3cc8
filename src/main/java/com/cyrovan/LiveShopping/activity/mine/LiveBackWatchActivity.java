/*
 * Lists the current user's live-stream replays in a pull-to-refresh list, and opens the playback
 * screen when a row is tapped. initView creates the adapter, hands the views to the base class,
 * and turns load-more off. initData then asks the base class for a first load. Replays are
 * requested by the user's num, and the results go to setNewData.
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
import com.elvatra.mvpframework.utils.XToastUtil;
import com.elvatra.mvpframework.utils.YContentView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.cyrovan.LiveShopping.Api;
import com.cyrovan.LiveShopping.R;
import com.cyrovan.LiveShopping.adapter.AnchorUserInfoAdapter;
import com.cyrovan.LiveShopping.base.UIWithRecycleActivity;
import com.cyrovan.LiveShopping.entity.BackLiveBean;
import com.cyrovan.LiveShopping.liveroom.liveback.TCPlaybackActivity;
import com.cyrovan.LiveShopping.utils.user.UserInfoEntity;

/**
 * 功    能：直播回放
 */
@YContentView(R.layout.activity_live_back_watch)
public class LiveBackWatchActivity extends UIWithRecycleActivity {

    @BindView(R.id.mSmartRefreshLayout)
    SmartRefreshLayout mSmartRefreshLayout;
    @BindView(R.id.mRecyclerView)
    RecyclerView mRecyclerView;

    private AnchorUserInfoAdapter adapter;


    @Override
    protected void getDataFromNet(boolean isPullLoad, int indexPage) {
        // The logged-in user's info must be a UserInfoEntity; its num is the only key sent with
        // the request.
        UserInfoEntity userInfoEntity = (UserInfoEntity) X.user().getUserInfo();
        YHttp.create(mContext, Api.class)
                .playbackLive(userInfoEntity.getNum())
                .subscribe(dataList -> {
                    // The base class gets the list together with the refresh flag, then the
                    // adapter redraws.
                    setNewData(isPullLoad,dataList);
                    adapter.notifyDataSetChanged();
                },throwable -> {
                    // Errors are shown as a toast and end the refresh state; the current list is
                    // kept.
                    XToastUtil.showToast(throwable.getMessage());
                    loadFailed(isPullLoad);
                });
    }



    @Override
    protected void initListener() {
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The outer adapter field is used because the listener's own adapter parameter
                // shadows it; position indexes the adapter's current data.
                BackLiveBean backLiveBean = LiveBackWatchActivity.this.adapter.getData().get(position);
                UserInfoEntity userInfoEntity = (UserInfoEntity) X.user().getUserInfo();
                // Playback gets the replay's video URL, title and start and end times, plus the
                // current user's avatar path.
                TCPlaybackActivity.start(mContext,backLiveBean.getVideo_url(),backLiveBean.getTitle(),userInfoEntity.getImgPath(),backLiveBean.getStart_time(),backLiveBean.getEnd_time());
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
    protected View getEmptyView() {
        // A new empty view is inflated on every call, with no parent.
        return LayoutInflater.from(mContext).inflate(R.layout.layout_empty_view, null);
    }

    @Override
    protected void initView() {
        setTitle("直播回放");


        // The adapter starts with no data and is filled through setNewData.
        adapter = new AnchorUserInfoAdapter(null);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        adapter.setEmptyView(getEmptyView());
        mRecyclerView.setAdapter(adapter);
        // Load-more is turned off through both the base flag and the refresh layout, so each load
        // returns the full list in one request.
        isEnableLoadMore = false;
        afterInitView();
        mSmartRefreshLayout.setEnableLoadMore(false);
        mSmartRefreshLayout.setEnableAutoLoadMore(false);
    }



    @Override
    protected void initData() {
        // true marks this first load as a refresh load.
        getData(true);
    }
}
