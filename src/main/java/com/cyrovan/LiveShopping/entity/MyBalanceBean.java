/*
 * Read-only holder for the current balance and its change history. The history rows sit one level
 * deeper, so callers reach them through getList().getData().
 */
package com.cyrovan.LiveShopping.entity;

import java.util.List;

/**
 * 余额 and its history; the rows sit under list.data.
 */
public class MyBalanceBean {
    private double money;
    private ListBean list;

    public double getMoney() {
        return money;
    }

    public ListBean getList() {
        return list;
    }

    public static class ListBean {
        private List<DataBean> data;

        public List<DataBean> getData() {
            return data;
        }

        public static class DataBean {
            private String title;
            /**
             * An amount for one history row, separate from the top-level money field.
             */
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
}
