/*
 * Lists orders placed in a live room for the host. Each row shows the buyer, a status label mapped
 * from the numeric order type, the goods name, price and quantity, the order number, the order
 * time and the goods image.
 */
package com.cyrovan.LiveShopping.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.elvatra.mvpframework.X;
import com.qmuiteam.qmui.widget.QMUIRadiusImageView;
import com.cyrovan.LiveShopping.R;
import com.cyrovan.LiveShopping.entity.UserOrderListBean;

import java.util.List;

/**
 * 主播端 直播间订单列表的适配器
 */

public class LiveOrderAdapter extends BaseQuickAdapter<UserOrderListBean.DataBean, BaseViewHolder> {

    public LiveOrderAdapter(List<UserOrderListBean.DataBean> data) {
        super(R.layout.item_live_order, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, UserOrderListBean.DataBean item) {
        // Status starts empty, so an order type outside 0 to 8 leaves the status text blank.
        String status = "";
        // Codes map in order to awaiting payment, awaiting shipment, awaiting receipt, awaiting
        // review, completed, closed, refunding, refunded and refund failed; for example, type 2
        // shows 待收货 and type 7 shows 已退款.
        switch (item.getOrderType()) {
            case 0:
                status = "待付款";
                break;
            case 1:
                status = "待发货";
                break;
            case 2:
                status = "待收货";
                break;
            case 3:
                status = "待评论";
                break;
            case 4:
                status = "交易完成";
                break;
            case 5:
                status = "已关闭";
                break;
            case 6:
                status = "退款中";
                break;
            case 7:
                status = "已退款";
                break;
            case 8:
                status = "退款失败";
                break;
        }

        // %s accepts any type, so the buyer, order number and order time are shown in their string
        // form after a fixed label, e.g. 订单号：123. Price and quantity are plain concatenation after
        // ￥ and X.
        helper.setText(R.id.mTvName, String.format("购买人：%s", item.getUserName()))
                .setText(R.id.mTvStatus, status)
                .setText(R.id.mTvGoodsName, item.getGoodsName())
                .setText(R.id.mTvGoodsPrice, "￥" + item.getGoodsPrice())
                .setText(R.id.mTvGoodsNum, "X" + item.getGoodsNum())
                .setText(R.id.mTvOrderNo, String.format("订单号：%s", item.getOrderNo()))
                .setText(R.id.mTvOrderTime, String.format("下单时间：%s", item.getCreateTime()));

        QMUIRadiusImageView mIvGoods = helper.getView(R.id.mIvGoods);
        X.image().loadCenterImage(mIvGoods, item.getGoodsLogo());
    }
}
