package com.cyrovan.LiveShopping.entity;

/**
 * Banner. ctype says what a tap opens; businessId is the goods or shop id.
 */
public class HomeBannerBean {
    private String imgPath;
    private String ctype;
    private int businessId;
    private String content;

    public String getImgPath() {
        return imgPath;
    }

    public String getCtype() {
        return ctype;
    }

    public int getBusinessId() {
        return businessId;
    }

    public String getContent() {
        return content;
    }
}
