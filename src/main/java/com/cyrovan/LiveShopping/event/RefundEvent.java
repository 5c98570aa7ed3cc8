package com.cyrovan.LiveShopping.event;

/**
 * 退款售后 更新
 */
public class RefundEvent {
}
