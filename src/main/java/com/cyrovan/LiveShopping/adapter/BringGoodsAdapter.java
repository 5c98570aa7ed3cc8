/*
 * Lists carried goods with name, price and remaining stock, plus a pin button and a remove button.
 * When the shared flag is on, each row also shows an exposure button and a row number. The flag
 * applies to every row and is read each time a row is bound.
 */
package com.cyrovan.LiveShopping.adapter;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.elvatra.mvpframework.X;
import com.qmuiteam.qmui.widget.QMUIRadiusImageView;
import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundButton;
import com.cyrovan.LiveShopping.R;
import com.cyrovan.LiveShopping.entity.BringGoodsBean;

import java.util.List;

public class BringGoodsAdapter extends BaseQuickAdapter<BringGoodsBean.DataBean, BaseViewHolder> {
    /**
     * Defaults to hidden for both the exposure button and the row number.
     */
    private boolean showExposureBtn = false;

    public BringGoodsAdapter(List<BringGoodsBean.DataBean> data) {
        super(R.layout.item_bring_goods, data);
    }

    /**
     * Only changes the flag; rows already on screen keep their old visibility until they are bound
     * again, for example after notifyDataSetChanged.
     */
    public void setShowExposureBtn(boolean showExposureBtn) {
        this.showExposureBtn = showExposureBtn;
    }

    @Override
    protected void convert(BaseViewHolder helper, BringGoodsBean.DataBean item) {
        QMUIRoundButton mExposureBtn = helper.getView(R.id.mExposureBtn);
        QMUIRoundButton mBtnNum = helper.getView(R.id.mBtnNum);
        mExposureBtn.setVisibility(showExposureBtn ? View.VISIBLE : View.GONE);
        mBtnNum.setVisibility(showExposureBtn ? View.VISIBLE : View.GONE);
        // The number is the layout position plus one, so the first row shows 1 even while the
        // number is hidden.
        mBtnNum.setText(helper.getLayoutPosition() + 1 + "");
        QMUIRadiusImageView mGoodsIcon = helper.getView(R.id.mGoodsIcon);
        X.image().loadCenterImage(mGoodsIcon, item.getGoodsLogo(), R.mipmap.icon_placeholder_icon);
        helper.setText(R.id.mGoodsNameTv, item.getGoodsName())
                .setText(R.id.mGoodsPriceTv, "￥" + item.getGoodsPrice())
                .setText(R.id.mInventoryTv, "剩余" + item.getInventory() + "件")
                .setText(R.id.mGoodsNameTv, item.getGoodsName());
        // An isTop of 0 shows the pin label; any other value shows the pinned label.
        QMUIRoundButton mTopBtn = helper.getView(R.id.mTopBtn);
        //是否置顶 0未置顶 1置顶
        mTopBtn.setText(item.getIsTop() == 0 ? "置顶" : "置顶中");
        // Exposure, pin and remove clicks go to the adapter's child click listener; the exposure
        // button is registered even while it is hidden.
        helper.addOnClickListener(R.id.mExposureBtn)
                .addOnClickListener(R.id.mTopBtn)
                .addOnClickListener(R.id.mRemoveBtn);
    }
}
