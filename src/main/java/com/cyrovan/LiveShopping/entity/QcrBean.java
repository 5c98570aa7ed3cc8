package com.cyrovan.LiveShopping.entity;

/**
 * Payload of the ID-image verify service (app code reads no field of it).
 */
public class QcrBean {
}
