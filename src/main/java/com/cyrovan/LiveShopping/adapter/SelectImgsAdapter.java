/*
 * Shows the picked images as items that are either an add placeholder (type "1") or a loaded
 * picture (type "2") with a delete icon. Taps on the image and on the delete icon are passed to
 * the adapter's child-click listener, so the owner decides what adding and deleting do.
 */
package com.cyrovan.LiveShopping.adapter;

import android.view.View;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.elvatra.mvpframework.X;
import com.cyrovan.LiveShopping.R;
import com.cyrovan.LiveShopping.entity.SelectImageBean;

import java.util.List;

public class SelectImgsAdapter extends BaseQuickAdapter<SelectImageBean, BaseViewHolder> {

    public SelectImgsAdapter(List<SelectImageBean> data) {
        super(R.layout.item_select_image, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, SelectImageBean item) {
        ImageView img_logo = helper.getView(R.id.img_logo);
        ImageView img_delete = helper.getView(R.id.img_delete);
        if(item.getType().equals("1")){//添加
            // The drawable is cleared because a recycled view may still hold a picture from a type
            // "2" item, which would be drawn over the add background.
            img_logo.setImageDrawable(null);
            img_logo.setBackgroundResource(R.mipmap.ic_shop_add_img);
            img_delete.setVisibility(View.GONE);
        }else if(item.getType().equals("2")){//图片
            X.image().loadCenterImage(img_logo,item.getUrl());
            img_delete.setVisibility(View.VISIBLE);
        }

        helper.addOnClickListener(R.id.img_logo);
        helper.addOnClickListener(R.id.img_delete);
    }



}
