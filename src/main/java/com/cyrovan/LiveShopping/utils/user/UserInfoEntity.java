/*
 * Plain data holder for the logged-in user. The five IUserInfo properties have getters and
 * setters. Every other property has only a getter, so nothing in this class changes them after the
 * object is filled. PublicUtils.getUserInfo passes a fetched instance to X.user().setUserInfo.
 */
package com.cyrovan.LiveShopping.utils.user;

import com.elvatra.mvpframework.model.IUserInfo;

/**
 * 登录用户信息. The IUserInfo part (uid, token, type, userName, phone) is what the framework stores;
 * the rest is what the screens read: profile, anchor/merchant state, room number and counters.
 */
public class UserInfoEntity implements IUserInfo {
    private String uid;
    private String token;
    private String type; // 用户类型
    private String userName;
    private String phone;
    private String name; // 昵称
    private String imgPath; // 头像
    private String userSig; // 即时通信签名
    private String num; // 直播间号
    /**
     * This field is an Integer, not an int, so it is null when not set; unboxing getLevel() into
     * an int would then throw a NullPointerException.
     */
    private Integer level;
    /**
     * Primitive int fields read as 0 when they were never set.
     */
    private int isPackage;
    /**
     * The flag fields are strings, so compare them by value, for example
     * "1".equals(getIsAnchor()); == can fail for equal text.
     */
    private String isAnchor; // "1" 主播
    private String anchorStatus; // 主播认证状态
    private String anchorId;
    private String isMerchant; // "1" 商家
    private String merchantStatus; // 商家入驻状态
    private String merchantId;
    private String isDeposit; // "1" 已交保证金
    private int keepNum; // 关注数
    private int fansNum;
    private int audienceNum; // 在看人数
    private int isLive; // 0 未开播

    @Override
    public String getUid() {
        return uid;
    }

    @Override
    public void setUid(String uid) {
        this.uid = uid;
    }

    @Override
    public String getToken() {
        return token;
    }

    @Override
    public void setToken(String token) {
        this.token = token;
    }

    @Override
    public String getType() {
        return type;
    }

    @Override
    public void setType(String type) {
        this.type = type;
    }

    @Override
    public String getUserName() {
        return userName;
    }

    @Override
    public void setUserName(String userName) {
        this.userName = userName;
    }

    @Override
    public String getPhone() {
        return phone;
    }

    @Override
    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getName() {
        return name;
    }

    public String getImgPath() {
        return imgPath;
    }

    public String getUserSig() {
        return userSig;
    }

    public String getNum() {
        return num;
    }

    public Integer getLevel() {
        return level;
    }

    public int getIsPackage() {
        return isPackage;
    }

    public String getIsAnchor() {
        return isAnchor;
    }

    public String getAnchorStatus() {
        return anchorStatus;
    }

    public String getAnchorId() {
        return anchorId;
    }

    public String getIsMerchant() {
        return isMerchant;
    }

    public String getMerchantStatus() {
        return merchantStatus;
    }

    public String getMerchantId() {
        return merchantId;
    }

    public String getIsDeposit() {
        return isDeposit;
    }

    public int getKeepNum() {
        return keepNum;
    }

    public int getFansNum() {
        return fansNum;
    }

    public int getAudienceNum() {
        return audienceNum;
    }

    public int getIsLive() {
        return isLive;
    }
}
