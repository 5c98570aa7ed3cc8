package com.cyrovan.LiveShopping.listener;

/**
 * 禁言/解除禁言成功: code is the room message code, text the message body (may be null).
 */
public interface OnForbiddenWordsListener {
    void forbiddenSuccess(int code, String text);
}
