/*
 * Wraps one LiveRoomGoodsListBean.ListBean, set at construction and replaceable through setBean;
 * serializing the event also requires the wrapped bean to be serializable.
 */
package com.cyrovan.LiveShopping.event;

import com.cyrovan.LiveShopping.entity.LiveRoomGoodsListBean;

import java.io.Serializable;

/**
 * 确认订单
 */
public class ConfirmOrderEvent implements Serializable {
    private LiveRoomGoodsListBean.ListBean bean;

    public ConfirmOrderEvent(LiveRoomGoodsListBean.ListBean bean) {
        this.bean = bean;
    }

    public LiveRoomGoodsListBean.ListBean getBean() {
        return bean;
    }

    public void setBean(LiveRoomGoodsListBean.ListBean bean) {
        this.bean = bean;
    }
}
