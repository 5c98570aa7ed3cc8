/*
 * One page of the seller's own goods, each with id, name, logo, price, stock and sales count.
 */
package com.cyrovan.LiveShopping.entity;

import java.util.List;

/**
 * 商品管理 (app/merchant/getMyPageList), one page.
 */
public class GoodsAdminBean {
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {
        private int id;
        private String goodsName;
        private String goodsLogo;
        private double goodsPrice;
        /**
         * Stock and sales are ints, so a count never carries a fraction.
         */
        private int inventory;
        /**
         * Sales is read-only here, like every field in this row.
         */
        private int sales;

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

        public int getSales() {
            return sales;
        }
    }
}
