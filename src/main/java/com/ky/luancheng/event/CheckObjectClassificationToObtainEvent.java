/*
 * Declares a type with two public, mutable fields: an int code and an untyped Object payload.
 */
package com.ky.luancheng.event;

public class CheckObjectClassificationToObtainEvent {
    public   int code;
    public  Object listData;
}
