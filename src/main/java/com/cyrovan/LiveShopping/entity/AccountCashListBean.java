/*
 * Holds one page of withdrawal records, each with a title, an amount and a creation time, read
 * through getters only.
 */
package com.cyrovan.LiveShopping.entity;

import java.util.List;

/**
 * 提现明细 (app/account/cashList), one page of withdrawals.
 */
public class AccountCashListBean {
    /**
     * Null when unset; passing null to setNewData counts as an empty page.
     */
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {
        private String title;
        private double money;
        private String createTime;

        public String getTitle() {
            return title;
        }

        public double getMoney() {
            return money;
        }

        public String getCreateTime() {
            return createTime;
        }
    }
}
