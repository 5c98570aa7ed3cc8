package com.cyrovan.LiveShopping.event;

/**
 * 刷新我的资产数据
 */
public class RefreshUserInfoEvent {
}
