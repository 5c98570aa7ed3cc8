package com.cyrovan.LiveShopping.liveroom.bean;

/**
 * 直播间公共定义
 */
public class MLVBCommonDef {
    /**
     * How MLVBLiveRoom.setCustomInfo changes a custom room field: INC adds the given value.
     */
    public enum CustomFieldOp {
        INC
    }
}
