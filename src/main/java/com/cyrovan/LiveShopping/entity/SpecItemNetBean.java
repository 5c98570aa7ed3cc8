package com.cyrovan.LiveShopping.entity;

import java.io.Serializable;

/**
 * One entry of a goods specJson: keyName like "颜色:红 尺码:L".
 */
public class SpecItemNetBean implements Serializable {
    private String keyName;
    private double price;
    private int storeCount;

    public String getKeyName() {
        return keyName;
    }

    public double getPrice() {
        return price;
    }

    public int getStoreCount() {
        return storeCount;
    }
}
