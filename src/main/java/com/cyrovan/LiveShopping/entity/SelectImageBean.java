package com.cyrovan.LiveShopping.entity;

/**
 * Picked image: type "1" is the add button, "2" an image URL.
 */
public class SelectImageBean {
    private String type;
    private String url;

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
