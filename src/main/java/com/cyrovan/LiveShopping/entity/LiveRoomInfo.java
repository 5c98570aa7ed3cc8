/*
 * Read-only holder for a live room's open flag and its image.
 */
package com.cyrovan.LiveShopping.entity;

/**
 * 直播间信息
 */
public class LiveRoomInfo {
    private int isOpen; // 0 已下播
    private String img;

    public int getIsOpen() {
        return isOpen;
    }

    public String getImg() {
        return img;
    }
}
