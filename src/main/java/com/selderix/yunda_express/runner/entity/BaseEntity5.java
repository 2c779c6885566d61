/*
 * Groups three strings: a sign, a data payload and a timestamp.
 */
package com.selderix.yunda_express.runner.entity;

public class BaseEntity5 {
    public String sign;
    public String data;
    public String timestamp;
}
