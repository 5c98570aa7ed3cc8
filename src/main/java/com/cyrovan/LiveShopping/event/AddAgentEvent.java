/*
 * Mutable event object carrying category and spec choices: a category string, parent and child
 * category names, a flat list of spec items and a map from an Integer key to spec-item lists. The
 * getters return the stored list and map references themselves, so changes a receiver makes to
 * them are seen by anyone else holding the same event.
 */
package com.cyrovan.LiveShopping.event;

import com.cyrovan.LiveShopping.entity.SpecItemBean;

import java.util.List;
import java.util.Map;

public class AddAgentEvent {
    private String goodsCategory;
    private List<SpecItemBean> specItemBeans;
    private String categoryParentName;
    private String categoryChildName;
    /**
     * What the Integer key means is decided by whoever fills the map; nothing here checks it
     * against specItemBeans.
     */
    private Map<Integer,List<SpecItemBean>> specMap;

    public String getGoodsCategory() {
        return goodsCategory;
    }

    public void setGoodsCategory(String goodsCategory) {
        this.goodsCategory = goodsCategory;
    }

    public List<SpecItemBean> getSpecItemBeans() {
        return specItemBeans;
    }

    public void setSpecItemBeans(List<SpecItemBean> specItemBeans) {
        this.specItemBeans = specItemBeans;
    }

    public String getCategoryParentName() {
        return categoryParentName;
    }

    public void setCategoryParentName(String categoryParentName) {
        this.categoryParentName = categoryParentName;
    }

    public String getCategoryChildName() {
        return categoryChildName;
    }

    public void setCategoryChildName(String categoryChildName) {
        this.categoryChildName = categoryChildName;
    }

    public Map<Integer, List<SpecItemBean>> getSpecMap() {
        return specMap;
    }

    public void setSpecMap(Map<Integer, List<SpecItemBean>> specMap) {
        this.specMap = specMap;
    }
}
