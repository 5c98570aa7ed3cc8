/*
 * One spec combination with its price and stock. keyName is fixed at construction, while price and
 * stock can be changed afterwards.
 */
package com.cyrovan.LiveShopping.entity;

import java.io.Serializable;

/**
 * One spec combination with its price and stock, e.g. keyName "颜色:红 尺码:L".
 */
public class AddSpecificationItemBean implements Serializable {
    private String keyName;
    /**
     * Price and stock are kept as text, so callers must parse them before doing arithmetic; a
     * non-numeric value fails at that parse.
     */
    private String price;
    private String storeCount;

    public AddSpecificationItemBean(String keyName, String price, String storeCount) {
        this.keyName = keyName;
        this.price = price;
        this.storeCount = storeCount;
    }

    public String getKeyName() {
        return keyName;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public String getStoreCount() {
        return storeCount;
    }

    public void setStoreCount(String storeCount) {
        this.storeCount = storeCount;
    }
}
