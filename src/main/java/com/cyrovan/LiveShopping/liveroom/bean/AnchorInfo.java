package com.cyrovan.LiveShopping.liveroom.bean;

/**
 * 主播信息, as the live room reports it to its listener.
 */
public class AnchorInfo {
    public String userID;
    public String userName;
    public String userAvatar;

    public AnchorInfo(String userID, String userName, String userAvatar) {
        this.userID = userID;
        this.userName = userName;
        this.userAvatar = userAvatar;
    }
}
