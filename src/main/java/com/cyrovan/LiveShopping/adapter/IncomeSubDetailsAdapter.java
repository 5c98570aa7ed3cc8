/*
 * Lists the income entries of one day, showing for each entry the time, the amount received, the
 * description, the amount paid and the balance, all read from the same ListDTOSBean.
 */
package com.cyrovan.LiveShopping.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.cyrovan.LiveShopping.R;
import com.cyrovan.LiveShopping.entity.IncomeListBean;

import java.util.List;

/**
 * 收益明细 列表的适配器
 */

public class IncomeSubDetailsAdapter extends BaseQuickAdapter<IncomeListBean.DataBean.ListDTOSBean, BaseViewHolder> {

    public IncomeSubDetailsAdapter(List<IncomeListBean.DataBean.ListDTOSBean> data) {
        super(R.layout.item_income_sub_detail, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, IncomeListBean.DataBean.ListDTOSBean item) {
        // Values are concatenated as given with no rounding, so a money of 12.5 reads +￥12.5 and
        // 实付￥12.5, and a balance of 30 reads 余额￥30.
        helper.setText(R.id.mTvTime, item.getCreateTime())
                .setText(R.id.mTvIncome, "+￥" + item.getMoney())
                .setText(R.id.mTvName, item.getContent())
                .setText(R.id.mTvMoney, "实付￥" + item.getMoney())
                .setText(R.id.mTvBalance, "余额￥" + item.getBalance());
    }
}
