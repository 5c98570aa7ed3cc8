/*
 * Renders goods search results from ProductListBean items as rows with name, description, current
 * price, original price and product image with a placeholder. It shares the item_home_product_list
 * layout with HomeSearchGoodsListAdapter, which binds the same view ids from a different bean.
 */
package com.cyrovan.LiveShopping.adapter;

import android.view.View;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.elvatra.mvpframework.X;
import com.cyrovan.LiveShopping.R;
import com.cyrovan.LiveShopping.entity.ProductListBean;

import java.util.List;

/**
 * 搜索结果——商品列表的适配器
 */

public class HomeProductListAdapter extends BaseQuickAdapter<ProductListBean.DataBean, BaseViewHolder> {

    public HomeProductListAdapter(List<ProductListBean.DataBean> data) {
        super(R.layout.item_home_product_list, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, ProductListBean.DataBean item) {
        int position = helper.getLayoutPosition();

        View mLeftLineView = helper.getView(R.id.mLeftLineView);

        // Both prices are written after the half-width ¥ sign, while several other adapters here
        // use the full-width ￥.
        helper.setText(R.id.mGoodsNameTv, item.getGoodsName())
                .setText(R.id.mGoodsDescriptionTv, item.getDes())
                .setText(R.id.mGoodsPriceTv, "¥" + item.getGoodsPrice())
                .setText(R.id.mGoodsOldPriceTv, "¥" + item.getGoodsOrgprice());
        ImageView mLiveIcon = helper.getView(R.id.mGoodsIconIv);
        X.image().loadCenterImage(mLiveIcon, item.getGoodsLogo(), R.mipmap.icon_placeholder_icon);
    }
}
