/*
 * Lists goods that can be added to the carried list, with image, name, price and remaining stock.
 * Goods not yet added show an add button, and goods already added show a text label instead.
 */
package com.cyrovan.LiveShopping.adapter;

import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.elvatra.mvpframework.X;
import com.qmuiteam.qmui.widget.QMUIRadiusImageView;
import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundButton;
import com.cyrovan.LiveShopping.R;
import com.cyrovan.LiveShopping.entity.BringGoodsBean;

import java.util.List;

public class BringGoodsAreaAdapter extends BaseQuickAdapter<BringGoodsBean.DataBean, BaseViewHolder> {

    public BringGoodsAreaAdapter(List<BringGoodsBean.DataBean> data) {
        super(R.layout.item_my_shop, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, BringGoodsBean.DataBean item) {
        QMUIRoundButton mAddGoodsBtn = helper.getView(R.id.mAddGoodsBtn);
        QMUIRoundButton mRemoveGoodsBtn = helper.getView(R.id.mRemoveGoodsBtn);
        TextView mIsBringTv = helper.getView(R.id.mIsBringTv);
        //        1是已经添加
        mAddGoodsBtn.setVisibility(item.getIsBring() == 0 ? View.VISIBLE : View.GONE);
        // The remove button is always hidden in this list.
        mRemoveGoodsBtn.setVisibility(View.GONE);
        // An isBring of 0 shows the add button and hides the label; any other value does the
        // reverse, so exactly one of the two is visible.
        mIsBringTv.setVisibility(item.getIsBring() == 0 ? View.GONE : View.VISIBLE);
        QMUIRadiusImageView mGoodsIcon = helper.getView(R.id.mGoodsIcon);
        X.image().loadCenterImage(mGoodsIcon, item.getGoodsLogo(), R.mipmap.icon_placeholder_icon);
        helper.setText(R.id.mGoodsNameTv, item.getGoodsName())
                .setText(R.id.mGoodsPriceTv, "￥" + item.getGoodsPrice())
                .setText(R.id.mInventoryTv, "剩余" + item.getInventory() + "件")
                .setText(R.id.mGoodsNameTv, item.getGoodsName());
        // Only the add button is reported to the child click listener.
        helper.addOnClickListener(R.id.mAddGoodsBtn);
    }
}
