/*
 * Shows each category string as a QMUIRoundButton in item_my_shop_category_left. Its taps go to
 * the item-child listener, leaving selection handling to the host.
 */
package com.cyrovan.LiveShopping.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundButton;
import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundButtonDrawable;
import com.cyrovan.LiveShopping.R;

import java.util.List;

public class MyShopCategoryLeftAdapter extends BaseQuickAdapter<String, BaseViewHolder> {
    public MyShopCategoryLeftAdapter(List<String> data) {
        super(R.layout.item_my_shop_category_left, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, String item) {
        QMUIRoundButton mTitleTv = helper.getView(R.id.mTitleTv);
        // The cast requires the button's background to be a QMUIRoundButtonDrawable; any other
        // background throws ClassCastException during bind.
        QMUIRoundButtonDrawable bg = (QMUIRoundButtonDrawable) mTitleTv.getBackground();
        mTitleTv.setText(item);

        helper.addOnClickListener(R.id.mTitleTv);
    }
}
