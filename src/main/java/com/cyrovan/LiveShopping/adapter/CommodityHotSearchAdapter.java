/*
 * Adapts a list of strings to rows built from the hot-search item layout, with BaseQuickAdapter
 * inflating one row for each string in the list.
 */
package com.cyrovan.LiveShopping.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.cyrovan.LiveShopping.R;

import java.util.List;

/**
 * 商品搜索页面 热门搜索的适配器
 */

public class CommodityHotSearchAdapter extends BaseQuickAdapter<String, BaseViewHolder> {

    public CommodityHotSearchAdapter(List<String> data) {
        super(R.layout.item_commodity_hot_search, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, String item) {

    }
}
