package com.cyrovan.LiveShopping.liveroom.bean;

/**
 * 观众信息, as the live room reports it to its listener.
 */
public class AudienceInfo {
    public String userID;
    public String userName;
    public String userAvatar;

    public AudienceInfo(String userID, String userName, String userAvatar) {
        this.userID = userID;
        this.userName = userName;
        this.userAvatar = userAvatar;
    }
}
