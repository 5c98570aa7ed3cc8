/*
 * Binds a buyer's order summary in item_my_order: order number, goods, quantities, prices,
 * shipping and product image. It then picks a status text and the captions and visibility of three
 * action buttons from getOrderType(). Taps on all three buttons reach the adapter's item-child
 * listener. That listener must tell the actions apart by view id together with the same orderType,
 * because the caption behind each id changes with the type.
 */
package com.cyrovan.LiveShopping.adapter;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.elvatra.mvpframework.X;
import com.qmuiteam.qmui.widget.QMUIRadiusImageView;
import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundButton;
import com.cyrovan.LiveShopping.R;
import com.cyrovan.LiveShopping.entity.UserOrderListBean;

import java.util.List;

public class MyOrderAdapter extends BaseQuickAdapter<UserOrderListBean.DataBean, BaseViewHolder> {
    public MyOrderAdapter(List<UserOrderListBean.DataBean> data) {
        super(R.layout.item_my_order, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, UserOrderListBean.DataBean item) {
        // The status text is cleared first, so a type outside 0–8 falls back to an empty label
        // instead of a recycled one.
        helper.setText(R.id.mOrderNumTv, "订单号：" + item.getOrderNo())
                .setText(R.id.mOrderStatusTv, "")
                .setText(R.id.mGoodsNameTv, item.getGoodsName())
                .setText(R.id.mGoodsPriceTv, "￥" + item.getGoodsPrice())
                .setText(R.id.mGoodsNumTv, "x" + item.getGoodsNum())
                .setText(R.id.mGoodsTotalNumTv, "共" + item.getTotal() + "件商品")
                .setText(R.id.mGoodsTotalPriceTv, "￥" + item.getTotalMoney())
                .setText(R.id.mGoodsTotalFareTv, "（运费" + item.getExpress() + "）");
        QMUIRadiusImageView mIvHead = helper.getView(R.id.mGoodsIconIv);
        X.image().loadCenterImage(mIvHead, item.getGoodsLogo(), R.mipmap.icon_placeholder_icon);
        QMUIRoundButton mOrderHandle0Btn = helper.getView(R.id.mOrderHandle0);
        QMUIRoundButton mOrderHandle1Btn = helper.getView(R.id.mOrderHandle1);
        QMUIRoundButton mOrderHandle2Btn = helper.getView(R.id.mOrderHandle2);
        int orderType = item.getOrderType();
        // mOrderHandle0 appears only for type 8 (refund failed), next to a refund and a details
        // button. It keeps the caption its layout gives it.
        if (orderType == 8) {
            mOrderHandle0Btn.setVisibility(View.VISIBLE);
        } else {
            mOrderHandle0Btn.setVisibility(View.GONE);
        }
        // Recycled holders may have had these buttons hidden by an earlier item
        mOrderHandle1Btn.setVisibility(View.VISIBLE);
        mOrderHandle2Btn.setVisibility(View.VISIBLE);
        // Worked example: type 4 shows "交易成功" with only the "删除订单" button, because button 2 is
        // hidden again after being made visible above. A type with no case keeps both buttons
        // visible with their current captions.
        switch (orderType) {
            case 0:
                helper.setText(R.id.mOrderStatusTv, "等待买家付款");
                mOrderHandle1Btn.setText("取消订单");
                mOrderHandle2Btn.setText("付款");
                break;
            case 1:
                helper.setText(R.id.mOrderStatusTv, "等待卖家发货");
                mOrderHandle1Btn.setText("退款");
                mOrderHandle2Btn.setText("提醒发货");
                break;
            case 2:
                // Type 2 leaves the status label blank while offering refund and confirm-receipt
                // actions.
                helper.setText(R.id.mOrderStatusTv, "");
                mOrderHandle1Btn.setText("退款");
                mOrderHandle2Btn.setText("确认收货");
                break;
            case 3:
                helper.setText(R.id.mOrderStatusTv, "待评论");
                // No action is wired for this type, so neither button is shown.
                mOrderHandle1Btn.setVisibility(View.GONE);
                mOrderHandle2Btn.setVisibility(View.GONE);
                break;
            case 4:
                helper.setText(R.id.mOrderStatusTv, "交易成功");
                mOrderHandle1Btn.setText("删除订单");
                mOrderHandle2Btn.setVisibility(View.GONE);
                break;
            case 5:
                helper.setText(R.id.mOrderStatusTv, "已关闭");
                mOrderHandle1Btn.setText("删除订单");
                mOrderHandle2Btn.setText("查看详情");
                break;
            // Type 6 (refund in progress) hides the first button and offers only the details
            // action.
            case 6:
                helper.setText(R.id.mOrderStatusTv, "退款中");
                mOrderHandle1Btn.setVisibility(View.GONE);
                mOrderHandle2Btn.setText("查看详情");
                break;
            case 7:
                helper.setText(R.id.mOrderStatusTv, "已退款");
                mOrderHandle1Btn.setText("删除订单");
                mOrderHandle2Btn.setText("查看详情");
                break;
            case 8:
                helper.setText(R.id.mOrderStatusTv, "退款失败");
                mOrderHandle1Btn.setText("退款");
                mOrderHandle2Btn.setText("查看详情");
                break;
        }
        // All three ids are registered on every row, even when a button is GONE; a GONE view
        // receives no taps.
        helper.addOnClickListener(R.id.mOrderHandle0);
        helper.addOnClickListener(R.id.mOrderHandle1);
        helper.addOnClickListener(R.id.mOrderHandle2);
    }
}
