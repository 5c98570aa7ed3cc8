/*
 * Lists the goods in a live room with name, price, image and a buy-now button, and numbers the
 * rows from 1.
 */
package com.cyrovan.LiveShopping.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.elvatra.mvpframework.X;
import com.qmuiteam.qmui.widget.QMUIRadiusImageView;
import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundButton;
import com.cyrovan.LiveShopping.R;
import com.cyrovan.LiveShopping.entity.LiveRoomGoodsListBean;

import java.util.List;

public class AudienceAllOrderAdapter extends BaseQuickAdapter<LiveRoomGoodsListBean.ListBean, BaseViewHolder> {
    public AudienceAllOrderAdapter(List<LiveRoomGoodsListBean.ListBean> data) {
        super(R.layout.item_audience_all_goods, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, LiveRoomGoodsListBean.ListBean item) {
        helper.setText(R.id.mTvName, item.getGoodsName())
                .setText(R.id.mTvMoney, "￥" + item.getGoodsPrice());
        QMUIRoundButton mBtnNum = helper.getView(R.id.mBtnNum);
        // Integer addition happens before string concatenation, so position 0 shows 1 and position
        // 4 shows 5.
        mBtnNum.setText(helper.getLayoutPosition() + 1 + "");

        QMUIRadiusImageView mIvGoods = helper.getView(R.id.mIvGoods);
        X.image().loadCenterImage(mIvGoods, item.getGoodsLogo());
        // Only the buy-now button is reported to the adapter's child click listener.
        helper.addOnClickListener(R.id.mBuyNowBtn);

    }
}
