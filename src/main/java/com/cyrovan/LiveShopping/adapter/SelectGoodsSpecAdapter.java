/*
 * Renders each goods spec as a titled group whose values appear in a nested three-column grid
 * driven by SelectGoodsSpecItemAdapter. A tap on a value makes it the only selected one in its
 * group, posts a SelectGoodsSpecEvent on the default EventBus, then redraws the grid. The
 * selection lives in the SpevValueListBean objects themselves, so subscribers can read the choice
 * from the shared beans and it survives rebinding.
 */
package com.cyrovan.LiveShopping.adapter;

import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.cyrovan.LiveShopping.R;
import com.cyrovan.LiveShopping.entity.GoodsSpecBean;
import com.cyrovan.LiveShopping.event.SelectGoodsSpecEvent;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class SelectGoodsSpecAdapter extends BaseQuickAdapter<GoodsSpecBean, BaseViewHolder> {

    public SelectGoodsSpecAdapter(List<GoodsSpecBean> data) {
        super(R.layout.item_select_goods_spec, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, GoodsSpecBean item) {
        helper.setText(R.id.mTitleTv,item.getName());
        List<GoodsSpecBean.SpevValueListBean> spevValueList = item.getSpevValueList();
        RecyclerView recyclerView = helper.getView(R.id.mRecyclerView);
        // A new layout manager and child adapter are made on every bind, so a recycled row shows
        // only the current spec's values.
        recyclerView.setLayoutManager(new GridLayoutManager(mContext,3));
        SelectGoodsSpecItemAdapter selectGoodsSpecItemAdapter = new SelectGoodsSpecItemAdapter(spevValueList);
        recyclerView.setAdapter(selectGoodsSpecItemAdapter);

        selectGoodsSpecItemAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Single choice per group: with three values and position 1 tapped, value 1
                // becomes selected and values 0 and 2 are cleared.
                for (int i = 0; i < spevValueList.size(); i++) {
                    GoodsSpecBean.SpevValueListBean spevValueListBean = spevValueList.get(i);
                    if(i==position){
                        spevValueListBean.setSelect(true);
                    }else{
                        spevValueListBean.setSelect(false);
                    }
                }
                EventBus.getDefault().post(new SelectGoodsSpecEvent());
                adapter.notifyDataSetChanged();
            }
        });
    }


}
