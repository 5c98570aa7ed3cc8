/*
 * One page of followed users or fans, each with id, name, avatar path, room number, live status
 * and a follow flag.
 */
package com.cyrovan.LiveShopping.entity;

import java.util.List;

/**
 * 关注/粉丝 (app/login/keepList), one page.
 */
public class FollowOrFansListBean {
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {
        private int liveUserId;
        private String name;
        private String imgPath;
        private String num; // 直播间号
        /**
         * Boxed, so it can be null. Unboxing it, for example in status != 0, throws
         * NullPointerException when it is null.
         */
        private Integer status; // 非0 直播中
        /**
         * The only mutable field: setIsKeep updates the row in place.
         */
        private int isKeep;

        public int getLiveUserId() {
            return liveUserId;
        }

        public String getName() {
            return name;
        }

        public String getImgPath() {
            return imgPath;
        }

        public String getNum() {
            return num;
        }

        public Integer getStatus() {
            return status;
        }

        public int getIsKeep() {
            return isKeep;
        }

        public void setIsKeep(int isKeep) {
            this.isKeep = isKeep;
        }
    }
}
