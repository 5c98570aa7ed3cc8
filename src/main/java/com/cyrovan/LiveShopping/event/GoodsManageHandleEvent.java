package com.cyrovan.LiveShopping.event;

/**
 * 商品管理-代理商品or自制商品列表-处理，下架商品->代理  商家和运营 使用
 */
public class GoodsManageHandleEvent {
}
