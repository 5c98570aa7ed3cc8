/*
 * Binds each of the seller's goods to a row showing logo, name, price, inventory and total sales.
 * The preview button opens GoodsVisitActivity for that goods directly. The up/down and delete
 * buttons are only registered as child clicks, so the adapter's owner decides what they do.
 */
package com.cyrovan.LiveShopping.adapter;

import android.app.Activity;
import android.view.View;
import android.widget.LinearLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.elvatra.mvpframework.X;
import com.qmuiteam.qmui.widget.QMUIRadiusImageView;
import com.cyrovan.LiveShopping.R;
import com.cyrovan.LiveShopping.activity.mine.GoodsVisitActivity;
import com.cyrovan.LiveShopping.entity.GoodsAdminBean;

import java.util.List;

public class SellAdapter extends BaseQuickAdapter<GoodsAdminBean.DataBean, BaseViewHolder> {

    public SellAdapter(List<GoodsAdminBean.DataBean> data) {
        super(R.layout.item_sell, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, GoodsAdminBean.DataBean item) {
        LinearLayout previewBtn = helper.getView(R.id.previewBtn);
        LinearLayout updownBtn = helper.getView(R.id.updownBtn);
        LinearLayout delBtn = helper.getView(R.id.delBtn);
        QMUIRadiusImageView iv_goods_logo = helper.getView(R.id.mIvHead);
        X.image().loadFitImage(iv_goods_logo, item.getGoodsLogo());
        helper.setText(R.id.tv_goods_name, item.getGoodsName());
        // The price is shown exactly as received after the yuan sign; it is not rounded or
        // formatted here.
        helper.setText(R.id.tv_goods_pirce, "￥" + item.getGoodsPrice());
        helper.setText(R.id.tv_goods_inventory, "库存：" + item.getInventory());
        helper.setText(R.id.tv_goods_sales, "累计销量：" + item.getSales());

        previewBtn.setOnClickListener(v -> {
            // mContext is cast to Activity, which throws ClassCastException if it is not one; the
            // goods id is passed as a string.
            GoodsVisitActivity.startAction((Activity) mContext,false, String.valueOf(item.getId()));
        });
        helper.addOnClickListener(R.id.updownBtn);
        helper.addOnClickListener(R.id.delBtn);
    }


}
