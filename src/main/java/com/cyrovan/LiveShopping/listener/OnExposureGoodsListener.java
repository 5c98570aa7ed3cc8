package com.cyrovan.LiveShopping.listener;

/**
 * 讲解商品成功: code is the room message code, text the message body.
 */
public interface OnExposureGoodsListener {
    void exposureGoods(int code, String text);
}
