/*
 * Binds an order-management row in item_order_mangement. It shows a goods-category label from
 * getType(), a status label from getOrderType(), the goods, count, time and total lines, and the
 * logo. Both labels start empty, so a code outside the listed cases shows blank text.
 */
package com.cyrovan.LiveShopping.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.elvatra.mvpframework.X;
import com.qmuiteam.qmui.widget.QMUIRadiusImageView;
import com.cyrovan.LiveShopping.R;
import com.cyrovan.LiveShopping.entity.UserOrderListBean;

import java.util.List;

public class OrderManagementAdapter extends BaseQuickAdapter<UserOrderListBean.DataBean, BaseViewHolder> {
    public OrderManagementAdapter(List<UserOrderListBean.DataBean> data) {
        super(R.layout.item_order_mangement, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, UserOrderListBean.DataBean item) {
        String orderType = "";

        // Type codes 0–3 map to platform, self-operated, agency and self-made goods.
        switch (item.getType()) {
            case 0:
                orderType = "平台商品";
                break;
            case 1:
                orderType = "自营商品";
                break;
            case 2:
                orderType = "代理商品";
                break;
            case 3:
                orderType = "自制商品";
                break;
        }

        String orderStatus = "";
        // These are the same 0–8 order codes MyOrderAdapter uses, with shorter wording and no
        // actions; for example, 2 gives "待收货" (awaiting receipt).
        switch (item.getOrderType()) {
            case 0:
                orderStatus = "待付款";
                break;
            case 1:
                orderStatus = "待发货";
                break;
            case 2:
                orderStatus = "待收货";
                break;
            case 3:
                orderStatus = "待评论";
                break;
            case 4:
                orderStatus = "交易完成";
                break;
            case 5:
                orderStatus = "已关闭";
                break;
            case 6:
                orderStatus = "退款中";
                break;
            case 7:
                orderStatus = "已退款";
                break;
            case 8:
                orderStatus = "退款失败";
                break;
        }

        helper.setText(R.id.mGoodsType, orderType)
                .setText(R.id.mTvStatus, orderStatus)
                .setText(R.id.mTvMoney, item.getGoodsPrice() + "")
                .setText(R.id.mTvGoodsNum, "X" + item.getGoodsNum())
                .setText(R.id.mTvTitle, item.getGoodsName())
                .setText(R.id.mTvTime, item.getCreateTime())
                .setText(R.id.mTvTotal, String.format("共%d件 ￥%.2f", Integer.valueOf(item.getTotal()), Double.valueOf(item.getTotalMoney())));
        QMUIRadiusImageView mLogoIv = helper.getView(R.id.mLogoIv);
        X.image().loadFitImage(mLogoIv, item.getGoodsLogo());
    }
}
