/*
 * Like BaseEntity6, plus a status string beside code and message.
 */
package com.selderix.yunda_express.runner.entity;

public class BaseEntity7<T> {
    public int code;
    public String msg;
    public String status;
    public T data;
}
