/*
 * Shows nested category entries, each with an icon and a name.
 */
package com.cyrovan.LiveShopping.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.elvatra.mvpframework.X;
import com.qmuiteam.qmui.widget.QMUIRadiusImageView;
import com.cyrovan.LiveShopping.R;
import com.cyrovan.LiveShopping.entity.CategoryListBean;

import java.util.List;

public class CategoryRightAdapter extends BaseQuickAdapter<CategoryListBean.ChildrenBeanX.ChildrenBean,
        BaseViewHolder> {
    public CategoryRightAdapter(List<CategoryListBean.ChildrenBeanX.ChildrenBean> data) {
        super(R.layout.item_category_right, data);

    }

    @Override
    protected void convert(BaseViewHolder helper, CategoryListBean.ChildrenBeanX.ChildrenBean item) {
        QMUIRadiusImageView mCategoryIconIv = helper.getView(R.id.mCategoryIconIv);
        // Passes the image path together with a placeholder resource.
        X.image().loadCenterImage(mCategoryIconIv, item.getImgPath(), R.mipmap.icon_placeholder_icon);
        // The name is shown exactly as stored.
        helper.setText(R.id.mCategoryNameTv, item.getCategoryName());
    }
}
