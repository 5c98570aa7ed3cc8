/*
 * Shows balance records as a list, one row per entry with title, amount and creation time.
 */
package com.cyrovan.LiveShopping.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.cyrovan.LiveShopping.R;
import com.cyrovan.LiveShopping.entity.MyBalanceBean;

import java.util.List;

public class AccountBalanceAdapter extends BaseQuickAdapter<MyBalanceBean.ListBean.DataBean, BaseViewHolder> {
    public AccountBalanceAdapter(List<MyBalanceBean.ListBean.DataBean> data) {
        super(R.layout.item_account_balance, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, MyBalanceBean.ListBean.DataBean item) {
        // The amount goes through Double.valueOf and is printed with two decimals, so 12.5 shows
        // as 12.50 and 3.456 as 3.46.
        helper.setText(R.id.mTvTitle, item.getTitle())
                .setText(R.id.mTvMoney, String.format("%.2f", Double.valueOf(item.getMoney())))
                .setText(R.id.mTvTime, item.getCreateTime());
    }
}
