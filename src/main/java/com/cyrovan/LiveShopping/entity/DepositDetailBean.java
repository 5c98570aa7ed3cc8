/*
 * Same fields as DepositBean plus a string id and a remark. There is no inheritance between the
 * two classes.
 */
package com.cyrovan.LiveShopping.entity;

/**
 * 保证金详情
 */
public class DepositDetailBean {
    private String id;
    private String title;
    private double money;
    private String createTime;
    private String status;
    private String remark;

    public String getId() {
        return id;
    }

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

    public String getRemark() {
        return remark;
    }
}
