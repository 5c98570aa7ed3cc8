package com.cyrovan.LiveShopping.listener;

/**
 * Both texts of a two-input dialog, in the order of its fields.
 */
public interface OnTwoTextListener {
    void onTwoText(String first, String second);
}
