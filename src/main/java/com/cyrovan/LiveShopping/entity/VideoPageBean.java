/*
 * Read-only holder for a swipeable feed of live rooms: a top-level count plus one GoodsDtListBean
 * per room, with its number, user id, title, cover, play URL and viewer count.
 */
package com.cyrovan.LiveShopping.entity;

import java.util.List;

/**
 * 可滑动的直播间 (app/index/videoPage).
 */
public class VideoPageBean {
    /**
     * This top-level num is separate from the per-room viewer num below.
     */
    private int num;
    private List<GoodsDtListBean> goodsDtList;

    public int getNum() {
        return num;
    }

    public List<GoodsDtListBean> getGoodsDtList() {
        return goodsDtList;
    }

    public static class GoodsDtListBean {
        private String number;
        private int liveUserId;
        private String title;
        private String name;
        private String img;
        /**
         * The stream address to hand to the player; it may be null if never filled.
         */
        private String playUrl;
        private int num; // 观众数
        private int isKeep;

        public String getNumber() {
            return number;
        }

        public int getLiveUserId() {
            return liveUserId;
        }

        public String getTitle() {
            return title;
        }

        public String getName() {
            return name;
        }

        public String getImg() {
            return img;
        }

        public String getPlayUrl() {
            return playUrl;
        }

        public int getNum() {
            return num;
        }

        public int getIsKeep() {
            return isKeep;
        }
    }
}
