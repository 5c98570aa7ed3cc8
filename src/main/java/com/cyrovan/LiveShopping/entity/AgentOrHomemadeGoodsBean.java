/*
 * Plain mutable holder for one goods record: ids for user, goods and merchant, category id and
 * name, name, number, stock, prices, images, spec data and license fields. It has no logic; each
 * getter and setter returns or stores its field unchanged, with no validation, copying or
 * cross-field checks. Int and double fields start at 0 and String or Object fields at null until
 * set, so a reader cannot tell an unset id from an id of 0.
 */
package com.cyrovan.LiveShopping.entity;

public class AgentOrHomemadeGoodsBean {
    private int userId;
    private int goodsId;
    private int merchantId;
    /**
     * Stored as an int rather than a boolean; the class puts no limit on which values it may hold.
     */
    private int isHave;
    private String licenseImg;
    private int goodsCategory;
    private String goodsCategoryName;
    private String goodsName;
    /**
     * Held as a String, so leading zeros or non-digit characters are kept as given.
     */
    private String goodsNum;
    private int inventory;
    /**
     * The original price is a String while goodsPrice and goodsSupplyprice are doubles, so
     * comparing them needs a parse, e.g. "99.50" to 99.5.
     */
    private String goodsOrgprice;
    private double goodsPrice;
    private String goodsLogo;
    private String goodsImgs;
    /**
     * specJson and specList are independent: setting one never updates the other, so a caller that
     * changes the spec must set both if both are read.
     */
    private String specJson;
    /**
     * Typed as Object, so readers must cast to whatever type the writer stored.
     */
    private Object specList;
    private String goodsRate;
    private double goodsSupplyprice;
    private String license;

    public double getGoodsSupplyprice() {
        return goodsSupplyprice;
    }

    public void setGoodsSupplyprice(double goodsSupplyprice) {
        this.goodsSupplyprice = goodsSupplyprice;
    }

    public String getGoodsRate() {
        return goodsRate;
    }

    public void setGoodsRate(String goodsRate) {
        this.goodsRate = goodsRate;
    }

    public String getLicense() {
        return license;
    }

    public void setLicense(String license) {
        this.license = license;
    }

    public int getUserId() {
        return userId;
    }

    public void setUserId(int userId) {
        this.userId = userId;
    }

    public int getGoodsId() {
        return goodsId;
    }

    public void setGoodsId(int goodsId) {
        this.goodsId = goodsId;
    }

    public int getMerchantId() {
        return merchantId;
    }

    public void setMerchantId(int merchantId) {
        this.merchantId = merchantId;
    }

    public int getIsHave() {
        return isHave;
    }

    public void setIsHave(int isHave) {
        this.isHave = isHave;
    }

    public String getLicenseImg() {
        return licenseImg;
    }

    public void setLicenseImg(String licenseImg) {
        this.licenseImg = licenseImg;
    }

    public String getGoodsName() {
        return goodsName;
    }

    public void setGoodsName(String goodsName) {
        this.goodsName = goodsName;
    }

    public String getGoodsNum() {
        return goodsNum;
    }

    public void setGoodsNum(String goodsNum) {
        this.goodsNum = goodsNum;
    }

    public int getGoodsCategory() {
        return goodsCategory;
    }

    public void setGoodsCategory(int goodsCategory) {
        this.goodsCategory = goodsCategory;
    }



    public int getInventory() {
        return inventory;
    }

    public void setInventory(int inventory) {
        this.inventory = inventory;
    }

    public String getGoodsCategoryName() {
        return goodsCategoryName;
    }

    public void setGoodsCategoryName(String goodsCategoryName) {
        this.goodsCategoryName = goodsCategoryName;
    }

    public String getGoodsOrgprice() {
        return goodsOrgprice;
    }

    public void setGoodsOrgprice(String goodsOrgprice) {
        this.goodsOrgprice = goodsOrgprice;
    }

    public double getGoodsPrice() {
        return goodsPrice;
    }

    public void setGoodsPrice(double goodsPrice) {
        this.goodsPrice = goodsPrice;
    }

    public String getGoodsLogo() {
        return goodsLogo;
    }

    public void setGoodsLogo(String goodsLogo) {
        this.goodsLogo = goodsLogo;
    }

    public String getGoodsImgs() {
        return goodsImgs;
    }

    public void setGoodsImgs(String goodsImgs) {
        this.goodsImgs = goodsImgs;
    }

    public String getSpecJson() {
        return specJson;
    }

    public void setSpecJson(String specJson) {
        this.specJson = specJson;
    }

    public Object getSpecList() {
        return specList;
    }

    public void setSpecList(Object specList) {
        this.specList = specList;
    }


}
