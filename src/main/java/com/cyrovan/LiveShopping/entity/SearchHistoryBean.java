/*
 * Read-only holder for one saved search term.
 */
package com.cyrovan.LiveShopping.entity;

/**
 * 搜索历史
 */
public class SearchHistoryBean {
    private String searchName;

    public String getSearchName() {
        return searchName;
    }
}
