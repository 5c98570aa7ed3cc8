/*
 * Binds each child category of the home category menu to a cell showing its name and an icon
 * loaded from its image path. The icon is loaded without a placeholder resource, unlike the goods
 * adapters.
 */
package com.cyrovan.LiveShopping.adapter;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.elvatra.mvpframework.X;
import com.cyrovan.LiveShopping.R;
import com.cyrovan.LiveShopping.entity.CategoryListBean;

import java.util.List;

/**
 * "首页~分类目录"的适配器
 */

public class HomeMenuAdapter extends BaseQuickAdapter<CategoryListBean.ChildrenBeanX, BaseViewHolder> {

    public HomeMenuAdapter(List<CategoryListBean.ChildrenBeanX> data) {
        super(R.layout.item_home_menu, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, CategoryListBean.ChildrenBeanX item) {
        ImageView mMenuIconIv = helper.getView(R.id.mMenuIconIv);
        X.image().loadCenterImage(mMenuIconIv, item.getImgPath());
        helper.setText(R.id.mMenuTextTv, item.getCategoryName());
    }
}
