/*
 * One merchant type, with an id and a name, that a wheel picker can display.
 */
package com.cyrovan.LiveShopping.entity;

import com.jaltarix.uilibrary.wheelview.IWheelEntity;

/**
 * 商户类型, shown in a wheel dialog.
 */
public class MerchantTypeBean implements IWheelEntity {
    private int id;
    private String name;

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    /**
     * Returns the same value as getName, so the wheel shows the name.
     */
    @Override
    public String getWheelText() {
        return name;
    }
}
