/*
 * Binds each audience entry to a blacklist row, showing the audience name and showing the mIvLh
 * image only for entries whose pull-black value is not zero.
 */
package com.cyrovan.LiveShopping.adapter;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.cyrovan.LiveShopping.R;
import com.cyrovan.LiveShopping.entity.AudienceListBean;

import java.util.List;

public class PullBlackListAdapter extends BaseQuickAdapter<AudienceListBean.DataBean, BaseViewHolder> {

    public PullBlackListAdapter(List<AudienceListBean.DataBean> data) {
        super(R.layout.item_pull_black_list, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, AudienceListBean.DataBean item) {
        helper.setText(R.id.mTvName,item.getAudienceName());
        // A pull-black value of 0 hides the view with GONE, so it takes no space; 1 or any other
        // value shows it.
        helper.getView(R.id.mIvLh).setVisibility(item.getPullBlack()==0?View.GONE:View.VISIBLE);
    }



}
