/*
 * Read-only shipping address: id, recipient, phone, region, detail line and a default flag.
 */
package com.cyrovan.LiveShopping.entity;

import java.io.Serializable;

/**
 * 收货地址
 */
public class AddressBean implements Serializable {
    private int id;
    private String consignee;
    private String tel;
    /**
     * The region and the detail line are separate fields; join them yourself for a full address.
     */
    private String area;
    private String address;
    private int isDefault; // 1 默认地址

    public int getId() {
        return id;
    }

    public String getConsignee() {
        return consignee;
    }

    public String getTel() {
        return tel;
    }

    public String getArea() {
        return area;
    }

    public String getAddress() {
        return address;
    }

    public int getIsDefault() {
        return isDefault;
    }
}
