/*
 * Shows the user's coupons with their amount, name, start and end dates, and minimum-spend
 * condition, plus a background image chosen from the coupon's status code.
 */
package com.cyrovan.LiveShopping.adapter;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.cyrovan.LiveShopping.R;
import com.cyrovan.LiveShopping.entity.CouponListBean;

import java.util.List;

/**
 * 我的优惠券适配器
 */

public class MyCouponAdapter extends BaseQuickAdapter<CouponListBean.DataBean, BaseViewHolder> {

    public MyCouponAdapter(List<CouponListBean.DataBean> data) {
        super(R.layout.item_my_coupon, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, CouponListBean.DataBean item) {
        // Start and end times keep only the text before their first space, so a value holding a
        // date and a time shows just the date. The limit uses %.2f, so a use limit of 100.0 shows
        // as 满100.00元使用 and needs a floating-point value.
        helper.setText(R.id.tv_money, item.getMoney() + "")
                .setText(R.id.tv_name, item.getName() + "")
                .setText(R.id.tv_begin_time, item.getBeginTime().split(" ")[0])
                .setText(R.id.tv_end_time, item.getEndTime().split(" ")[0])
                .setText(R.id.tv_use_limit, String.format("满%.2f元使用", item.getUseLimit()));

        ImageView mBgIv = helper.getView(R.id.bg_iv);
        // Only status 0, 1 and 2 set a background. Any other value leaves the image the view
        // already holds, which for a recycled row is the previous coupon's background.
        switch (item.getStatus()) {
            case 0:
                mBgIv.setImageResource(R.mipmap.ic_wsy);
                break;
            case 1:
                mBgIv.setImageResource(R.mipmap.ic_ysy);
                break;
            case 2:
                mBgIv.setImageResource(R.mipmap.ic_ygq);
                break;
        }
    }
}
