/*
 * Renders each goods line of an order confirmation. A line shows the name, spec key name, unit
 * price, quantity, postage, item count and a line total computed from those fields, plus the
 * product image with a placeholder.
 */
package com.cyrovan.LiveShopping.adapter;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.elvatra.mvpframework.X;
import com.cyrovan.LiveShopping.R;
import com.cyrovan.LiveShopping.entity.ConfirmOrderBean;

import java.math.BigDecimal;
import java.util.List;

/**
 * 确认订单列表的适配器
 */

public class ConfirmOrderAdapter extends BaseQuickAdapter<ConfirmOrderBean.OrderGoodsDTOSBean, BaseViewHolder> {

    public ConfirmOrderAdapter(List<ConfirmOrderBean.OrderGoodsDTOSBean> data) {
        super(R.layout.item_confirm_order, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, ConfirmOrderBean.OrderGoodsDTOSBean item) {
        // Postage of exactly 0.0 shows the free-shipping label, and any other value is shown after
        // a postage prefix. The total is price times quantity plus postage in BigDecimal: price
        // "12.50", num "3" and express 5.0 give 37.50 + 5.0 = 42.50. The price must be a numeric
        // string after trimming and num a parseable integer, or binding throws
        // NumberFormatException.
        helper.setText(R.id.mTitleTv, item.getGoodsName())
                .setText(R.id.mKeyNameTv, item.getKeyName())
                .setText(R.id.mPriceNumTv, "￥" + item.getGoodsPrice())
                .setText(R.id.mCommodityNumTv, "x" + item.getNum())
                .setText(R.id.mPostagePriceTv, item.getExpress() == 0.0 ? "免邮" : "运费:￥" + item.getExpress())
                .setText(R.id.mTotalNumTv, "共" + item.getNum() + "件商品")
                .setText(R.id.mTotalPriceTv, "￥" + new BigDecimal(item.getGoodsPrice().trim()).multiply(BigDecimal.valueOf(Integer.parseInt(item.getNum()))).add(new BigDecimal(String.valueOf(item.getExpress()))).toPlainString());

        ImageView mCommodityIcon = helper.getView(R.id.mCommodityIconIv);
        // Only this image gets a placeholder resource while the remote logo loads.
        X.image().loadCenterImage(mCommodityIcon, item.getGoodsLogo(), R.mipmap.icon_placeholder_icon);
    }
}
