/*
 * Shows recommended hot goods as a product image, with a placeholder while it loads, and the price
 * formatted to two decimals after the ￥ sign.
 */
package com.cyrovan.LiveShopping.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.elvatra.mvpframework.X;
import com.qmuiteam.qmui.widget.QMUIRadiusImageView;
import com.cyrovan.LiveShopping.R;
import com.cyrovan.LiveShopping.entity.HotGoodsBean;

import java.util.List;

/**
 * 热品推荐的适配器
 */

public class HomeHotAdapter extends BaseQuickAdapter<HotGoodsBean.DataBean, BaseViewHolder> {

    public HomeHotAdapter(List<HotGoodsBean.DataBean> data) {
        super(R.layout.item_home_hot, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, HotGoodsBean.DataBean item) {
        QMUIRadiusImageView mGoodsIcon = helper.getView(R.id.mGoodsIconIv);
        X.image().loadCenterImage(mGoodsIcon, item.getGoodsLogo(), R.mipmap.icon_placeholder_icon);

        // %.2f needs getGoodsPrice to return a float, double or BigDecimal; a price of 19.5 shows
        // as ￥19.50, and an integer value would throw IllegalFormatConversionException.
        helper.setText(R.id.mGoodsPriceTv, String.format("￥%.2f", item.getGoodsPrice()));
    }
}
