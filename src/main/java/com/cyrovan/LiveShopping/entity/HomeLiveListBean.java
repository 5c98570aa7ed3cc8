/*
 * One page of room records. Each record combines room fields (number, title, image, viewer count),
 * streamer fields (id, name, image, follow flag) and one goods entry's id, name, logo and price.
 */
package com.cyrovan.LiveShopping.entity;

import java.util.List;

/**
 * 直播间列表 (app/index/goodsList, getCategoryGoods), one page.
 */
public class HomeLiveListBean {
    private List<RecordsBean> records;

    public List<RecordsBean> getRecords() {
        return records;
    }

    public static class RecordsBean {
        private String number; // 直播间号
        private int liveUserId;
        private String title;
        private String img;
        private String name;
        private String imgPath;
        private int num; // 观看人数
        private int isKeep;
        /**
         * The goods fields describe a single goods item per record, not a list.
         */
        private int goodsId;
        private String goodsName;
        private String goodsLogo;
        private double goodsPrice;
        /**
         * A string code, so compare it with string equality.
         */
        private String isPay; // "0" "1"
        /**
         * Kept as a string; no format is enforced here.
         */
        private String liveTime;

        public String getNumber() {
            return number;
        }

        public int getLiveUserId() {
            return liveUserId;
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

        public int getNum() {
            return num;
        }

        public int getIsKeep() {
            return isKeep;
        }

        public int getGoodsId() {
            return goodsId;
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

        public String getIsPay() {
            return isPay;
        }

        public String getLiveTime() {
            return liveTime;
        }
    }
}
