/*
 * Shows a followed user in an item_my_follow row as a name and a circular avatar loaded through
 * X.image(). It binds the same FollowOrFansListBean.DataBean model as MyFansAdapter but registers
 * no click targets.
 */
package com.cyrovan.LiveShopping.adapter;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.elvatra.mvpframework.X;
import com.cyrovan.LiveShopping.R;
import com.cyrovan.LiveShopping.entity.FollowOrFansListBean;

import java.util.List;

public class MyFollowAdapter extends BaseQuickAdapter<FollowOrFansListBean.DataBean, BaseViewHolder> {

    public MyFollowAdapter(List<FollowOrFansListBean.DataBean> data) {
        super(R.layout.item_my_follow, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, FollowOrFansListBean.DataBean item) {
        // Appending "" produces a String; a null name displays as "null".
        helper.setText(R.id.tv_name, item.getName() + "");
        ImageView img_head = helper.getView(R.id.img_head);
        X.image().loadCircleImage(img_head, item.getImgPath());
    }
}
