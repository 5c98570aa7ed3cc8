/*
 * Puts a RecyclerView with a vertical LinearLayoutManager inside a BGARefreshLayout, which gives
 * the list pull-to-refresh. The list is built in the constructor but is added as a child only in
 * onFinishInflate. setAdapter links the adapter back to this view so that the adapter's onRefresh
 * can start a refresh.
 */
package com.elvatra.mvpframework.view.recyclerView;

import android.content.Context;
import android.util.AttributeSet;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.bingoogolapple.refreshlayout.BGANormalRefreshViewHolder;
import cn.bingoogolapple.refreshlayout.BGARefreshLayout;

/**
 * 下拉刷新、上拉加载更多的列表(BGARefreshLayout 内放一个 RecyclerView), 数据由 XRecyclerViewAdapter 提供
 */
public class XRecyclerView extends BGARefreshLayout {

    private final RecyclerView recyclerView;
    private XRecyclerViewAdapter adapter;

    public XRecyclerView(Context context) {
        this(context, null);
    }

    public XRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        recyclerView = new RecyclerView(context);
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        setRefreshViewHolder(new BGANormalRefreshViewHolder(context, true));
    }

    @Override
    public void onFinishInflate() {
        // onFinishInflate runs only when the view is inflated from XML, so this is the step that
        // adds the list to the layout.
        addView(recyclerView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        super.onFinishInflate();
    }

    public void setAdapter(XRecyclerViewAdapter adapter) {
        this.adapter = adapter;
        // Sets the package-private back-reference that onRefresh uses. A null adapter throws here.
        adapter.xRecyclerView = this;
        recyclerView.setAdapter(adapter);
    }

    public XRecyclerViewAdapter getAdapter() {
        return adapter;
    }

    public RecyclerView getRecyclerView() {
        return recyclerView;
    }
}
