/*
 * Read-only holder for income detail grouped by day. The outer list has one DataBean per day, and
 * each day holds its own list of ListDTOSBean entries with a time, a text, an amount and a
 * balance.
 */
package com.cyrovan.LiveShopping.entity;

import java.util.List;

/**
 * 收益明细 (app/account/incomeList): one row per day.
 */
public class IncomeListBean {
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {
        private String day;
        /**
         * Entries for this day; no default list is set, so this is null unless filled.
         */
        private List<ListDTOSBean> listDTOS;

        public String getDay() {
            return day;
        }

        public List<ListDTOSBean> getListDTOS() {
            return listDTOS;
        }

        public static class ListDTOSBean {
            private String createTime;
            private String content;
            private double money;
            private double balance;

            public String getCreateTime() {
                return createTime;
            }

            public String getContent() {
                return content;
            }

            public double getMoney() {
                return money;
            }

            public double getBalance() {
                return balance;
            }
        }
    }
}
