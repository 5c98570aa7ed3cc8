/*
 * Shows income records grouped by day. Each row sets its day label and hosts a nested RecyclerView
 * whose IncomeSubDetailsAdapter lists the entries of that day from getListDTOS.
 */
package com.cyrovan.LiveShopping.adapter;

import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.cyrovan.LiveShopping.R;
import com.cyrovan.LiveShopping.entity.IncomeListBean;

import java.util.List;

/**
 * 收益明细 列表的适配器
 */

public class IncomeDetailsAdapter extends BaseQuickAdapter<IncomeListBean.DataBean, BaseViewHolder> {

    public IncomeDetailsAdapter(List<IncomeListBean.DataBean> data) {
        super(R.layout.item_income_details, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, IncomeListBean.DataBean item) {

        View mLine = helper.getView(R.id.mLine);
        LinearLayout mTimeDateLayout = helper.getView(R.id.mTimeDateLl);

        helper.setText(R.id.mTvDay, item.getDay());

        RecyclerView mRecyclerView = helper.getView(R.id.mRecyclerView);
        List<IncomeListBean.DataBean.ListDTOSBean> dtos = item.getListDTOS();
        // A new inner adapter and a vertical LinearLayoutManager are made on every bind, so a
        // recycled row drops the previous day's list and shows only this item's entries. mContext
        // is the context kept by BaseQuickAdapter.
        IncomeSubDetailsAdapter adapter = new IncomeSubDetailsAdapter(dtos);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        mRecyclerView.setAdapter(adapter);
    }
}
