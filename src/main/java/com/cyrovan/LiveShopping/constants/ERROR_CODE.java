package com.cyrovan.LiveShopping.constants;

/**
 * 功能：接口错误码
 */
public interface ERROR_CODE {

    /***
     * 正确
     */
    int SUCCESSFUL = 200;


    /**
     * token 失效
     */
    int AUTH_INVALID = 401;
}
