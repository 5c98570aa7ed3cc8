/*
 * Lists live rooms found by search, reusing the home live-list row layout and binding the same
 * view ids as HomeCommodityAdapter, but from LiveHomeInfoBean records. Viewer count, host name,
 * title, goods name and price, and three images are set on each row.
 */
package com.cyrovan.LiveShopping.adapter;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.elvatra.mvpframework.X;
import com.qmuiteam.qmui.widget.QMUIRadiusImageView;
import com.cyrovan.LiveShopping.R;
import com.cyrovan.LiveShopping.entity.LiveHomeInfoBean;
import com.cyrovan.LiveShopping.view.RoundImageView;

import java.util.List;

/**
 * 搜索直播间列表的适配器
 */

public class HomeSearchLiveRoomAdapter extends BaseQuickAdapter<LiveHomeInfoBean.RecordsBean, BaseViewHolder> {

    public HomeSearchLiveRoomAdapter(List<LiveHomeInfoBean.RecordsBean> data) {
        super(R.layout.item_home_commodity, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, LiveHomeInfoBean.RecordsBean item) {

        int position = helper.getLayoutPosition();

        View mLeftLineView = helper.getView(R.id.mLeftLineView);
        // Even positions show the left divider and odd positions hide it: position 2 gives 3 % 2 =
        // 1, visible, and position 3 gives 4 % 2 = 0, GONE.
        mLeftLineView.setVisibility((position + 1) % 2 == 0 ? View.GONE : View.VISIBLE);

        // A null viewer count is shown as 0观看 instead of the text null; every other field is shown
        // as given.
        helper.setText(R.id.mWatchNumTv, item.getNum() == null ? "0观看" : item.getNum() + "观看")
                .setText(R.id.mUserNameTv, item.getName())
                .setText(R.id.mTitleTv, item.getTitle())
                .setText(R.id.mGoodsNameTv, item.getGoodsName())
                .setText(R.id.mGoodsPriceTv, "￥" + item.getGoodsPrice());

        RoundImageView mLiveIcon = helper.getView(R.id.mLiveIconIv);
        // Only the cover image gets a placeholder resource while loading.
        X.image().loadCenterImage(mLiveIcon, item.getImg(), R.mipmap.icon_placeholder_icon);

        QMUIRadiusImageView mUserIcon = helper.getView(R.id.mUserIconIv);
        X.image().loadCenterImage(mUserIcon, item.getImgPath());

        QMUIRadiusImageView mGoodsIcon = helper.getView(R.id.mGoodsIconIv);
        X.image().loadCenterImage(mGoodsIcon, item.getGoodsLogo());
    }
}
