/*
 * Mutable holder of a payment type and its outcome. Both stay null until set; UnionPayActivity
 * sets both before posting.
 */
package com.renvaren.mob.utils;

/**
 * 支付结果：支付方式和状态，支付结束后经 EventBus 发出
 */
public class PayEntity {

    public enum PayType {
        ALI_PAY, Wx_PAY, UNION_PAY
    }

    public enum Status {
        PAY_SUCCESS, PAY_WAIT_CONFIRM, PAY_FAIL
    }

    private PayType payType;
    private Status status;

    public PayType getPayType() {
        return payType;
    }

    public void setPayType(PayType payType) {
        this.payType = payType;
    }

    public Status getStatus() {
        return status;
    }

    public void setStatus(Status status) {
        this.status = status;
    }
}
