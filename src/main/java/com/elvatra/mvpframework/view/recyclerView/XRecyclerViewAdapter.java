/*
 * Keeps rows in groups keyed by an int type in a SparseArray, whose keys stay sorted, so groups
 * show in ascending type order. A flat position is mapped to its group by subtracting the size of
 * each earlier group. With no rows the count is still one, and that position falls through to
 * TYPE_DEFAULT. The placeholder holder is then bound with a Throwable chosen from the loaded and
 * error fields.
 */
package com.elvatra.mvpframework.view.recyclerView;

import android.util.SparseArray;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

/**
 * XRecyclerView 的适配器: 数据按 type 分组, 依 type 从小到大依次显示; 全部为空时显示一行
 * BaseDefaultHolder(首次加载中、无数据或错误). 子类创建和绑定每种 type 的行
 */
public abstract class XRecyclerViewAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private static final int TYPE_DEFAULT = Integer.MIN_VALUE;
    private final SparseArray<List<Object>> data = new SparseArray<>();
    private final BaseDefaultHolder defaultHolder;
    private Throwable error;
    private boolean loaded;
    XRecyclerView xRecyclerView;

    public XRecyclerViewAdapter() {
        this(new DefaultHolder());
    }

    public XRecyclerViewAdapter(BaseDefaultHolder defaultHolder) {
        this.defaultHolder = defaultHolder;
    }

    protected abstract RecyclerView.ViewHolder onCreateItemHolder(ViewGroup parent, int type);

    protected abstract void onBindItem(RecyclerView.ViewHolder holder, int type, Object item);

    /**
     * 替换 type 组的数据; list 为 null 时清空
     */
    @SuppressWarnings("unchecked")
    public void setData(int type, List list) {
        // Stores a copy, so later changes to the caller's list don't reach the rows. A null list
        // leaves an empty group.
        data.put(type, list == null ? new ArrayList<>() : new ArrayList<Object>(list));
        error = null;
        loaded = true;
        notifyDataSetChanged();
    }

    @SuppressWarnings("unchecked")
    public void addDataAll(int type, List list) {
        if (list == null) {
            return;
        }
        // A type seen for the first time goes through setData, which also clears the error and
        // sets loaded. Appending to an existing group changes neither.
        List<Object> group = data.get(type);
        if (group == null) {
            setData(type, list);
            return;
        }
        group.addAll(list);
        notifyDataSetChanged();
    }

    /**
     * 加载失败: 已有数据时保留数据, 否则占位行显示错误
     */
    public void onError(Throwable e) {
        loaded = true;
        // The error is kept only when there are no rows, so the placeholder can show it. When rows
        // exist the error is discarded and the rows stay.
        if (getDataCount() == 0) {
            error = e;
            notifyDataSetChanged();
        }
    }

    /**
     * 重新加载(占位行的重试按钮)
     */
    public void onRefresh() {
        if (xRecyclerView != null) {
            xRecyclerView.beginRefreshing();
        }
    }

    private int getDataCount() {
        int count = 0;
        for (int i = 0; i < data.size(); i++) {
            count += data.valueAt(i).size();
        }
        return count;
    }

    @Override
    public int getItemCount() {
        return Math.max(1, getDataCount());
    }

    @Override
    public int getItemViewType(int position) {
        // Example: keys 1 and 5 with sizes 2 and 3. Position 3 is not below 2, so it drops to 1; 1
        // is below 3, so type 5 is returned. getItem walks the groups the same way.
        for (int i = 0; i < data.size(); i++) {
            int size = data.valueAt(i).size();
            if (position < size) {
                return data.keyAt(i);
            }
            position -= size;
        }
        return TYPE_DEFAULT;
    }

    private Object getItem(int position) {
        for (int i = 0; i < data.size(); i++) {
            List<Object> group = data.valueAt(i);
            if (position < group.size()) {
                return group.get(position);
            }
            position -= group.size();
        }
        return null;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        if (viewType == TYPE_DEFAULT) {
            return defaultHolder.createHolder(parent, this);
        }
        return onCreateItemHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // Before any setData or onError, the placeholder gets the "isFirst" marker. After that it
        // gets null after an empty load, or the stored error after a failure.
        if (holder instanceof BaseDefaultHolder.ViewHolder) {
            ((BaseDefaultHolder.ViewHolder) holder).onBindItemData(loaded ? error : new Throwable("isFirst"));
        } else {
            onBindItem(holder, getItemViewType(position), getItem(position));
        }
    }
}
