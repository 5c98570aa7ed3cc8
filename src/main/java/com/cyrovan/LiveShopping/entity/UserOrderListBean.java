/*
 * Read-only holder for one page of orders, shared by two order-list requests. Each row carries one
 * goods item's name, logo, price and count, along with order-level totals, a creation time, and
 * status and merge flags.
 */
package com.cyrovan.LiveShopping.entity;

import java.util.List;

/**
 * 订单列表 (getOrderList, getMyOrderList), one page.
 */
public class UserOrderListBean {
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {
        private int id;
        private String orderNo;
        /**
         * orderType, type and isMerge are bare ints, and this class defines none of their codes.
         */
        private int orderType;
        private int type;
        private int isMerge;
        private String userName;
        private String goodsName;
        private String goodsLogo;
        private double goodsPrice;
        /**
         * goodsNum and total are separate counts, and neither is derived from the other here.
         */
        private int goodsNum;
        private int total;
        /**
         * totalMoney and express are kept apart, and nothing here sums them.
         */
        private double totalMoney;
        private double express;
        private String createTime;

        public int getId() {
            return id;
        }

        public String getOrderNo() {
            return orderNo;
        }

        public int getOrderType() {
            return orderType;
        }

        public int getType() {
            return type;
        }

        public int getIsMerge() {
            return isMerge;
        }

        public String getUserName() {
            return userName;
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

        public int getGoodsNum() {
            return goodsNum;
        }

        public int getTotal() {
            return total;
        }

        public double getTotalMoney() {
            return totalMoney;
        }

        public double getExpress() {
            return express;
        }

        public String getCreateTime() {
            return createTime;
        }
    }
}
