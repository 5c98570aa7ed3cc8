/*
 * One shop group in the cart, with its goods lines and the selection and total logic built on
 * them. getAllSelect derives the group flag from the items, setAllSelect pushes a value down to
 * every item, and getSelectTotalPrice sums the line totals of selected items.
 */
package com.cyrovan.LiveShopping.entity;

import java.util.List;

/**
 * 购物车: one shop group with its goods.
 */
public class ShopCarBean {
    private int businessId;
    private int type; // 0 自营
    private String name;
    private String imgPath;
    /**
     * A cached flag. isAllSelect returns it as last stored, while getAllSelect recomputes it
     * first, so the two can differ after items change.
     */
    private boolean allSelect;
    private List<GoodsCarDTOSBean> goodsCarDTOS;

    public int getBusinessId() {
        return businessId;
    }

    public int getType() {
        return type;
    }

    public String getName() {
        return name;
    }

    public String getImgPath() {
        return imgPath;
    }

    public List<GoodsCarDTOSBean> getGoodsCarDTOS() {
        return goodsCarDTOS;
    }

    /**
     * Recomputes the group flag from its goods: selected when every item is.
     */
    public boolean getAllSelect() {
        // A null or empty list counts as not selected, so an empty group never reads as all
        // selected.
        allSelect = goodsCarDTOS != null && !goodsCarDTOS.isEmpty();
        if (goodsCarDTOS != null) {
            for (GoodsCarDTOSBean goods : goodsCarDTOS) {
                if (!goods.isSelect()) {
                    allSelect = false;
                    break;
                }
            }
        }
        return allSelect;
    }

    /**
     * Returns the cached value without recomputing; call getAllSelect to get the state from the
     * items.
     */
    public boolean isAllSelect() {
        return allSelect;
    }

    /**
     * Selects or clears the group and every item in it.
     */
    public void setAllSelect(boolean allSelect) {
        this.allSelect = allSelect;
        if (goodsCarDTOS != null) {
            for (GoodsCarDTOSBean goods : goodsCarDTOS) {
                goods.setSelect(allSelect);
            }
        }
    }

    /**
     * 选中商品的总价
     */
    public double getSelectTotalPrice() {
        double total = 0;
        if (goodsCarDTOS != null) {
            for (GoodsCarDTOSBean goods : goodsCarDTOS) {
                if (goods.isSelect()) {
                    // Line totals are Strings parsed here, so a null or non-numeric total throws.
                    // For example, selected lines "25.0" and "10" sum to 35.0.
                    total += Double.parseDouble(goods.getGoodsTotalPrice());
                }
            }
        }
        return total;
    }

    public static class GoodsCarDTOSBean {
        private int carId;
        private String goodsName;
        private String goodsLogo;
        private String keyName;
        private double goodsPrice; // 单价
        /**
         * Within this class, only setGoodsNo updates it; otherwise it holds whatever was loaded.
         */
        private String goodsTotalPrice; // goodsPrice x goodsNo
        private int goodsNo;
        private boolean select;

        public int getCarId() {
            return carId;
        }

        public String getGoodsName() {
            return goodsName;
        }

        public String getGoodsLogo() {
            return goodsLogo;
        }

        public String getKeyName() {
            return keyName;
        }

        public String getGoodsTotalPrice() {
            return goodsTotalPrice;
        }

        public int getGoodsNo() {
            return goodsNo;
        }

        public boolean isSelect() {
            return select;
        }

        public void setSelect(boolean select) {
            this.select = select;
        }

        /**
         * Keeps goodsTotalPrice in step with the new count.
         */
        public void setGoodsNo(int goodsNo) {
            this.goodsNo = goodsNo;
            // For example, goodsPrice 12.5 with goodsNo 3 stores "37.5"; the old total is
            // replaced, not adjusted.
            this.goodsTotalPrice = String.valueOf(goodsPrice * goodsNo);
        }
    }
}
