package com.cyrovan.LiveShopping.entity;

import java.io.Serializable;
import java.util.List;

/**
 * One shop group of a cart checkout, sent as JSON (jsonstr).
 */
public class ShopCarSubmitOrderBean implements Serializable {
    private int businessId;
    private int type;
    private List<Integer> carids;

    public void setBusinessId(int businessId) {
        this.businessId = businessId;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setCarids(List<Integer> carids) {
        this.carids = carids;
    }
}
