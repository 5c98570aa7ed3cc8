/*
 * Fills an item_my_fans row with a fan's name, a live indicator, a circular avatar and a follow
 * toggle. The toggle's selected state and caption follow getIsKeep(). Its taps go to the adapter's
 * item-child listener, which the host screen sets.
 */
package com.cyrovan.LiveShopping.adapter;

import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.elvatra.mvpframework.X;
import com.qmuiteam.qmui.widget.QMUIRadiusImageView;
import com.cyrovan.LiveShopping.R;
import com.cyrovan.LiveShopping.entity.FollowOrFansListBean;

import java.util.List;

public class MyFansAdapter extends BaseQuickAdapter<FollowOrFansListBean.DataBean, BaseViewHolder> {

    public MyFansAdapter(List<FollowOrFansListBean.DataBean> data) {
        super(R.layout.item_my_fans, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, FollowOrFansListBean.DataBean item) {
        // Concatenating with "" always yields a String; a null name displays as "null".
        helper.setText(R.id.mTvName, item.getName() + "");
        // Status is a boxed number: both null and 0 clear the text, and any other value shows
        // "直播中" (live).
        helper.setText(R.id.mTvStatus, (item.getStatus() != null && item.getStatus() != 0) ? "直播中" : "");
        QMUIRadiusImageView mIvHead = helper.getView(R.id.mIvHead);
        X.image().loadCircleImage(mIvHead, item.getImgPath());
        TextView mTvAttention = helper.getView(R.id.mTvAttention);
        // 0 means not followed, giving an unselected toggle captioned "关注"; any other value
        // selects it and shows "取消关注" (unfollow).
        if (item.getIsKeep() == 0) {
            mTvAttention.setSelected(false);
            mTvAttention.setText("关注");
        } else {
            mTvAttention.setSelected(true);
            mTvAttention.setText("取消关注");
        }
        // The click is registered for OnItemChildClickListener instead of being handled here, so
        // the follow and unfollow requests live in the host.
        helper.addOnClickListener(R.id.mTvAttention);
    }
}
