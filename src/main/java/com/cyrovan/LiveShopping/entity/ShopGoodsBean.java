/*
 * Holds two int counters, onNum and upNum, both zero until set; nothing here ties one to the
 * other.
 */
package com.cyrovan.LiveShopping.entity;

public class ShopGoodsBean {
    private int onNum;
    private int upNum;

    public int getOnNum() {
        return onNum;
    }

    public void setOnNum(int onNum) {
        this.onNum = onNum;
    }

    public int getUpNum() {
        return upNum;
    }

    public void setUpNum(int upNum) {
        this.upNum = upNum;
    }
}
