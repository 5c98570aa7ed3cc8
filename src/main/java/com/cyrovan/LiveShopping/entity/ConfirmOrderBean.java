/*
 * Holds an order being confirmed: shipping details, item count, total amount, shipping fee and the
 * goods lines. The address fields have setters so a chosen address can be written into the object;
 * the totals and lines are read-only. It is Serializable, as is its line type, so the whole object
 * can go into an Intent or a Bundle.
 */
package com.cyrovan.LiveShopping.entity;

import java.io.Serializable;
import java.util.List;

/**
 * 确认订单 (app/order/confirmOrder)
 */
public class ConfirmOrderBean implements Serializable {
    /**
     * Tells whether an address is present. The accessors are named isIsAddress and setIsAddress.
     */
    private boolean isAddress;
    private String consignee;
    private String phoneNumber;
    private String area;
    private String address;
    private int total;
    /**
     * The total amount is a string while express is a double, so combining them needs a parse.
     */
    private String totalMoney;
    private double express;
    private List<OrderGoodsDTOSBean> orderGoodsDTOS;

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

    public int getTotal() {
        return total;
    }

    public String getTotalMoney() {
        return totalMoney;
    }

    public double getExpress() {
        return express;
    }

    public List<OrderGoodsDTOSBean> getOrderGoodsDTOS() {
        return orderGoodsDTOS;
    }

    /**
     * One goods line of the order, read-only.
     */
    public static class OrderGoodsDTOSBean implements Serializable {
        private String goodsName;
        private String goodsLogo;
        private String keyName;
        /**
         * Price and quantity arrive as strings; parse both before multiplying.
         */
        private String goodsPrice;
        private String num;
        /**
         * Each line carries its own express value besides the order-level one.
         */
        private double express;

        public String getGoodsName() {
            return goodsName;
        }

        public String getGoodsLogo() {
            return goodsLogo;
        }

        public String getKeyName() {
            return keyName;
        }

        public String getGoodsPrice() {
            return goodsPrice;
        }

        public String getNum() {
            return num;
        }

        public double getExpress() {
            return express;
        }
    }
}
