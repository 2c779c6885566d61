/*
 * Generic wrapper of an int code, a message and typed data.
 */
package com.selderix.yunda_express.runner.entity;

public class BaseEntity6<T> {
    public int code;
    public String msg;
    public T data;
}
