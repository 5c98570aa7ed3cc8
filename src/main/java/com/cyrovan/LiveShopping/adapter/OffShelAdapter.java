/*
 * Binds a managed product in item_off_shelf: image, name, price, stock and total sales, plus three
 * actions. Status-change and delete taps go to the item-child listener. Preview is handled here by
 * opening GoodsVisitActivity for the product's id.
 */
package com.cyrovan.LiveShopping.adapter;

import android.app.Activity;
import android.widget.LinearLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.elvatra.mvpframework.X;
import com.qmuiteam.qmui.widget.QMUIRadiusImageView;
import com.cyrovan.LiveShopping.R;
import com.cyrovan.LiveShopping.activity.mine.GoodsVisitActivity;
import com.cyrovan.LiveShopping.entity.GoodsAdminBean;

import java.util.List;

public class OffShelAdapter extends BaseQuickAdapter<GoodsAdminBean.DataBean, BaseViewHolder> {
    public OffShelAdapter(List<GoodsAdminBean.DataBean> data) {
        super(R.layout.item_off_shelf, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, GoodsAdminBean.DataBean item) {
        LinearLayout previewBtn = helper.getView(R.id.previewBtn);
        LinearLayout updownBtn = helper.getView(R.id.updownBtn);
        LinearLayout delBtn = helper.getView(R.id.delBtn);
        QMUIRadiusImageView mIvHead = helper.getView(R.id.mIvHead);
        X.image().loadFitImage(mIvHead, item.getGoodsLogo());
        helper.setText(R.id.tv_goods_name, item.getGoodsName());
        helper.setText(R.id.tv_goods_pirce, "￥" + item.getGoodsPrice());
        helper.setText(R.id.tv_goods_inventory, "库存：" + item.getInventory());
        helper.setText(R.id.tv_goods_sales, "累计销量：" + item.getSales());
        helper.addOnClickListener(R.id.updownBtn);
        helper.addOnClickListener(R.id.delBtn);
        // Casting mContext to Activity requires the list to be hosted by an Activity context. The
        // id is passed as a string, so id 42 becomes "42". The listener is replaced on every bind,
        // so the captured item always matches the row.
        previewBtn.setOnClickListener(v -> GoodsVisitActivity.startAction((Activity) mContext, false, String.valueOf(item.getId())));
    }
}
