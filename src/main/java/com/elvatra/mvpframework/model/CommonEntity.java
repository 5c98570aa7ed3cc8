/*
 * Gson-filled holder with no setters; its fields are set reflectively when YHttp.parse maps the
 * whole envelope for Observable<CommonEntity<...>> methods.
 */
package com.elvatra.mvpframework.model;

/**
 * 接口统一返回格式 {"code":200,"msg":"...","data":...}
 */
public class CommonEntity<T> implements ICommonEntity<T> {
    private int code;
    private String msg;
    private T data;

    @Override
    public int getCode() {
        return code;
    }

    @Override
    public String getMsg() {
        return msg;
    }

    @Override
    public T getData() {
        return data;
    }
}
