/*
 * Holds the confirm-order data for a cart checkout: address fields, the overall money and freight,
 * and the goods grouped per shop. Every level, down to the innermost goods line, is Serializable,
 * so the whole tree can go into an Intent or Bundle. Only the address fields have setters; the
 * totals and goods are read-only.
 */
package com.cyrovan.LiveShopping.entity;

import java.io.Serializable;
import java.util.List;

/**
 * 购物车确认订单 (app/order/getOrder)
 */
public class ShopConfirmOrderBean implements Serializable {
    /**
     * The field itself starts with "is", which is why its accessors are named isIsAddress and
     * setIsAddress.
     */
    private boolean isAddress;
    private String consignee;
    private String phoneNumber;
    /**
     * area and address are kept as two strings, and nothing here joins them.
     */
    private String area;
    private String address;
    /**
     * The overall total and freight; no method here derives them from the per-shop totalPrice or
     * totalFare values.
     */
    private double totalMoney;
    private double express;
    private List<OrderGoodsDTOSBeanX> orderGoodsDTOS;

    public boolean isIsAddress() {
        return isAddress;
    }

    public void setIsAddress(boolean isAddress) {
        this.isAddress = isAddress;
    }

    public String getConsignee() {
        return consignee;
    }

    public void setConsignee(String consignee) {
        this.consignee = consignee;
    }

    public String getPhoneNumber() {
        return phoneNumber;
    }

    public void setPhoneNumber(String phoneNumber) {
        this.phoneNumber = phoneNumber;
    }

    public String getArea() {
        return area;
    }

    public void setArea(String area) {
        this.area = area;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public double getTotalMoney() {
        return totalMoney;
    }

    public double getExpress() {
        return express;
    }

    public List<OrderGoodsDTOSBeanX> getOrderGoodsDTOS() {
        return orderGoodsDTOS;
    }

    /**
     * One shop group.
     */
    public static class OrderGoodsDTOSBeanX implements Serializable {
        private String name;
        private String imgPath;
        private int type; // 0 自营
        /**
         * Per-shop freight, goods total and item count; they come as loaded and are not recomputed
         * from the lines.
         */
        private double totalFare;
        private double totalPrice;
        private int goodsTotalNum;
        /**
         * Same field name as the outer list but a different element type: here each entry is one
         * goods line of this shop.
         */
        private List<OrderGoodsDTOSBean> orderGoodsDTOS;

        public String getName() {
            return name;
        }

        public String getImgPath() {
            return imgPath;
        }

        public int getType() {
            return type;
        }

        public double getTotalFare() {
            return totalFare;
        }

        public double getTotalPrice() {
            return totalPrice;
        }

        public int getGoodsTotalNum() {
            return goodsTotalNum;
        }

        public List<OrderGoodsDTOSBean> getOrderGoodsDTOS() {
            return orderGoodsDTOS;
        }

        /**
         * Every nested level implements Serializable; a field holding a non-serializable type
         * would make serializing the whole tree fail.
         */
        public static class OrderGoodsDTOSBean implements Serializable {
            private String goodsName;
            private String goodsLogo;
            private String keyName;
            private double goodsPrice;
            private int num;

            public String getGoodsName() {
                return goodsName;
            }

            public String getGoodsLogo() {
                return goodsLogo;
            }

            public String getKeyName() {
                return keyName;
            }

            public double getGoodsPrice() {
                return goodsPrice;
            }

            public int getNum() {
                return num;
            }
        }
    }
}
