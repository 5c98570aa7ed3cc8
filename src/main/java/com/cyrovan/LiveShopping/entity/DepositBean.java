/*
 * Read-only deposit record with title, amount, creation time and a status kept as a string.
 */
package com.cyrovan.LiveShopping.entity;

/**
 * 保证金
 */
public class DepositBean {
    private String title;
    private double money;
    private String createTime;
    /**
     * Compare with string equality, not as an int.
     */
    private String status; // "0" "1" "2"

    public String getTitle() {
        return title;
    }

    public double getMoney() {
        return money;
    }

    public String getCreateTime() {
        return createTime;
    }

    public String getStatus() {
        return status;
    }
}
