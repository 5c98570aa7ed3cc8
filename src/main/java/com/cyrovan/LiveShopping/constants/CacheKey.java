/*
 * String keys for cached home banners, shop banners, categories and information entries.
 */
package com.cyrovan.LiveShopping.constants;

public interface CacheKey {
    String KEY_HOME_BANNER = "KEY_HOME_BANNER";
    String KEY_BANNER_TYPE_SHOP = "BANNER_TYPE_SHOP";
    String KEY_CATEGORY = "KEY_CATEGORY";
    String KEY_INFOMATION = "info";
}
