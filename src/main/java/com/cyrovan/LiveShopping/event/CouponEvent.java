/*
 * Mutable event carrying a chosen coupon's id and amount, with the order total. Every field has a
 * setter, so the sender fills it field by field.
 */
package com.cyrovan.LiveShopping.event;

/**
 * 选择优惠券: the picked coupon and the order total it was checked against.
 */
public class CouponEvent {
    private int couponId;
    /**
     * Amounts are doubles, and nothing here checks couponMoney against totalMoney.
     */
    private double couponMoney;
    private double totalMoney;

    public int getCouponId() {
        return couponId;
    }

    public void setCouponId(int couponId) {
        this.couponId = couponId;
    }

    public double getCouponMoney() {
        return couponMoney;
    }

    public void setCouponMoney(double couponMoney) {
        this.couponMoney = couponMoney;
    }

    public double getTotalMoney() {
        return totalMoney;
    }

    public void setTotalMoney(double totalMoney) {
        this.totalMoney = totalMoney;
    }
}
