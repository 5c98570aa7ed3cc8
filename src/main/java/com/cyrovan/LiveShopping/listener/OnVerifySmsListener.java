/*
 * A single no-argument callback for an SMS code that passed the check.
 */
package com.cyrovan.LiveShopping.listener;

/**
 * 验证码校验通过
 */
public interface OnVerifySmsListener {
    void onVerifySuccess();
}
