/*
 * Read-only holder for one page of live-room search results. Each RecordsBean row mixes room
 * fields with one goods item's name, logo and price.
 */
package com.cyrovan.LiveShopping.entity;

import java.util.List;

/**
 * 直播间搜索 (app/live/selectRoom), one page.
 */
public class LiveHomeInfoBean {
    private List<RecordsBean> records;

    public List<RecordsBean> getRecords() {
        return records;
    }

    public static class RecordsBean {
        private String number;
        private String title;
        private String img;
        private String name;
        private String imgPath;
        /**
         * num is a boxed Integer, unlike the other numeric fields, so it can be null, and unboxing
         * it without a check throws NullPointerException.
         */
        private Integer num;
        private String goodsName;
        private String goodsLogo;
        private double goodsPrice;

        public String getNumber() {
            return number;
        }

        public String getTitle() {
            return title;
        }

        public String getImg() {
            return img;
        }

        public String getName() {
            return name;
        }

        public String getImgPath() {
            return imgPath;
        }

        public Integer getNum() {
            return num;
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
    }
}
