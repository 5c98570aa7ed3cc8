/*
 * Shows an anchor's shop goods with image, name, description, current price and original price,
 * each price prefixed with a currency sign, plus a left divider on alternate rows.
 */
package com.cyrovan.LiveShopping.adapter;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.elvatra.mvpframework.X;
import com.cyrovan.LiveShopping.R;
import com.cyrovan.LiveShopping.entity.AnchorShopBean;
import com.cyrovan.LiveShopping.view.RoundImageView;

import java.util.List;

public class AnchorShopAdapter extends BaseQuickAdapter<AnchorShopBean.ListBean.DataBean, BaseViewHolder> {
    public AnchorShopAdapter(List<AnchorShopBean.ListBean.DataBean> data) {
        super(R.layout.item_anchor_shop, data);
    }

    /**
     * Rows at layout positions 0, 2 and 4 show the left divider and odd positions hide it, so the
     * divider follows where the row sits at bind time.
     */
    @Override
    protected void convert(BaseViewHolder helper, AnchorShopBean.ListBean.DataBean item) {
        //获取当前的position
        int position = helper.getLayoutPosition();
        //偶数位置显示左侧分割线
        helper.getView(R.id.mLeftLineView).setVisibility(position % 2 == 0 ? View.VISIBLE : View.GONE);
        RoundImageView mImgGoods = helper.getView(R.id.mImgGoods);
        X.image().loadFitImage(mImgGoods, item.getGoodsLogo());
        // Prices are concatenated as given with no formatting, so 9.9 shows as ￥9.9.
        helper.setText(R.id.mTvTitle, item.getGoodsName())
                .setText(R.id.mTvDes, item.getDes())
                .setText(R.id.mTvGoodsPrice, "￥" + item.getGoodsPrice())
                .setText(R.id.mTvGoodsOrgprice, "￥" + item.getGoodsOrgprice());
    }
}
