/*
 * Adapts a list of filter-condition strings to rows built from the goods-filter item layout, with
 * one row inflated for each string.
 */
package com.cyrovan.LiveShopping.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.cyrovan.LiveShopping.R;

import java.util.List;

/**
 * 筛选页面 商品条件选择的适配器
 */

public class GoodsFilterAdapter extends BaseQuickAdapter<String, BaseViewHolder> {

    public GoodsFilterAdapter(List<String> data) {
        super(R.layout.item_goods_filter, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, String item) {

    }
}
