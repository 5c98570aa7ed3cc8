/*
 * Shows a paged list fetched with getKeepList for the current user's uid and a third argument of
 * "2", and a child view in each row toggles that row's keep state on the server. getData numbers
 * pages from 1 and passes them to getDataFromNet, which strips null rows before calling
 * setNewData. initData makes the first load, and a KeepLiveEvent delivered on the main thread
 * reloads from page 1. The page counter is the state these calls share.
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
import com.cyrovan.LiveShopping.adapter.MyFansAdapter;
import com.cyrovan.LiveShopping.base.UIWithRecycleActivity;
import com.cyrovan.LiveShopping.entity.FollowOrFansListBean;
import com.cyrovan.LiveShopping.event.KeepLiveEvent;

import java.util.Iterator;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

@YContentView(R.layout.activity_follow)
public class MyFansActivity extends UIWithRecycleActivity {

    /**
     * The child-click listener reaches this field through MyFansActivity.this, because that
     * listener's parameter has the same name.
     */
    private MyFansAdapter adapter;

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
        // Requests pages of 10, numbered by getData. A failed load leaves the current list as it
        // was, steps a load-more page back and ends the refresh or load-more state.
        YHttp.create(mContext, Api.class).getKeepList(page, "10", "2", X.user().getUid()).subscribe(bean -> {
            List<FollowOrFansListBean.DataBean> list = bean.getData();
            // Removing through the iterator allows deletion during the walk without a
            // ConcurrentModificationException.
            Iterator<FollowOrFansListBean.DataBean> iterator = list.iterator();
            while (iterator.hasNext()) {
                if (null == iterator.next()) {
                    iterator.remove();
                }
            }
            setNewData(isRefresh, list);
            adapter.notifyDataSetChanged();
        }, e -> {
            loadFailed(isRefresh);
        });
    }

    @Override
    protected void initListener() {
        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                FollowOrFansListBean.DataBean item = MyFansActivity.this.adapter.getData().get(position);
                // Any value other than 0 counts as kept, so a tap on such a row removes the keep.
                if (item.getIsKeep() == 0) {
                    YHttp.create(mContext, Api.class).addKeepLive("" + item.getLiveUserId()).subscribe(s -> {
                        // The row's state changes only after the server call succeeds, and then
                        // the listener's adapter parameter is told to redraw its rows.
                        item.setIsKeep(1);
                        adapter.notifyDataSetChanged();
                    });
                } else {
                    YHttp.create(mContext, Api.class).delKeepLive("" + item.getLiveUserId()).subscribe(s -> {
                        item.setIsKeep(0);
                        adapter.notifyDataSetChanged();
                    });
                }
            }
        });
    }

    @Override
    protected View getEmptyView() {
        return LayoutInflater.from(mContext).inflate(R.layout.layout_empty_view, null);
    }


    @Override
    protected void initView() {
        setTitle("我的粉丝");
        adapter = new MyFansAdapter(null);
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
        // Example: a refresh sets page to 0 and the increment sends 1, and two load-mores after it
        // send 2 and then 3.
        if(isRefresh){
            page = 0;
        }
        page++;
        getDataFromNet(isRefresh, page);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refresh(KeepLiveEvent event) {
        // Any delivered event restarts from page 1, whatever the event holds.
        if (null != event) {
            getData(true);
        }
    }
}
