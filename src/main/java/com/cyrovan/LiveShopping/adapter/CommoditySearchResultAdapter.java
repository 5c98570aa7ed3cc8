/*
 * Shows goods search results as rows, each filled from a HotGoodsBean.DataBean when
 * BaseQuickAdapter binds it: a fitted product image, the goods name, the original price and the
 * member price.
 */
package com.cyrovan.LiveShopping.adapter;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.elvatra.mvpframework.X;
import com.cyrovan.LiveShopping.R;
import com.cyrovan.LiveShopping.entity.HotGoodsBean;

import java.util.List;

/**
 * 商品搜索页面 搜索结果的适配器
 */

public class CommoditySearchResultAdapter extends BaseQuickAdapter<HotGoodsBean.DataBean, BaseViewHolder> {

    public CommoditySearchResultAdapter(List<HotGoodsBean.DataBean> data) {
        super(R.layout.item_commodity_search_result, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, HotGoodsBean.DataBean item) {
        X.image().loadFitImage((ImageView) helper.getView(R.id.img_goods), item.getGoodsLogo());
        // The empty-string prefix turns each price into text for setText whatever its numeric
        // type, with no currency sign and no rounding, so 19.5 is shown as 19.5.
        helper.setText(R.id.tv_name, item.getGoodsName())
                .setText(R.id.tv_original_price, "" + item.getGoodsOrgprice())
                .setText(R.id.tv_vip_price, "" + item.getGoodsPrice());
    }
}
