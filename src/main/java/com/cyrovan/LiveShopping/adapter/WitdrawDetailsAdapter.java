package com.cyrovan.LiveShopping.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.cyrovan.LiveShopping.R;
import com.cyrovan.LiveShopping.entity.AccountCashListBean;

import java.util.List;

/**
 * 提现明细: 一行一次提现(与余额明细同一行布局)
 */
public class WitdrawDetailsAdapter extends BaseQuickAdapter<AccountCashListBean.DataBean, BaseViewHolder> {

    public WitdrawDetailsAdapter(List<AccountCashListBean.DataBean> data) {
        super(R.layout.item_account_balance, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, AccountCashListBean.DataBean item) {
        helper.setText(R.id.mTvTitle, item.getTitle())
                .setText(R.id.mTvMoney, String.format("%.2f", item.getMoney()))
                .setText(R.id.mTvTime, item.getCreateTime());
    }
}
