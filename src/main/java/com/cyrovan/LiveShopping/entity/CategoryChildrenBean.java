/*
 * Read-only category entry with an int id and a display name.
 */
package com.cyrovan.LiveShopping.entity;

/**
 * 二级分类
 */
public class CategoryChildrenBean {
    private int id;
    private String categoryName;

    public int getId() {
        return id;
    }

    public String getCategoryName() {
        return categoryName;
    }
}
