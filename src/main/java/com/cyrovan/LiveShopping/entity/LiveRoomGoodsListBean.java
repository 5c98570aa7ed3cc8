/*
 * Read-only holder for the goods of a live room plus a cart count. ListBean rows implement
 * Serializable, so a single row can go into an Intent or Bundle; the outer wrapper does not.
 */
package com.cyrovan.LiveShopping.entity;

import java.io.Serializable;
import java.util.List;

/**
 * 直播间商品 and the cart count.
 */
public class LiveRoomGoodsListBean {
    private List<ListBean> list;
    /**
     * A primitive int, so it reads 0 if it is never set, never null.
     */
    private int carNum;

    public List<ListBean> getList() {
        return list;
    }

    public int getCarNum() {
        return carNum;
    }

    public static class ListBean implements Serializable {
        private String id;
        private String goodsName;
        private String goodsLogo;
        private double goodsPrice;
        private int inventory;
        private int type;
        private String anchorUserId;

        public String getId() {
            return id;
        }

        public String getGoodsName() {
            return goodsName;
        }

        public String getGoodsLogo() {
            return goodsLogo;
        }

        public double getGoodsPrice() {
            return goodsPrice;
        }

        public int getInventory() {
            return inventory;
        }

        public int getType() {
            return type;
        }

        public String getAnchorUserId() {
            return anchorUserId;
        }
    }
}
