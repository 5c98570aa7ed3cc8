package com.cyrovan.LiveShopping.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.cyrovan.LiveShopping.R;
import com.cyrovan.LiveShopping.entity.MyBalanceBean;

import java.util.List;

/**
 * 提现记录: 余额明细里提现的那些行
 */
public class WitdrawRecordsAdapter extends BaseQuickAdapter<MyBalanceBean.ListBean.DataBean, BaseViewHolder> {

    public WitdrawRecordsAdapter(List<MyBalanceBean.ListBean.DataBean> data) {
        super(R.layout.item_account_balance, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, MyBalanceBean.ListBean.DataBean item) {
        helper.setText(R.id.mTvTitle, item.getTitle())
                .setText(R.id.mTvMoney, String.format("%.2f", item.getMoney()))
                .setText(R.id.mTvTime, item.getCreateTime());
    }
}
