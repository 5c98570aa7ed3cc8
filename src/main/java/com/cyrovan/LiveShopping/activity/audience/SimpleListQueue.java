package com.cyrovan.LiveShopping.activity.audience;

import java.util.ArrayList;
import java.util.List;

/**
 * 直播间列表: 新的一页加在队尾
 */
public class SimpleListQueue<T> {

    private final List<T> mItems = new ArrayList<>();

    public void addLast(List<T> items) {
        mItems.addAll(items);
    }

    public T get(int index) {
        return mItems.get(index);
    }

    public T remove(int index) {
        return mItems.remove(index);
    }

    public int size() {
        return mItems.size();
    }
}
