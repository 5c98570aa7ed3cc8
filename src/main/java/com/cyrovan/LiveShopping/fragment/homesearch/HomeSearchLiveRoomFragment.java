/*
 * Shows live room search results in a two-column staggered grid, loaded ten rooms per page by
 * keyword, and opens a room when one is tapped. Loading works as in the goods search: initData
 * fetches with an empty keyword, searchData stores the keyword for refresh and load-more, and
 * getData sets the inherited page counter before calling the three-argument getDataFromNet.
 * Tapping a room runs two requests in order. The room info decides whether the host is live, and
 * only after that does a forbid check for the current user decide whether the audience screen
 * starts. A failed load-more steps the page counter back here rather than in the base class.
 */
package com.cyrovan.LiveShopping.fragment.homesearch;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.elvatra.mvpframework.X;
import com.elvatra.mvpframework.http.YHttp;
import com.elvatra.mvpframework.utils.CustomDialogUtil;
import com.elvatra.mvpframework.utils.XToastUtil;
import com.elvatra.mvpframework.utils.YContentView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.cyrovan.LiveShopping.Api;
import com.cyrovan.LiveShopping.R;
import com.cyrovan.LiveShopping.activity.audience.AudienceListActivity;
import com.cyrovan.LiveShopping.adapter.HomeSearchLiveRoomAdapter;
import com.cyrovan.LiveShopping.base.UIWithRecycleFragment;
import com.cyrovan.LiveShopping.entity.LiveHomeInfoBean;

@YContentView(R.layout.fragment_home_search_live_room)
public class HomeSearchLiveRoomFragment extends UIWithRecycleFragment implements Isearch {

    @BindView(R.id.mSmartRefreshLayout)
    SmartRefreshLayout mSmartRefreshLayout;

    @BindView(R.id.mRecyclerView)
    RecyclerView mRecyclerView;
    private HomeSearchLiveRoomAdapter adapter;
    /**
     * Keyword from the last searchData call. It is null until then, and refresh and load-more pass
     * it on as is.
     */
    private String mKeyword;

    public static HomeSearchLiveRoomFragment newInstance() {

        Bundle bundle = new Bundle();
        HomeSearchLiveRoomFragment fragment = new HomeSearchLiveRoomFragment();
        fragment.setArguments(bundle);
        return fragment;
    }


    @Override
    protected void initView(View mContentView) {
        adapter = new HomeSearchLiveRoomAdapter(null);
        mRecyclerView.setLayoutManager(new StaggeredGridLayoutManager(2,StaggeredGridLayoutManager.VERTICAL));
        mRecyclerView.setAdapter(adapter);
        initRecycle();
    }

    @Override
    protected void initListener() {
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The listener parameter shadows the field, so the field is read through the outer
                // instance; position indexes its loaded records.
                LiveHomeInfoBean.RecordsBean recordsBean =
                        HomeSearchLiveRoomFragment.this.adapter.getData().get(position);

                // The loading dialog is handed to YHttp for this first request. The room number
                // identifies the room in both requests.
                YHttp.create(CustomDialogUtil.showLoadDialog(mContext), Api.class)
                        .getRoomInfo(recordsBean.getNumber())
                        .subscribe(bean -> {
                            int isOpen = bean.getIsOpen();
                            String img = bean.getImg();
                            // An isOpen of 0 ends here with a toast; any other value goes on to
                            // the forbid check.
                            if (isOpen==0)
                            {
                                XToastUtil.showToast("主播已下播");
                            }else {
                                //请求是否将这个用户设为黑名单，成功后再登陆
                                YHttp.create(mContext, Api.class)
                                        .userForbid(recordsBean.getNumber(), X.user().getUid(), "1")
                                        .subscribe(beansB -> {
                                            // The reply is a plain string. "0" lets the user in,
                                            // any other non-empty value shows the blocked toast,
                                            // and null or an empty string does nothing.
                                            if (beansB != null && !"".equals(beansB)) {
                                                String code = beansB;
                                                if ("0".equals(code)) {
                                                    loginIm(recordsBean, img);
                                                } else {
                                                    XToastUtil.showToast("你已被主播拉黑，无法进入直播间");
                                                }
                                            }
                                        });

                            }
                        });

            }
        });
    }
    private void loginIm(LiveHomeInfoBean.RecordsBean recordsBean, String img) {
        // Starts the audience screen with the room number alone.
        AudienceListActivity.start(mContext, recordsBean.getNumber());
    }

    @Override
    protected void initData() {
        getData(true, "");
    }

    /**
     * 搜索
     * @param keyword  关键字
     */
    @Override
    public void searchData(String keyword) {
        mKeyword = keyword;
        getData(true, keyword);
    }

    @Override
    protected void getDataFromNet(boolean isRefresh, int page) {

    }

    /**
     * 联网请求数据
     * @param isRefresh 是否刷新
     * @param page 页码
     */

    protected void getDataFromNet(boolean isRefresh, int page, String keyworld) {
        // Requests page number page with a page size of 10 and the keyword.
        YHttp.create(mContext, Api.class)
              .liveSelectRoom(page + "",  "10", keyworld)
                .subscribe(bean -> {
                    setNewData(isRefresh, bean.getRecords());
                    adapter.notifyDataSetChanged();
                }, e -> {
                    // A failed refresh only ends the refresh state and leaves the page counter at
                    // 1.
                    if (isRefresh) {
                        mSmartRefreshLayout.finishRefresh();
                    } else {
                        // Stepping the counter back makes the next load-more ask for the same page
                        // again. For example, a failed page 3 leaves page at 2, so the retry sends
                        // 3.
                        this.page--;
                        mSmartRefreshLayout.finishLoadMore();
                    }
                });
    }

    /**
     * 刷新数据
     * @param isRefresh 刷新标志
     */
    public void getData(boolean isRefresh, String keyworld) {
        // A refresh resets the counter to 0 so the increment below gives page 1; a load-more just
        // adds one.
        if (isRefresh) {
            page = 0;
        }
        page++;
        getDataFromNet(isRefresh, page, keyworld);
    }

    /**
     * 上拉加载更多
     * @param refreshLayout
     */
    @Override
    public void onLoadMore(RefreshLayout refreshLayout) {
        getData(false, mKeyword);
    }

    /**
     * 下拉刷新
     * @param refreshLayout
     */
    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        getData(true, mKeyword);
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
        // Inflated without a parent, giving a new view on each call.
        return LayoutInflater.from(mContext).inflate(R.layout.layout_empty_view, null);
    }

    @Override
    protected boolean isAutoRefresh() {
        // Returns false; initData already starts the first load.
        return false;
    }

}
