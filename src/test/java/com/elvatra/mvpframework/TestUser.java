/*
 * An IUserInfo bean with five string fields, handed to X.init as the user class; the two-argument
 * constructor sets only uid and token, as the login-state test needs.
 */
package com.elvatra.mvpframework;

import com.elvatra.mvpframework.model.IUserInfo;

/** 测试用的登录用户 */
public class TestUser implements IUserInfo {
    String uid, token, type, userName, phone;

    public TestUser() {
    }

    /**
     * Package-private, so only tests in this package build partial users with it.
     */
    TestUser(String uid, String token) {
        this.uid = uid;
        this.token = token;
    }

    public String getUid() { return uid; }
    public String getToken() { return token; }
    public String getType() { return type; }
    public String getUserName() { return userName; }
    public String getPhone() { return phone; }
    public void setUid(String uid) { this.uid = uid; }
    public void setToken(String token) { this.token = token; }
    public void setType(String type) { this.type = type; }
    public void setUserName(String userName) { this.userName = userName; }
    public void setPhone(String phone) { this.phone = phone; }
}
