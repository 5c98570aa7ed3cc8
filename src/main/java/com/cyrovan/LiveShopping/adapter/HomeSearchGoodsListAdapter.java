/*
 * Binds goods-search results from HotGoodsBean.DataBean items into the same item_home_product_list
 * rows that HomeProductListAdapter uses. Each row shows the name, description, current and
 * original price, and the product image with a placeholder.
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
 * 搜索商品列表的适配器
 */

public class HomeSearchGoodsListAdapter extends BaseQuickAdapter<HotGoodsBean.DataBean, BaseViewHolder> {

    public HomeSearchGoodsListAdapter(List<HotGoodsBean.DataBean> data) {
        super(R.layout.item_home_product_list, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, HotGoodsBean.DataBean item) {
        int position = helper.getLayoutPosition();

        // Any rename of these view ids in the shared layout must be matched in both adapters,
        // since each sets them directly.
        helper.setText(R.id.mGoodsNameTv, item.getGoodsName())
                .setText(R.id.mGoodsDescriptionTv, item.getDes())
                .setText(R.id.mGoodsPriceTv, "¥" + item.getGoodsPrice())
                .setText(R.id.mGoodsOldPriceTv, "¥" + item.getGoodsOrgprice());

        ImageView mLiveIcon = helper.getView(R.id.mGoodsIconIv);
        X.image().loadCenterImage(mLiveIcon, item.getGoodsLogo(), R.mipmap.icon_placeholder_icon);
    }
}
