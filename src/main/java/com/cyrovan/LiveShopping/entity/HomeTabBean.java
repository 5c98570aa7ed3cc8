/*
 * Bundles the home tabs with an initial room list that reuses HomeLiveListBean's row type, so the
 * same row code can read both.
 */
package com.cyrovan.LiveShopping.entity;

import java.util.List;

/**
 * 首页 tabs and rooms (app/index/index).
 */
public class HomeTabBean {
    private List<CategoryListBean> categoryList;
    /**
     * Same row type as the paged room list.
     */
    private List<HomeLiveListBean.RecordsBean> roomList;

    public List<CategoryListBean> getCategoryList() {
        return categoryList;
    }

    public List<HomeLiveListBean.RecordsBean> getRoomList() {
        return roomList;
    }

    /**
     * Separate from the top-level CategoryListBean: this nested type has a string id and a select
     * flag.
     */
    public static class CategoryListBean {
        private String id;
        private String categoryName;
        /**
         * Callers set this to mark the current tab; nothing here clears the other tabs.
         */
        private boolean select;

        public String getId() {
            return id;
        }

        public String getCategoryName() {
            return categoryName;
        }

        public boolean isSelect() {
            return select;
        }

        public void setSelect(boolean select) {
            this.select = select;
        }
    }
}
