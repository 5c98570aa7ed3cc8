/*
 * Read-only holder for a shop's name, logo, category name and introduction; MerchantInfoBean
 * extends it to reuse these fields.
 */
package com.cyrovan.LiveShopping.entity;

/**
 * 店铺信息
 */
public class StoreInfoBean {
    private String name;
    private String logo;
    private String classifyName;
    private String introduce;

    public String getName() {
        return name;
    }

    public String getLogo() {
        return logo;
    }

    public String getClassifyName() {
        return classifyName;
    }

    public String getIntroduce() {
        return introduce;
    }
}
