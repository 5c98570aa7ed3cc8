/*
 * Bottom sheet that lists the goods of a live room or of its replay. getDataFromNet picks the
 * endpoint from isBack. The replay endpoint takes a time window and hides the cart entry. The live
 * endpoint also returns a cart count and shows the cart. Both fill the count label and hand the
 * list to setNewData. A row tap opens the goods detail, its buy button opens
 * AudienceBuyNowGoodsDialog, and the cart area opens the shopping cart.
 */
package com.cyrovan.LiveShopping.dialog;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.elvatra.mvpframework.http.YHttp;
import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundButton;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.cyrovan.LiveShopping.Api;
import com.cyrovan.LiveShopping.R;
import com.cyrovan.LiveShopping.activity.mall.CommodityDetailsActivity;
import com.cyrovan.LiveShopping.activity.mall.ShopCarActivity;
import com.cyrovan.LiveShopping.adapter.AudienceAllOrderAdapter;
import com.cyrovan.LiveShopping.base.UiWithRecyclerDialog;
import com.cyrovan.LiveShopping.entity.LiveRoomGoodsListBean;

import java.util.List;

/**
 * 观众全部宝贝
 */
public class AudienceAllGoodsDialog extends UiWithRecyclerDialog {

    private TextView mTvAllNum;
    private QMUIRoundButton mBtnCartNum;
    private RecyclerView mRecyclerView;
    private SmartRefreshLayout mSmartRefreshLayout;
    private RelativeLayout mRlCart;

    private AudienceAllOrderAdapter adapter;

    private String liveUserId;

    /**
     * Only the replay request sends these, as the window bounds for upLiveGoods.
     */
    private String startTime, endTime;//白板数据起止时间
    private boolean isBack = false;//是否是回放

    public AudienceAllGoodsDialog(Context context, String liveUserId) {
        super(context);
        this.liveUserId = liveUserId;
    }

    /**
     * This flag and the two time setters are read inside getDataFromNet, so they only take effect
     * if set before a load runs.
     */
    public void setBack(boolean back) {
        isBack = back;
    }

    public void setStartTime(String startTime) {
        this.startTime = startTime;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }

    @Override
    protected void findView() {
        setGravityType(GravityType.BOTTOM);
        mTvAllNum = findViewById(R.id.mTvAllNum);
        mBtnCartNum = findViewById(R.id.mBtnCartNum);
        mRecyclerView = findViewById(R.id.mRecyclerView);
        mSmartRefreshLayout = findViewById(R.id.mSmartRefreshLayout);
        mRlCart = findViewById(R.id.mRlCart);
        // Load-more is turned off, so every response replaces the whole list as a refresh.
        isEnableLoadMore = false;
        mRecyclerView.setLayoutManager(new LinearLayoutManager(mContent));
        // The adapter starts with no data; rows arrive through setNewData after the request.
        adapter = new AudienceAllOrderAdapter(null);
        mRecyclerView.setAdapter(adapter);
    }

    @Override
    protected void setListener() {
        // The lambda parameter named adapter shadows the field, so the row is read through
        // AudienceAllGoodsDialog.this.adapter.
        adapter.setOnItemChildClickListener((adapter, view, position) -> {
            LiveRoomGoodsListBean.ListBean listBean =
                    AudienceAllGoodsDialog.this.adapter.getData().get(position);
            // Only the buy-now button inside a row reacts; other child clicks are ignored.
            if (view.getId() == R.id.mBuyNowBtn) {
                AudienceBuyNowGoodsDialog dialog =
                        new AudienceBuyNowGoodsDialog(mContent, listBean);
                dialog.show();
            }
        });
        adapter.setOnItemClickListener((adapter, view, position) -> {
            // 商品详情
            LiveRoomGoodsListBean.ListBean listBean =
                    AudienceAllGoodsDialog.this.adapter.getData().get(position);
            // Passes the row's goods id to the detail page.
            CommodityDetailsActivity.invoke(mContent, listBean.getId());
        });
        mRlCart.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ShopCarActivity.start(mContent);
            }
        });

    }

    @Override
    protected void initView() {
        // Starts the first load with the refresh flag set to true.
        getData(true);
    }

    @Override
    protected void getDataFromNet(boolean isRefresh, int page) {
        if (isBack) {//回播调用此接口
            YHttp.create(mContent, Api.class)
                    .upLiveGoods(liveUserId, startTime, endTime)
                    .subscribe(beans -> {
                        if (beans != null) {
                            // The label shows the list size after the prefix; five items give
                            // 全部宝贝5.
                            mTvAllNum.setText("全部宝贝" + beans.size());
                        } else {
                            // A null list shows a count of 0, and setNewData still receives null.
                            // An error closes the refresh header and gives a load-more page back,
                            // so the label and list keep their previous state.
                            mTvAllNum.setText("全部宝贝0");
                        }
                        // The cart entry is hidden for replays and shown again by the live branch.
                        mRlCart.setVisibility(View.GONE);
                        setNewData(isRefresh, beans);
                    }, e -> {
                        if (!isRefresh) this.page--;
                        finishAnim();
                    });
        } else {// 直播调用此接口
            YHttp.create(mContent, Api.class)
                    .getLiveGoods(liveUserId)
                    .subscribe(listBean -> {
                        List<LiveRoomGoodsListBean.ListBean> beans = listBean.getList();
                        int cartCount = listBean.getCarNum();
                        if (beans != null) {
                            mTvAllNum.setText("全部宝贝" + beans.size());
                        } else {
                            mTvAllNum.setText("全部宝贝0");
                        }

                        // The int is turned into a String first, because setText(int) would treat
                        // it as a resource id.
                        mBtnCartNum.setText(cartCount + "");
                        setNewData(isRefresh, beans);
                        mRlCart.setVisibility(View.VISIBLE);
                    }, e -> {
                        if (!isRefresh) this.page--;
                        finishAnim();
                    });
        }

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
        View view = LayoutInflater.from(mContent).inflate(R.layout.layout_empty_view, null);
        return view;
    }

    @Override
    protected int getLayout() {
        return R.layout.dialog_audience_all_goods;
    }


}
