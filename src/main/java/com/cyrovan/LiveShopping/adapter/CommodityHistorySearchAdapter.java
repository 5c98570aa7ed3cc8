/*
 * Binds each saved search-history entry to a row from the history item layout and shows its search
 * name on the title button.
 */
package com.cyrovan.LiveShopping.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.cyrovan.LiveShopping.R;
import com.cyrovan.LiveShopping.entity.SearchHistoryBean;

import java.util.List;

/**
 * 商品搜索页面 搜索历史搜索的适配器
 */

public class CommodityHistorySearchAdapter extends BaseQuickAdapter<SearchHistoryBean, BaseViewHolder> {

    public CommodityHistorySearchAdapter(List<SearchHistoryBean> data) {
        super(R.layout.item_commodity_history_search, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, SearchHistoryBean item) {
        helper.setText(R.id.mTitleBtn, item.getSearchName());
        // Registering the button id makes BaseQuickAdapter report taps on it through the
        // item-child click listener, not the row click listener.
        helper.addOnClickListener(R.id.mTitleBtn);
    }
}
