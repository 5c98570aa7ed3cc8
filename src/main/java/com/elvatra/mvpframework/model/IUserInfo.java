/*
 * Contract for a user record: uid, token, type, user name and phone, each with a getter and a
 * setter.
 */
package com.elvatra.mvpframework.model;

public interface IUserInfo {
    String getUid();

    String getToken();

    String getType();

    String getUserName();

    String getPhone();

    void setUid(String uid);

    void setToken(String token);

    void setType(String type);

    void setUserName(String userName);

    void setPhone(String phone);

}
