/*
 * Binds each DepositBean to one item_my_deposit row: title, creation time, money formatted to two
 * decimals, and a status label picked from the status code. Rows whose status is null keep the
 * label's space in the layout but hide it.
 */
package com.cyrovan.LiveShopping.adapter;

import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.cyrovan.LiveShopping.R;
import com.cyrovan.LiveShopping.entity.DepositBean;

import java.util.List;

public class MyDepositAdapter extends BaseQuickAdapter<DepositBean, BaseViewHolder> {
    public MyDepositAdapter(List<DepositBean> data) {
        super(R.layout.item_my_deposit, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, DepositBean item) {
        helper.setText(R.id.mTvName, item.getTitle())
                .setText(R.id.mTvTime, item.getCreateTime())
                .setText(R.id.mTvMoney, String.format("￥%.2f", Double.valueOf(item.getMoney())));
        TextView statusTv = helper.getView(R.id.mTvStatus);
        String statusStr = "";
        // A non-null code other than "0", "1" or "2" leaves statusStr empty, so the label is
        // visible but blank.
        if (item.getStatus() != null) {
            helper.getView(R.id.mTvStatus).setVisibility(View.VISIBLE);
            if (item.getStatus().equals("0")) {
                statusStr = "审核中";
            } else if (item.getStatus().equals("1")) {
                statusStr = "退款成功";
            } else if (item.getStatus().equals("2")) {
                statusStr = "退款失败";
            }
        } else {
            helper.getView(R.id.mTvStatus).setVisibility(View.INVISIBLE);
        }
        // The text is set even when the label is hidden, so a recycled row never keeps the
        // previous item's status.
        helper.setText(R.id.mTvStatus, statusStr);
    }
}
