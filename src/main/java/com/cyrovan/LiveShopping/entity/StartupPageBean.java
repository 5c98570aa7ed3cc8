package com.cyrovan.LiveShopping.entity;

/**
 * 启动页 (app/index/getStartupPage; app code reads no field of it).
 */
public class StartupPageBean {
}
