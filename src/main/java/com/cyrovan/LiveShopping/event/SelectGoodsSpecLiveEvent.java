package com.cyrovan.LiveShopping.event;

/**
 * 选择商品规格，创建订单
 */
public class SelectGoodsSpecLiveEvent {
}
