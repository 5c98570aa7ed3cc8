/*
 * One page of brought goods, each with its own row id plus the goods' id, name, logo, price, stock
 * and two int flags.
 */
package com.cyrovan.LiveShopping.entity;

import java.util.List;

/**
 * 带货商品 (app/livebring/list, areaBringList), one page.
 */
public class BringGoodsBean {
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {
        /**
         * id is this row's id and goodsId is the goods it refers to; they are separate fields.
         */
        private int id;
        private int goodsId;
        private String goodsName;
        private String goodsLogo;
        private double goodsPrice;
        private int inventory;
        /**
         * Plain int flag; no value is named for it in this class.
         */
        private int isBring;
        private int isTop; // 1 置顶中

        public int getId() {
            return id;
        }

        public int getGoodsId() {
            return goodsId;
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

        public int getIsTop() {
            return isTop;
        }
    }
}
