package com.cyrovan.LiveShopping.event;

/**
 * 刷新购物车列表
 */
public class ShopCarEvent {}
