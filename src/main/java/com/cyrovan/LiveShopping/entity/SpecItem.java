/*
 * One spec choice, a type name plus a value, with optional price and stock text. Because equals
 * and hashCode use only typeName and item, two items that differ only in price or stock are the
 * same key in a HashSet or HashMap.
 */
package com.cyrovan.LiveShopping.entity;

import java.io.Serializable;
import java.util.Objects;

/**
 * 规格: type name and value, e.g. 颜色 / 红. Equal when both match.
 */
public class SpecItem implements Serializable {
    private String typeName;
    private String item;
    private String price;
    private String storeCount;

    /**
     * Leaves every field null.
     */
    public SpecItem() {
    }

    public SpecItem(String typeName, String item, String price, String storeCount) {
        this.typeName = typeName;
        this.item = item;
        this.price = price;
        this.storeCount = storeCount;
    }

    public String getTypeName() {
        return typeName;
    }

    public void setTypeName(String typeName) {
        this.typeName = typeName;
    }

    public String getItem() {
        return item;
    }

    public void setItem(String item) {
        this.item = item;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof SpecItem)) {
            return false;
        }
        SpecItem other = (SpecItem) o;
        // Objects.equals treats two nulls as equal, so two SpecItems with no fields set are equal.
        return Objects.equals(typeName, other.typeName) && Objects.equals(item, other.item);
    }

    @Override
    public int hashCode() {
        // Hashes the same two fields that equals compares, so equal objects give equal hashes.
        return Objects.hash(typeName, item);
    }

    @Override
    public String toString() {
        return typeName + ":" + item + " price=" + price + " storeCount=" + storeCount;
    }
}
