/*
 * Read-only goods detail: name, images, description text and HTML, price, stock, two money
 * amounts, an owner type code with the matching owner ids, and a contact field.
 */
package com.cyrovan.LiveShopping.entity;

/**
 * 商品详情
 */
public class GoodsDetailsBean {
    private String goodsName;
    private String goodsLogo;
    /**
     * Split on commas to get each URL; a single image has no comma.
     */
    private String goodsImgs; // comma-separated URLs
    private String des;
    private String desInfo; // HTML
    private double goodsPrice;
    private int inventory;
    /**
     * shareMoney and dhMoney are separate doubles; neither is derived from the price here.
     */
    private double shareMoney;
    private double dhMoney;
    private int type; // 1商家 2主播
    /**
     * The owner ids are strings, unlike the int ids in the list beans.
     */
    private String merchantId;
    private String anchorUserId;
    private String qq;

    public String getGoodsName() {
        return goodsName;
    }

    public String getGoodsLogo() {
        return goodsLogo;
    }

    public String getGoodsImgs() {
        return goodsImgs;
    }

    public String getDes() {
        return des;
    }

    public String getDesInfo() {
        return desInfo;
    }

    public double getGoodsPrice() {
        return goodsPrice;
    }

    public int getInventory() {
        return inventory;
    }

    public double getShareMoney() {
        return shareMoney;
    }

    public double getDhMoney() {
        return dhMoney;
    }

    public int getType() {
        return type;
    }

    public String getMerchantId() {
        return merchantId;
    }

    public String getAnchorUserId() {
        return anchorUserId;
    }

    public String getQq() {
        return qq;
    }
}
