package com.cyrovan.LiveShopping.listener;

/**
 * 拉黑/解除拉黑成功: code is the room message code, text the message body.
 */
public interface OnPullBlackListener {
    void pullBlackSuccess(int code, String text);
}
