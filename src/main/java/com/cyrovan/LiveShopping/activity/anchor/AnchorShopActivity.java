package com.cyrovan.LiveShopping.activity.anchor;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.cyrovan.LiveShopping.Api;
import com.cyrovan.LiveShopping.R;
import com.cyrovan.LiveShopping.activity.mall.CommodityDetailsActivity;
import com.cyrovan.LiveShopping.adapter.AnchorShopAdapter;
import com.cyrovan.LiveShopping.base.UIWithRecycleActivity;
import com.elvatra.mvpframework.X;
import com.elvatra.mvpframework.http.YHttp;
import com.elvatra.mvpframework.utils.YContentView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

/**
 * 主播店铺: 店铺信息(app/merchant/info) + 店铺商品(app/merchant/getPageList, 每页 10 个), 点商品看详情
 */
@YContentView(R.layout.activity_anchor_shop)
public class AnchorShopActivity extends UIWithRecycleActivity {

    private SmartRefreshLayout mSmartRefreshLayout;
    private RecyclerView mRecyclerView;
    private AnchorShopAdapter adapter;
    private String merchantId;

    public static void invoke(Context context, String merchantId) {
        Intent intent = new Intent(context, AnchorShopActivity.class);
        intent.putExtra("merchantId", merchantId);
        context.startActivity(intent);
    }

    @Override
    protected void initView() {
        setTitle("店铺");
        merchantId = getIntent().getStringExtra("merchantId");
        mSmartRefreshLayout = findViewById(R.id.mSmartRefreshLayout);
        mRecyclerView = findViewById(R.id.mRecyclerView);
        mRecyclerView.setLayoutManager(new GridLayoutManager(mContext, 2));
        adapter = new AnchorShopAdapter(null);
        mRecyclerView.setAdapter(adapter);
        afterInitView();
    }

    @Override
    protected void initData() {
        YHttp.create(mContext, Api.class).merchantInfo(merchantId).subscribe(bean -> {
            if (bean == null) {
                return;
            }
            X.image().loadCenterImage((ImageView) findViewById(R.id.mIvShopLogo), bean.getLogo(), R.mipmap.icon_placeholder_icon);
            ((TextView) findViewById(R.id.mTvShopName)).setText(bean.getName());
            ((TextView) findViewById(R.id.mTvShopIntroduce)).setText(bean.getIntroduce());
        });
        getData(true);
    }

    @Override
    protected void initListener() {
        adapter.setOnItemClickListener((quickAdapter, view, position) ->
                CommodityDetailsActivity.invoke(mContext, adapter.getData().get(position).getId() + ""));
    }

    @Override
    protected void getDataFromNet(boolean isRefresh, int page) {
        YHttp.create(mContext, Api.class).merchantGetPageList(page + "", "10", merchantId).subscribe(
                bean -> setNewData(isRefresh, bean == null || bean.getList() == null ? null : bean.getList().getData()),
                e -> setNewData(isRefresh, null));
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
        return LayoutInflater.from(mContext).inflate(R.layout.layout_empty_view, null);
    }
}
