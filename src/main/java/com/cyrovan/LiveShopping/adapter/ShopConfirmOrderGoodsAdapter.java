/*
 * Lists the goods of one shop's order confirmation, showing each item's name, spec key name, unit
 * price, quantity and logo, with a placeholder image for the logo.
 */
package com.cyrovan.LiveShopping.adapter;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.elvatra.mvpframework.X;
import com.cyrovan.LiveShopping.R;
import com.cyrovan.LiveShopping.entity.ShopConfirmOrderBean;

import java.util.List;

public class ShopConfirmOrderGoodsAdapter extends BaseQuickAdapter<ShopConfirmOrderBean.OrderGoodsDTOSBeanX.OrderGoodsDTOSBean, BaseViewHolder> {

    public ShopConfirmOrderGoodsAdapter(List<ShopConfirmOrderBean.OrderGoodsDTOSBeanX.OrderGoodsDTOSBean> data) {
        super(R.layout.item_shop_order_goods, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, ShopConfirmOrderBean.OrderGoodsDTOSBeanX.OrderGoodsDTOSBean item) {

        helper.setText(R.id.mTitleTv,item.getGoodsName())
                .setText(R.id.mKeyNameTv,item.getKeyName())
                .setText(R.id.mPriceNumTv,"￥"+item.getGoodsPrice())
                .setText(R.id.mCommodityNumTv,"x"+item.getNum());

        ImageView mCommodityIconIv = helper.getView(R.id.mCommodityIconIv);
        X.image().loadCenterImage(mCommodityIconIv,item.getGoodsLogo(),R.mipmap.icon_placeholder_icon);

    }

}
