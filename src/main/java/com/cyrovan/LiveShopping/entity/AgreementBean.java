/*
 * Holds one block of HTML text, read through getContent.
 */
package com.cyrovan.LiveShopping.entity;

/**
 * 协议/公告 text, HTML.
 */
public class AgreementBean {
    private String content;

    public String getContent() {
        return content;
    }
}
