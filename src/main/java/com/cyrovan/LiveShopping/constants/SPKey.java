/*
 * Keys for values kept in shared preferences, such as the agreement acceptance flag.
 */
package com.cyrovan.LiveShopping.constants;

/**
 * sp数据存储key
 */
public interface SPKey {
	String KEY_IS_FIRST_RUN_APP = "IS_FIRST_RUN_APP";
	String KEY_LAUNCH_AD_IMAGE = "LAUNCH_AD_IMAGE";
    String KEY_MAIN_AGREEMENT = "MAIN_AGREEMENT";

}
