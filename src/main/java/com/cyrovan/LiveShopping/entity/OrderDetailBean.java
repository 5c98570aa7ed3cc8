/*
 * Read-only holder for one order's full detail: addressee, money, timestamps, shipping, refund
 * info, and the goods grouped by shop. The goods sit two levels deep. orderGoodsDTOSList has one
 * entry per shop, and each shop lists its goods lines with name, image, spec text, unit price and
 * count.
 */
package com.cyrovan.LiveShopping.entity;

import java.util.List;

/**
 * 订单详情
 */
public class OrderDetailBean {
    private String orderNo;
    private int orderType;
    private String consignee;
    private String phoneNumber;
    private String address;
    /**
     * Count of goods in the order; it is not checked against the sum of num across the shop lists.
     */
    private int total;
    /**
     * totalMoney and express are separate fields, and nothing here adds or compares them.
     */
    private double totalMoney;
    private double express;
    /**
     * The payment type is a String, so compare it with "1" or "2" using equals, not as an int.
     */
    private String payType; // "1" "2"
    /**
     * All timestamps are raw Strings and any of them may be null, so check before formatting.
     */
    private String createTime;
    private String payTime;
    private String updateTime;
    private String refundTime;
    private String reason;
    private String company;
    private String ydh; // 运单号
    private List<OrderGoodsDTOSListBean> orderGoodsDTOSList;

    public String getOrderNo() {
        return orderNo;
    }

    public int getOrderType() {
        return orderType;
    }

    public String getConsignee() {
        return consignee;
    }

    public String getPhoneNumber() {
        return phoneNumber;
    }

    public String getAddress() {
        return address;
    }

    public int getTotal() {
        return total;
    }

    public double getTotalMoney() {
        return totalMoney;
    }

    public double getExpress() {
        return express;
    }

    public String getPayType() {
        return payType;
    }

    public String getCreateTime() {
        return createTime;
    }

    public String getPayTime() {
        return payTime;
    }

    public String getUpdateTime() {
        return updateTime;
    }

    public String getRefundTime() {
        return refundTime;
    }

    public String getReason() {
        return reason;
    }

    public String getCompany() {
        return company;
    }

    public String getYdh() {
        return ydh;
    }

    public List<OrderGoodsDTOSListBean> getOrderGoodsDTOSList() {
        return orderGoodsDTOSList;
    }

    /**
     * One shop of the order.
     */
    public static class OrderGoodsDTOSListBean {
        private String name;
        private List<OrderGoodsDTOSBean> orderGoodsDTOS;

        public String getName() {
            return name;
        }

        public List<OrderGoodsDTOSBean> getOrderGoodsDTOS() {
            return orderGoodsDTOS;
        }

        public static class OrderGoodsDTOSBean {
            private String goodsName;
            private String goodsLogo;
            private String keyName;
            private double goodsPrice;
            /**
             * Line quantity. A line's cost is goodsPrice times num, for example 2 at 12.5 gives
             * 25.0, but no method here computes it.
             */
            private int num;

            public String getGoodsName() {
                return goodsName;
            }

            public String getGoodsLogo() {
                return goodsLogo;
            }

            public String getKeyName() {
                return keyName;
            }

            public double getGoodsPrice() {
                return goodsPrice;
            }

            public int getNum() {
                return num;
            }
        }
    }
}
