/*
 * Draws the home tab strip of categories, styling each tab from its own select flag. Selected tabs
 * get blue bold text and a visible underline, and the others get grey normal text with the
 * underline hidden. Moving the selection means changing the beans' flags and notifying the adapter
 * so convert runs again for the affected tabs.
 */
package com.cyrovan.LiveShopping.adapter;

import android.graphics.Color;
import android.graphics.Typeface;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.cyrovan.LiveShopping.R;
import com.cyrovan.LiveShopping.entity.HomeTabBean;

import java.util.List;

/**
 * 首页导航栏——直播列表的适配器
 */

public class HomeTabAdapter extends BaseQuickAdapter<HomeTabBean.CategoryListBean, BaseViewHolder> {

    public HomeTabAdapter(List<HomeTabBean.CategoryListBean> data) {
        super(R.layout.item_home_tab, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, HomeTabBean.CategoryListBean item) {
        TextView mTitleTextView = helper.getView(R.id.mTitleTv);
        mTitleTextView.setText(item.getCategoryName());
        // Color.parseColor takes the #RRGGBB strings here; the color and the typeface both follow
        // the same flag, so they always switch together.
        mTitleTextView.setTextColor(Color.parseColor(item.isSelect() ? "#0c50a3" : "#999999"));
        mTitleTextView.setTypeface(Typeface.defaultFromStyle(item.isSelect() ? Typeface.BOLD : Typeface.NORMAL));

        View mLineView = helper.getView(R.id.mLineView);
        // INVISIBLE rather than GONE keeps the line's space, so a tab keeps its height when the
        // selection moves.
        mLineView.setVisibility(item.isSelect() ? View.VISIBLE : View.INVISIBLE);

    }
}
