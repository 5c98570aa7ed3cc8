/*
 * Read-only record of one past broadcast: title, video URL, start and end times, goods logo, play
 * count and goods count.
 */
package com.cyrovan.LiveShopping.entity;

/**
 * 直播回放
 */
public class BackLiveBean {
    private String title;
    private String video_url;
    /**
     * Times stay as strings and are not parsed here.
     */
    private String start_time;
    private String end_time;
    private String goods_logo;
    private int play_num;
    private int num; // 宝贝数

    public String getTitle() {
        return title;
    }

    public String getVideo_url() {
        return video_url;
    }

    public String getStart_time() {
        return start_time;
    }

    public String getEnd_time() {
        return end_time;
    }

    public String getGoods_logo() {
        return goods_logo;
    }

    public int getPlay_num() {
        return play_num;
    }

    public int getNum() {
        return num;
    }
}
