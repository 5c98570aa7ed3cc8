/*
 * Lists child categories, each a CategoryChildrenBean, and writes its name as the left text of a
 * SelectItemView row.
 */
package com.cyrovan.LiveShopping.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.cyrovan.LiveShopping.R;
import com.cyrovan.LiveShopping.entity.CategoryChildrenBean;
import com.cyrovan.LiveShopping.view.SelectItemView;

import java.util.List;

/**
 * 选择商品分类适配器
 */

public class SelectGoodsCategoryChildAdapter extends BaseQuickAdapter<CategoryChildrenBean, BaseViewHolder> {

    public SelectGoodsCategoryChildAdapter(List<CategoryChildrenBean> data) {
        // Uses the same item_goods_category_1 layout as SelectGoodsCategoryAdapter, so both
        // category levels render alike.
        super(R.layout.item_goods_category_1, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, CategoryChildrenBean item) {
        SelectItemView mTvName =helper.getView(R.id.mTvName);
        mTvName.setLeftText(item.getCategoryName());
    }
}
