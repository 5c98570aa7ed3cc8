/*
 * Draws each spec value as a text tag styled by its select flag: yellow background with white text
 * when selected, bg_cancle background with black text otherwise.
 */
package com.cyrovan.LiveShopping.adapter;

import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.cyrovan.LiveShopping.R;
import com.cyrovan.LiveShopping.entity.GoodsSpecBean;

import java.util.List;

public class SelectGoodsSpecItemAdapter extends BaseQuickAdapter<GoodsSpecBean.SpevValueListBean, BaseViewHolder> {

    public SelectGoodsSpecItemAdapter(List<GoodsSpecBean.SpevValueListBean> data) {
        super(R.layout.item_img_spec_list, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, GoodsSpecBean.SpevValueListBean item) {
        TextView title = helper.getView(R.id.mTitleTv);
        title.setText(item.getItem());
        // Both branches set background and text color, so a recycled view never keeps the style of
        // the item it showed before.
        if (item.isSelect()){
            title.setBackground(mContext.getResources().getDrawable(R.drawable.bg_channel_tag_yellow));
            title.setTextColor(mContext.getResources().getColor(R.color.white));
        }else {
            title.setBackground(mContext.getResources().getDrawable(R.drawable.bg_cancle));
            title.setTextColor(mContext.getResources().getColor(R.color.black));
        }

    }


}
