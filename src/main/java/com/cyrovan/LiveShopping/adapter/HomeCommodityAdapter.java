/*
 * Fills the home-page list of live and upcoming streams from HomeLiveListBean records. Each row
 * shows viewer count, host name, stream title, featured goods name and price, and three images:
 * the stream cover, the host avatar and the goods image. The item's layout position decides
 * whether its left divider is shown.
 */
package com.cyrovan.LiveShopping.adapter;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.elvatra.mvpframework.X;
import com.qmuiteam.qmui.widget.QMUIRadiusImageView;
import com.cyrovan.LiveShopping.R;
import com.cyrovan.LiveShopping.entity.HomeLiveListBean;
import com.cyrovan.LiveShopping.view.RoundImageView;

import java.util.List;

/**
 * 首页 正在直播和即将直播列表的适配器
 */

public class HomeCommodityAdapter extends BaseQuickAdapter<HomeLiveListBean.RecordsBean, BaseViewHolder> {

    public HomeCommodityAdapter(List<HomeLiveListBean.RecordsBean> data) {
        super(R.layout.item_home_commodity, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, HomeLiveListBean.RecordsBean item) {

        int position = helper.getLayoutPosition();

        View mLeftLineView = helper.getView(R.id.mLeftLineView);
        // Even positions show the divider and odd positions hide it: position 0 gives 1 % 2 = 1,
        // so it is visible, and position 1 gives 2 % 2 = 0, so it is GONE.
        mLeftLineView.setVisibility((position + 1) % 2 == 0 ? View.GONE : View.VISIBLE);

        // Viewer count and price are concatenated as given, with the 观看 suffix and the ￥ prefix.
        helper.setText(R.id.mWatchNumTv, item.getNum() + "观看")
                .setText(R.id.mUserNameTv, item.getName())
                .setText(R.id.mTitleTv, item.getTitle())
                .setText(R.id.mGoodsNameTv, item.getGoodsName())
                .setText(R.id.mGoodsPriceTv, "￥" + item.getGoodsPrice());

        RoundImageView mLiveIcon = helper.getView(R.id.mLiveIconIv);
        // Only the cover gets a placeholder resource; the avatar and goods images use the
        // two-argument load.
        X.image().loadCenterImage(mLiveIcon, item.getImg(), R.mipmap.icon_placeholder_icon);

        QMUIRadiusImageView mUserIcon = helper.getView(R.id.mUserIconIv);
        X.image().loadCenterImage(mUserIcon, item.getImgPath());

        QMUIRadiusImageView mGoodsIcon = helper.getView(R.id.mGoodsIconIv);
        X.image().loadCenterImage(mGoodsIcon, item.getGoodsLogo());

    }
}
