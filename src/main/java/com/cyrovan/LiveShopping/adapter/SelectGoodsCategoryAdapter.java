/*
 * Lists goods categories of one level, writing each category's name as the left text of a
 * SelectItemView row.
 */
package com.cyrovan.LiveShopping.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.cyrovan.LiveShopping.R;
import com.cyrovan.LiveShopping.entity.CategoryListBean;
import com.cyrovan.LiveShopping.view.SelectItemView;

import java.util.List;

/**
 * 选择商品分类适配器
 */

public class SelectGoodsCategoryAdapter extends BaseQuickAdapter<CategoryListBean.ChildrenBeanX, BaseViewHolder> {

    public SelectGoodsCategoryAdapter(List<CategoryListBean.ChildrenBeanX> data) {
        super(R.layout.item_goods_category_1, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, CategoryListBean.ChildrenBeanX item) {
        SelectItemView mTvName =helper.getView(R.id.mTvName);
        // Only the name is bound here; the row keeps no selection state and sets no click handling
        // of its own.
        mTvName.setLeftText(item.getCategoryName());
    }
}
