package com.cyrovan.LiveShopping.entity;

/**
 * 商户信息 (app/merchant/info): the same answer as StoreInfoBean.
 */
public class MerchantInfoBean extends StoreInfoBean {
}
