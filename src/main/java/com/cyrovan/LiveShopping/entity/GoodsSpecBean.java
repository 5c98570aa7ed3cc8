/*
 * One spec name with its selectable values. Each value has an id, a label and a select flag that
 * callers can toggle.
 */
package com.cyrovan.LiveShopping.entity;

import java.util.List;

/**
 * 商品规格: a spec name and its values.
 */
public class GoodsSpecBean {
    private String name;
    private List<SpevValueListBean> spevValueList;

    public String getName() {
        return name;
    }

    public List<SpevValueListBean> getSpevValueList() {
        return spevValueList;
    }

    /**
     * One value of the spec.
     */
    public static class SpevValueListBean {
        private int id;
        private String item;
        /**
         * Per-value flag. Nothing here limits a spec to one selected value.
         */
        private boolean select;

        public int getId() {
            return id;
        }

        public String getItem() {
            return item;
        }

        public boolean isSelect() {
            return select;
        }

        public void setSelect(boolean select) {
            this.select = select;
        }
    }
}
