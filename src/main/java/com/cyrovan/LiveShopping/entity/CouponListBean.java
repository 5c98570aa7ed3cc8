/*
 * One page of the user's coupons, each with id, name, amount, threshold, validity window and a
 * status code.
 */
package com.cyrovan.LiveShopping.entity;

import java.util.List;

/**
 * 我的优惠券 (app/coupon/mylist), one page.
 */
public class CouponListBean {
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {
        private int couponId;
        private String name;
        /**
         * Face value as a double. It is not checked against useLimit anywhere in this class.
         */
        private double money;
        private double useLimit; // 满多少可用
        /**
         * The validity window stays as two strings and is not parsed here.
         */
        private String beginTime;
        private String endTime;
        private int status; // 0 未使用

        public int getCouponId() {
            return couponId;
        }

        public String getName() {
            return name;
        }

        public double getMoney() {
            return money;
        }

        public double getUseLimit() {
            return useLimit;
        }

        public String getBeginTime() {
            return beginTime;
        }

        public String getEndTime() {
            return endTime;
        }

        public int getStatus() {
            return status;
        }
    }
}
