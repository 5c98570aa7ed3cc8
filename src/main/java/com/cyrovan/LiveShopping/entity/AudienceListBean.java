/*
 * One page of audience entries under records. Each entry has int flags for muting and blocking,
 * and setters let callers change those flags on an existing row.
 */
package com.cyrovan.LiveShopping.entity;

import java.util.List;

/**
 * 直播间观众 (app/audience/get_audiences), one page.
 */
public class AudienceListBean {
    private List<DataBean> records;

    public List<DataBean> getRecords() {
        return records;
    }

    public static class DataBean {
        private int id;
        private String audienceName;
        private int forbidWords; // 1 禁言
        private int pullBlack; // 1 拉黑

        public int getId() {
            return id;
        }

        public String getAudienceName() {
            return audienceName;
        }

        public int getForbidWords() {
            return forbidWords;
        }

        /**
         * Changes only this object; nothing in this class sends the change anywhere.
         */
        public void setForbidWords(int forbidWords) {
            this.forbidWords = forbidWords;
        }

        public int getPullBlack() {
            return pullBlack;
        }

        public void setPullBlack(int pullBlack) {
            this.pullBlack = pullBlack;
        }
    }
}
