/*
 * Supplies the one placeholder row that an XRecyclerViewAdapter shows when it has no data. The
 * adapter calls createHolder, which records the parent's context, inflates the subclass layout and
 * hands the view to the subclass's create. Each time the row is bound, the adapter passes a
 * Throwable through onBindItemData, which stores it before the subclass renders it.
 */
package com.elvatra.mvpframework.view.recyclerView;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

/**
 * 列表没有数据时显示的占位行(加载中、无数据、出错): 子类给出布局和 ViewHolder
 */
public abstract class BaseDefaultHolder {

    protected Context mContext;

    public abstract int getLayout();

    protected abstract ViewHolder create(View view, XRecyclerViewAdapter adapter);

    /**
     * Package-private so that only the adapter creates holders. attachToRoot is false because
     * RecyclerView attaches the row itself.
     */
    ViewHolder createHolder(ViewGroup parent, XRecyclerViewAdapter adapter) {
        mContext = parent.getContext();
        return create(LayoutInflater.from(mContext).inflate(getLayout(), parent, false), adapter);
    }

    /**
     * itemData: null 为无数据, message 为 "isFirst" 的为首次加载中, 其他为加载失败的原因
     */
    public abstract class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        protected Throwable itemData;
        protected final XRecyclerViewAdapter adapter;

        public ViewHolder(View view, XRecyclerViewAdapter adapter) {
            super(view);
            this.adapter = adapter;
            initView(view);
        }

        protected abstract void initView(View view);

        protected abstract void onBindData(Throwable itemData);

        /**
         * The value is stored first, so subclass click handlers can read the state that was bound
         * last.
         */
        public void onBindItemData(Throwable itemData) {
            this.itemData = itemData;
            onBindData(itemData);
        }

        protected View findViewById(int id) {
            return itemView.findViewById(id);
        }
    }
}
