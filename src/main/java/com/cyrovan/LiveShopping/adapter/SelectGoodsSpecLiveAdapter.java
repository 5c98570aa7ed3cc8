/*
 * Renders each goods spec as a titled group whose values sit in a nested three-column grid of
 * SelectGoodsSpecItemAdapter. A tap makes the tapped value the only selected one in its group,
 * redraws the grid and posts SelectGoodsSpecLiveEvent on the default EventBus. Since EventBus
 * delivers by event type, only subscribers of that type are told, not those of
 * SelectGoodsSpecEvent.
 */
package com.cyrovan.LiveShopping.adapter;

import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.cyrovan.LiveShopping.R;
import com.cyrovan.LiveShopping.entity.GoodsSpecBean;
import com.cyrovan.LiveShopping.event.SelectGoodsSpecLiveEvent;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class SelectGoodsSpecLiveAdapter extends BaseQuickAdapter<GoodsSpecBean, BaseViewHolder> {

    public SelectGoodsSpecLiveAdapter(List<GoodsSpecBean> data) {
        super(R.layout.item_select_goods_spec, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, GoodsSpecBean item) {
        helper.setText(R.id.mTitleTv,item.getName());
        List<GoodsSpecBean.SpevValueListBean> spevValueList = item.getSpevValueList();
        RecyclerView recyclerView = helper.getView(R.id.mRecyclerView);
        // The grid and its child adapter are rebuilt on every bind, so a recycled row never shows
        // another spec's values.
        recyclerView.setLayoutManager(new GridLayoutManager(mContext,3));
        SelectGoodsSpecItemAdapter selectGoodsSpecItemAdapter = new SelectGoodsSpecItemAdapter(spevValueList);
        recyclerView.setAdapter(selectGoodsSpecItemAdapter);

        selectGoodsSpecItemAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Exactly one value ends selected: with values 0 to 3 and position 2 tapped, value
                // 2 is set true and values 0, 1 and 3 false.
                for (int i = 0; i < spevValueList.size(); i++) {
                    GoodsSpecBean.SpevValueListBean spevValueListBean = spevValueList.get(i);
                    if(i==position){
                        spevValueListBean.setSelect(true);
                    }else{
                        spevValueListBean.setSelect(false);
                    }
                }
                // The event carries no data; subscribers must read the select flags from the spec
                // beans, which are already updated by the loop above.
                EventBus.getDefault().post(new SelectGoodsSpecLiveEvent());
                adapter.notifyDataSetChanged();
            }
        });
    }


}
