/*
 * Holds three double amounts (money, todayMoney, freezeMoney) and an int count num; all are zero
 * until set, and the setters accept any value, negatives included.
 */
package com.cyrovan.LiveShopping.entity;

public class MerchantOperationBean {
    /**
     * Amounts are doubles, so sums of many values can pick up binary rounding error.
     */
    private double money;
    private double todayMoney;
    private int num;
    private double freezeMoney;

    public double getMoney() {
        return money;
    }

    public void setMoney(double money) {
        this.money = money;
    }

    public double getTodayMoney() {
        return todayMoney;
    }

    public void setTodayMoney(double todayMoney) {
        this.todayMoney = todayMoney;
    }

    public int getNum() {
        return num;
    }

    public void setNum(int num) {
        this.num = num;
    }

    public double getFreezeMoney() {
        return freezeMoney;
    }

    public void setFreezeMoney(double freezeMoney) {
        this.freezeMoney = freezeMoney;
    }
}
