/*
 * Read-only view of the response envelope, implemented by CommonEntity.
 */
package com.elvatra.mvpframework.model;

/**
 * 接口返回的外层数据: code、msg、data
 */
public interface ICommonEntity<T> {
    int getCode();

    String getMsg();

    T getData();
}
