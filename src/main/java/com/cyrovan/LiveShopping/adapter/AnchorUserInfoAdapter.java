/*
 * Lists an anchor's live sessions with cover image, title, watch count, goods count and end time.
 */
package com.cyrovan.LiveShopping.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.elvatra.mvpframework.X;
import com.qmuiteam.qmui.widget.QMUIRadiusImageView;
import com.cyrovan.LiveShopping.R;
import com.cyrovan.LiveShopping.entity.BackLiveBean;

import java.util.List;

public class AnchorUserInfoAdapter extends BaseQuickAdapter<BackLiveBean, BaseViewHolder> {

    public AnchorUserInfoAdapter(List<BackLiveBean> data) {
        super(R.layout.item_anchor_user_info, data);

    }

    @Override
    protected void convert(BaseViewHolder helper, BackLiveBean item) {
        QMUIRadiusImageView mLogoIv = helper.getView(R.id.mLogoIv);
        X.image().loadFitImage(mLogoIv, item.getGoods_logo());
        // Both counts go through Integer.valueOf before %d, so a play count of 120 prints as 120
        // followed by its label, while the end time is shown as given.
        helper.setText(R.id.mTvName, item.getTitle())
                .setText(R.id.mTvWatchNum, String.format("%d观看", Integer.valueOf(item.getPlay_num())))
                .setText(R.id.mTvGoodsNum, String.format("%d宝贝", Integer.valueOf(item.getNum())))
                .setText(R.id.mTvTime,
                        item.getEnd_time());
    }
}
