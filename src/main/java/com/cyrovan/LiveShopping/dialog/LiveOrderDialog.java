/*
 * Shows a bottom sheet of live-room orders, fetched ten per page and filtered by the begin time
 * passed to the constructor and by the logged-in user's merchant and anchor ids. The recycler base
 * dialog drives paging. getDataFromNet sends each request and hands the result to setNewData, and
 * getEmptyView supplies an empty-state layout to the base dialog. The close icon is the only
 * listener set here.
 */
package com.cyrovan.LiveShopping.dialog;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.elvatra.mvpframework.X;
import com.elvatra.mvpframework.http.YHttp;
import com.elvatra.mvpframework.utils.XToastUtil;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.cyrovan.LiveShopping.Api;
import com.cyrovan.LiveShopping.R;
import com.cyrovan.LiveShopping.adapter.LiveOrderAdapter;
import com.cyrovan.LiveShopping.base.UiWithRecyclerDialog;
import com.cyrovan.LiveShopping.entity.UserOrderListBean;
import com.cyrovan.LiveShopping.utils.user.UserInfoEntity;

import io.reactivex.functions.Consumer;

public class LiveOrderDialog extends UiWithRecyclerDialog {

    private ImageView mCloseIv;
    private RecyclerView mRecyclerView;
    private SmartRefreshLayout mSmartRefreshLayout;
    private LiveOrderAdapter adapter;
    /**
     * Set once in the constructor and sent unchanged with every page request.
     */
    private String beginTime;

    public LiveOrderDialog(Context context, String beginTime) {
        super(context);
        this.beginTime = beginTime;
    }

    @Override
    protected void findView() {
        setGravityType(GravityType.BOTTOM);
        mCloseIv = findViewById(R.id.mCloseIv);
        mRecyclerView = findViewById(R.id.mRecyclerView);
        mSmartRefreshLayout = findViewById(R.id.mSmartRefreshLayout);
        adapter = new LiveOrderAdapter(null);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(mContent));
        mRecyclerView.setAdapter(adapter);
    }

    @Override
    protected void setListener() {
        mCloseIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }

    @Override
    protected void initView() {
        getData(true);
    }

    @Override
    protected void getDataFromNet(final boolean refresh, int page) {
        // The stored user info is cast to UserInfoEntity, so it must be of that type when a page
        // is requested.
        UserInfoEntity userInfo = (UserInfoEntity) X.user().getUserInfo();
        // Arguments in order are the page, page size 10, the fixed value "1", beginTime, the
        // merchant id, then the anchor id. When the anchor id is null, the user's uid is sent
        // instead, so anchorId null with uid 7 sends 7.
        YHttp.create(mContent, Api.class)
                .getLiveOrderList(page + "", "10", "1", beginTime, userInfo.getMerchantId()
                        , userInfo.getAnchorId() == null ? userInfo.getUid() : userInfo.getAnchorId())
                .subscribe(new Consumer<UserOrderListBean>() {
                    @Override
                    public void accept(UserOrderListBean userOrderListBean) throws Exception {
                        // Unlike the goods list, the data is passed on even when null, and
                        // setNewData decides how to handle it.
                        setNewData(refresh, userOrderListBean.getData());
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        // A failed request shows the throwable's message as a toast, gives a
                        // load-more page back and closes the refresh header or footer.
                        XToastUtil.showToast(throwable.getMessage());
                        if (!refresh) LiveOrderDialog.this.page--;
                        finishAnim();
                    }
                });
    }

    @Override
    protected int getLayout() {
        return R.layout.dialog_live_order;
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
        // A fresh empty view is inflated on each call with no parent, so it is attached nowhere
        // until the caller adds it.
        return LayoutInflater.from(mContent).inflate(R.layout.layout_empty_view, null);
    }

}
