/*
 * Integer type codes for SMS verification requests and banner queries; values repeat across the
 * two groups.
 */
package com.cyrovan.LiveShopping.constants;

public interface TypeConstant {
    /**
     * 发送验证码，类型
     * 注册账号
     */
    int SMS_TYPE_REGISTERED = 1;
    /**
     * 发送验证码，类型
     * 修改密码
     */
    int SMS_TYPE_MODIFY_PASSWORD = 2;
    int BANNER_TYPE_HOME = 1;
    int BANNER_TYPE_SHOP = 2;
}
