/*
 * Lists audience members on the mute list, showing each member's name and showing the mute marker
 * only for members whose forbidWords value is non-zero.
 */
package com.cyrovan.LiveShopping.adapter;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.cyrovan.LiveShopping.R;
import com.cyrovan.LiveShopping.entity.AudienceListBean;

import java.util.List;

/**
 * 禁言列表
 */

public class ForbiddenListAdapter extends BaseQuickAdapter<AudienceListBean.DataBean, BaseViewHolder> {

    public ForbiddenListAdapter(List<AudienceListBean.DataBean> data) {
        super(R.layout.item_forbidden_list, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, AudienceListBean.DataBean item) {
        helper.setText(R.id.mTvName, item.getAudienceName());
        // A value of 0 hides the marker with GONE so it takes no space in the row; any other
        // value, such as 1, makes it visible.
        helper.getView(R.id.mIvJy).setVisibility(item.getForbidWords() == 0 ? View.GONE : View.VISIBLE);
    }
}
