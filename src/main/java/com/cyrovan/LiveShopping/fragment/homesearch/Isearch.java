package com.cyrovan.LiveShopping.fragment.homesearch;

/**
 * Both search list fragments reload from page 1 on every call.
 */
public interface Isearch {
    /**
     * 搜索
     *
     * @param keyword 关键字
     */
    void searchData(String keyword);

}
