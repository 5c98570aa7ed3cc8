package com.cyrovan.LiveShopping.event;

/**
 * 选择商品规格，加入购物车
 */
public class SelectGoodsSpecEvent {
}
