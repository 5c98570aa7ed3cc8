/*
 * One page of goods that can be chosen for bringing, each with id, name, logo, price, stock and
 * two int status codes.
 */
package com.cyrovan.LiveShopping.entity;

import java.util.List;

/**
 * 可带货商品 (app/livebring/choseList), one page.
 */
public class BringChoseListBean {
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    /**
     * Only the isBring and status values named in the field comments are given meaning in this
     * class.
     */
    public static class DataBean {
        private int id;
        private String goodsName;
        private String goodsLogo;
        private double goodsPrice;
        /**
         * Stock is an int here, unlike the string stock in AddSpecificationItemBean.
         */
        private int inventory;
        private int isBring; // 1 已带货
        private int status; // 0 审核中

        public int getId() {
            return id;
        }

        public String getGoodsName() {
            return goodsName;
        }

        public String getGoodsLogo() {
            return goodsLogo;
        }

        public double getGoodsPrice() {
            return goodsPrice;
        }

        public int getInventory() {
            return inventory;
        }

        public int getIsBring() {
            return isBring;
        }

        public int getStatus() {
            return status;
        }
    }
}
