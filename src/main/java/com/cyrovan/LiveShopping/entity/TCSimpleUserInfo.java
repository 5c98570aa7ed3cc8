/*
 * Groups a user's id, nickname and avatar URL in public fields that the constructor sets and
 * callers may reassign.
 */
package com.cyrovan.LiveShopping.entity;

/*
 * 群成员信息：头像，昵称，ID
 */
public class TCSimpleUserInfo {
    public String userid;
    public String nickName;
    public String avatar;

    public TCSimpleUserInfo(String userId, String name, String avatarUrl) {
        this.userid = userId;
        this.nickName = name;
        this.avatar = avatarUrl;
    }
}
