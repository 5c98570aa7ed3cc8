package com.cyrovan.LiveShopping.event;

/**
 * 保持直播
 */
public class KeepLiveEvent {
}
