/*
 * Generic over the item type; exposes totals and items only, with no setters.
 */
package com.elvatra.mvpframework.model;

import java.util.List;

/**
 * 分页数据: 总页数和当前页的列表
 */
public interface IPage<T> {
    int getTotalPage();

    List<T> getData();
}
