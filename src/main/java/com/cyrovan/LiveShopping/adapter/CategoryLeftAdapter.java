/*
 * Draws the left column of category names as round buttons, coloring the selected entry
 * differently from the others and reporting taps through the child click listener.
 */
package com.cyrovan.LiveShopping.adapter;

import android.content.res.ColorStateList;
import android.graphics.Color;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundButton;
import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundButtonDrawable;
import com.cyrovan.LiveShopping.R;
import com.cyrovan.LiveShopping.entity.CategoryListBean;

import java.util.List;

public class CategoryLeftAdapter extends BaseQuickAdapter<CategoryListBean.ChildrenBeanX, BaseViewHolder> {
    public CategoryLeftAdapter(List<CategoryListBean.ChildrenBeanX> data) {
        super(R.layout.item_category_left, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, CategoryListBean.ChildrenBeanX item) {
        QMUIRoundButton mTitleBtn = helper.getView(R.id.mTitleBtn);
        // Both colors are parsed again on every bind.
        int selectColor = Color.parseColor("#0c50a3");
        int unSelectColor = Color.parseColor("#ffffff");
        // Assumes the button's background is a QMUIRoundButtonDrawable; any other background type
        // throws ClassCastException here.
        QMUIRoundButtonDrawable background = (QMUIRoundButtonDrawable) mTitleBtn.getBackground();
        // A single-color ColorStateList fills the background for every state: the select color for
        // the selected row, the unselect color otherwise.
        background.setBgData(ColorStateList.valueOf(item.isSelect() ? selectColor : unSelectColor));
        // Selection also switches the text color between two fixed values.
        mTitleBtn.setTextColor(item.isSelect() ? Color.parseColor("#ffffff") : Color.parseColor("#666666"));
        mTitleBtn.setBackground(background);
        mTitleBtn.setText(item.getCategoryName());
        // The host tells which category was tapped from the click position.
        helper.addOnClickListener(R.id.mTitleBtn);
    }
}
