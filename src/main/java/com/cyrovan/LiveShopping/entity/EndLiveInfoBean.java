/*
 * Four read-only int counters for a finished broadcast: keeps, likes, orders and shares. Each is 0
 * until set.
 */
package com.cyrovan.LiveShopping.entity;

/**
 * 结束直播时的统计
 */
public class EndLiveInfoBean {
    private int keepNum;
    private int likeNum;
    private int orderNum;
    private int shareNum;

    public int getKeepNum() {
        return keepNum;
    }

    public int getLikeNum() {
        return likeNum;
    }

    public int getOrderNum() {
        return orderNum;
    }

    public int getShareNum() {
        return shareNum;
    }
}
