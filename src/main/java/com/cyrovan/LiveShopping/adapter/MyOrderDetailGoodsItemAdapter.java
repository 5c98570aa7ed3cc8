/*
 * Binds one product line inside a merchant group of an order detail, using the item_goods_list
 * layout. It shows a logo loaded with icon_placeholder_icon as placeholder, then the name, a
 * "￥"-prefixed price and an "x"-prefixed count. MyOrderDetailGoodsAdapter creates one of these for
 * each merchant row.
 */
package com.cyrovan.LiveShopping.adapter;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.elvatra.mvpframework.X;
import com.cyrovan.LiveShopping.R;
import com.cyrovan.LiveShopping.entity.OrderDetailBean;

import java.util.List;

public class MyOrderDetailGoodsItemAdapter extends BaseQuickAdapter<OrderDetailBean.OrderGoodsDTOSListBean.OrderGoodsDTOSBean, BaseViewHolder> {

    public MyOrderDetailGoodsItemAdapter(List<OrderDetailBean.OrderGoodsDTOSListBean.OrderGoodsDTOSBean> data) {
        super(R.layout.item_goods_list, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, OrderDetailBean.OrderGoodsDTOSListBean.OrderGoodsDTOSBean item) {
        ImageView imgLogo = helper.getView(R.id.img_logo);
        X.image().loadCenterImage(imgLogo, item.getGoodsLogo(), R.mipmap.icon_placeholder_icon);
        // No number formatting is applied: price and count appear exactly as their string form
        // after the prefix.
        helper.setText(R.id.tv_name, item.getGoodsName())
                .setText(R.id.tv_price, "￥" + item.getGoodsPrice())
                .setText(R.id.tv_num, "x" + item.getNum());
    }
}
