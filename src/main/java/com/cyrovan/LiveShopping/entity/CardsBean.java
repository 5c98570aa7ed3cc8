/*
 * Holds the name and ID number read from one card, both as strings.
 */
package com.cyrovan.LiveShopping.entity;

/**
 * 身份证识别结果 (one card).
 */
public class CardsBean {
    private String name;
    private String id_card_number;

    public String getName() {
        return name;
    }

    public String getId_card_number() {
        return id_card_number;
    }
}
