package com.cyrovan.LiveShopping.entity;

import java.util.List;

/**
 * Answer of the ID-card OCR service: the cards found.
 */
public class QCREntity<T> {
    private List<T> cards;

    public List<T> getCards() {
        return cards;
    }
}
