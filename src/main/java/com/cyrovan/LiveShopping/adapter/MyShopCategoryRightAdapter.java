/*
 * Inflates one item_my_shop_category_right row for each string in the list. Each row's contents
 * come from the layout as inflated.
 */
package com.cyrovan.LiveShopping.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.cyrovan.LiveShopping.R;

import java.util.List;

public class MyShopCategoryRightAdapter extends BaseQuickAdapter<String, BaseViewHolder> {
    public MyShopCategoryRightAdapter(List<String> data) {
        super(R.layout.item_my_shop_category_right, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, String item) {

    }
}
