/*
 * Has no fields or methods; an instance conveys only its type.
 */
package com.cyrovan.LiveShopping.event;

public class AddOrderByCarEvent {
}
