/*
 * Lists goods a user can bring into their shop, one item_my_shop row each. For each item it
 * chooses between an add button and a brought label from getIsBring(), and captions the add button
 * from getStatus(). A remove button shows only for shop types "2" and "3", set through
 * setShopType. Add and remove taps go to the item-child listener.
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
import com.cyrovan.LiveShopping.entity.BringChoseListBean;

import java.util.List;

public class MyShopAdapter extends BaseQuickAdapter<BringChoseListBean.DataBean, BaseViewHolder> {
    /**
     * A null value or any value other than "2" or "3" hides the remove button. Changing it affects
     * only rows bound afterwards; rows already on screen keep their button until rebound.
     */
    private String shopType;

    public MyShopAdapter(List<BringChoseListBean.DataBean> data) {
        super(R.layout.item_my_shop, data);
    }

    public void setShopType(String shopType) {
        this.shopType = shopType;
    }

    @Override
    protected void convert(BaseViewHolder helper, BringChoseListBean.DataBean item) {
        QMUIRoundButton mAddGoodsBtn = helper.getView(R.id.mAddGoodsBtn);
        QMUIRoundButton mRemoveGoodsBtn = helper.getView(R.id.mRemoveGoodsBtn);
        TextView mIsBringTv = helper.getView(R.id.mIsBringTv);

        // Status 0 captions the button "审核中" (under review); any other status shows "添加" (add).
        mAddGoodsBtn.setText(item.getStatus() == 0 ? "审核中" : "添加");
        // isBring 0 shows the add button and hides the label, and any other value does the
        // reverse, so exactly one of the two is visible.
        mAddGoodsBtn.setVisibility(item.getIsBring() == 0 ? View.VISIBLE : View.GONE);

        mIsBringTv.setVisibility(item.getIsBring() == 0 ? View.GONE : View.VISIBLE);

        // Calling equals on the literal keeps an unset (null) shopType from throwing; it simply
        // hides the button.
        if ("2".equals(shopType) || "3".equals(shopType)) {
            mRemoveGoodsBtn.setVisibility(View.VISIBLE);
        } else {
            mRemoveGoodsBtn.setVisibility(View.GONE);
        }

        QMUIRadiusImageView mGoodsIcon = helper.getView(R.id.mGoodsIcon);
        X.image().loadCenterImage(mGoodsIcon, item.getGoodsLogo(), R.mipmap.icon_placeholder_icon);

        helper.setText(R.id.mGoodsNameTv, item.getGoodsName())
                .setText(R.id.mGoodsPriceTv, "￥" + item.getGoodsPrice())
                .setText(R.id.mInventoryTv, "剩余" + item.getInventory() + "件")
                .setText(R.id.mGoodsNameTv, item.getGoodsName());

        helper.addOnClickListener(R.id.mAddGoodsBtn);
        helper.addOnClickListener(R.id.mRemoveGoodsBtn);

    }
}
