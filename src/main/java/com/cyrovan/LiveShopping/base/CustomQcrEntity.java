/*
 * Generic response wrapper holding an error code, a reason text and a typed data payload.
 */
package com.cyrovan.LiveShopping.base;

public class CustomQcrEntity<T> {
    public int error_code;
    public String reason;
    public T data;
}
