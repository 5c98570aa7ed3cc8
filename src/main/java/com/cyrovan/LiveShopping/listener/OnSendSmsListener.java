/*
 * A single no-argument callback for a sent SMS code.
 */
package com.cyrovan.LiveShopping.listener;

/**
 * 验证码已发送
 */
public interface OnSendSmsListener {
    void onSendSuccess();
}
