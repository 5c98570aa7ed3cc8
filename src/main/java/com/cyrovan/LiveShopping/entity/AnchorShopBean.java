/*
 * Wraps a page of shop goods two levels deep. Callers reach the rows through getList().getData(),
 * and either step is null when unset.
 */
package com.cyrovan.LiveShopping.entity;

import java.util.List;

/**
 * 主播店铺商品 (app/merchant/getPageList): the rows sit under list.data.
 */
public class AnchorShopBean {
    private ListBean list;

    public ListBean getList() {
        return list;
    }

    /**
     * Middle layer that holds only the row list.
     */
    public static class ListBean {
        private List<DataBean> data;

        public List<DataBean> getData() {
            return data;
        }

        /**
         * One goods row: id, name, logo, description, current price and the second price
         * goodsOrgprice, with both prices as doubles.
         */
        public static class DataBean {
            private int id;
            private String goodsName;
            private String goodsLogo;
            private String des;
            private double goodsPrice;
            private double goodsOrgprice;

            public int getId() {
                return id;
            }

            public String getGoodsName() {
                return goodsName;
            }

            public String getGoodsLogo() {
                return goodsLogo;
            }

            public String getDes() {
                return des;
            }

            public double getGoodsPrice() {
                return goodsPrice;
            }

            public double getGoodsOrgprice() {
                return goodsOrgprice;
            }
        }
    }
}
