/*
 * Binds each banner slot by loading one image URL, taken from HomeBannerBean.getImgPath or from
 * the item's string form.
 */
package com.cyrovan.LiveShopping.view.banner;

import android.content.Context;

import com.cyrovan.LiveShopping.entity.HomeBannerBean;
import com.elvatra.mvpframework.X;
import com.youth.banner.adapter.BannerImageAdapter;
import com.youth.banner.holder.BannerImageHolder;

import java.util.List;

/**
 * 轮播图: 数据是 HomeBannerBean(显示 imgPath)或图片地址
 */
public class ImageAdapter<T> extends BannerImageAdapter<T> {

    public ImageAdapter(Context context, List<T> datas) {
        super(datas);
    }

    @Override
    public void onBindView(BannerImageHolder holder, T data, int position, int size) {
        // Any other item, such as the URI strings from TestUtils, goes through String.valueOf, so
        // a null item becomes the text "null".
        String url = data instanceof HomeBannerBean ? ((HomeBannerBean) data).getImgPath() : String.valueOf(data);
        X.image().loadCenterImage(holder.imageView, url);
    }
}
