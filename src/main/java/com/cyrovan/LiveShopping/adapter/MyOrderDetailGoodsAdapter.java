/*
 * Renders an order detail as groups. Each outer row shows a merchant name and hosts a nested
 * vertical RecyclerView, in which a MyOrderDetailGoodsItemAdapter lists that merchant's goods. The
 * layout manager and inner adapter are created on every bind, so a recycled row never shows a
 * previous merchant's goods.
 */
package com.cyrovan.LiveShopping.adapter;

import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.cyrovan.LiveShopping.R;
import com.cyrovan.LiveShopping.entity.OrderDetailBean;

import java.util.List;

public class MyOrderDetailGoodsAdapter extends BaseQuickAdapter<OrderDetailBean.OrderGoodsDTOSListBean, BaseViewHolder> {

    public MyOrderDetailGoodsAdapter(List<OrderDetailBean.OrderGoodsDTOSListBean> data) {
        super(R.layout.item_my_order_detail_goods, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, OrderDetailBean.OrderGoodsDTOSListBean item) {
        helper.setText(R.id.mTvMerchantName, item.getName());
        RecyclerView mRecyclerView = helper.getView(R.id.mRecyclerView);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        // Starting with null data gives BaseQuickAdapter an empty list. A merchant whose goods
        // list is null therefore shows no inner rows, because setNewData is skipped below.
        MyOrderDetailGoodsItemAdapter myOrderDetailGoodsItemAdapter = new MyOrderDetailGoodsItemAdapter(null);
        mRecyclerView.setAdapter(myOrderDetailGoodsItemAdapter);
        List<OrderDetailBean.OrderGoodsDTOSListBean.OrderGoodsDTOSBean> orderGoodsDTOS = item.getOrderGoodsDTOS();
        if (orderGoodsDTOS != null) {
            myOrderDetailGoodsItemAdapter.setNewData(orderGoodsDTOS);
        }
        myOrderDetailGoodsItemAdapter.setOnItemChildClickListener(new OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {

            }
        });
    }
}
