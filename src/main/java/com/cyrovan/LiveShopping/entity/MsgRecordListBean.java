/*
 * Read-only holder for one page of user messages, each with an id, a title, content and a creation
 * time kept as the server's string.
 */
package com.cyrovan.LiveShopping.entity;

import java.util.List;

/**
 * 消息 (app/index/userMsg), one page.
 */
public class MsgRecordListBean {
    private List<RecordsBean> records;

    public List<RecordsBean> getRecords() {
        return records;
    }

    public static class RecordsBean {
        private int id;
        private String title;
        private String content;
        /**
         * Kept as a String, so any date formatting or sorting must parse it first.
         */
        private String createTime;

        public int getId() {
            return id;
        }

        public String getTitle() {
            return title;
        }

        public String getContent() {
            return content;
        }

        public String getCreateTime() {
            return createTime;
        }
    }
}
