/*
 * Mutable holder for an order awaiting payment. Every field has a setter, and the class is
 * Serializable so it can go into an Intent.
 */
package com.cyrovan.LiveShopping.entity;

import java.io.Serializable;

/**
 * 待支付订单
 */
public class OrderBean implements Serializable {
    private int orderId;
    private String orderNo;
    /**
     * The price is held as a String, not a number, so it must be parsed before any arithmetic.
     */
    private String price;
    private int isMerge;

    public int getOrderId() {
        return orderId;
    }

    public void setOrderId(int orderId) {
        this.orderId = orderId;
    }

    public String getOrderNo() {
        return orderNo;
    }

    public void setOrderNo(String orderNo) {
        this.orderNo = orderNo;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public int getIsMerge() {
        return isMerge;
    }

    public void setIsMerge(int isMerge) {
        this.isMerge = isMerge;
    }
}
