package com.cyrovan.LiveShopping.utils.user;

public interface OnGetUserInfoListener {

    /**
     * Single callback through which the UserInfoEntity result is delivered.
     */
    void onResult(UserInfoEntity entity);

}
