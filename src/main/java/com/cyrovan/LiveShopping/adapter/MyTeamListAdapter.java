/*
 * Shows one team member per item_my_team_list row: circular avatar, name, phone, referral and VIP
 * counts, and a level badge. The badge is visible only for type 1, and its text comes from
 * getLevel(). Taps on the phone number go to the item-child listener.
 */
package com.cyrovan.LiveShopping.adapter;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.elvatra.mvpframework.X;
import com.qmuiteam.qmui.widget.QMUIRadiusImageView;
import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundButton;
import com.cyrovan.LiveShopping.R;
import com.cyrovan.LiveShopping.entity.MyTeamBean;

import java.util.List;

public class MyTeamListAdapter extends BaseQuickAdapter<MyTeamBean.ListBean.DataBean, BaseViewHolder> {
    public MyTeamListAdapter(List<MyTeamBean.ListBean.DataBean> data) {
        super(R.layout.item_my_team_list, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, MyTeamBean.ListBean.DataBean item) {
        QMUIRadiusImageView mIvHead = helper.getView(R.id.mIvHead);
        X.image().loadCircleImage(mIvHead, item.getImg_path());
        QMUIRoundButton mBtnLabel = helper.getView(R.id.mBtnLabel);
        helper.setText(R.id.mTvName, item.getName())
                .setText(R.id.mTvPhone, item.getPhone())
                .setText(R.id.mTvRecommendNum, String.format("推荐人数：%d", Integer.valueOf(item.getTjNum())))
                .setText(R.id.mTvVipNum, String.format("VIP人数：%d", Integer.valueOf(item.getVipNum())));

        // INVISIBLE rather than GONE keeps the badge's space, so rows line up whether or not it
        // shows.
        if (item.getType() == 1) {
            mBtnLabel.setVisibility(View.VISIBLE);
        } else {
            mBtnLabel.setVisibility(View.INVISIBLE);
        }
        // Levels 2–5 map to named tiers; level 1 and any other value fall back to the default
        // "主播".
        String levelName = "主播";
        switch (item.getLevel()) {
            case 2:
                levelName = "优秀主播";
                break;
            case 3:
                levelName = "热门主播";
                break;
            case 4:
                levelName = "当红主播";
                break;
            case 5:
                levelName = "联合创始股东";
                break;
        }
        mBtnLabel.setText(levelName);
        helper.addOnClickListener(R.id.mTvPhone);
    }
}
