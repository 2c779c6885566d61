/*
 * Wraps a response code, a message and a typed data payload, where SUCCESS is 0. getMsg never
 * returns null. Neither constructor sets data, and there is no setter for it.
 */
package com.selderix.yunda_express.runner.entity.scanPlatformEntity;

public class BaseResEntity<T> {
    public static final int SUCCESS=0;
    private int code;
    private String msg;
    private T data;

    public BaseResEntity(int code, String msg) {
        this.code = code;
        this.msg = msg;
    }
    public BaseResEntity(){}

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg==null?"":msg;
    }

    public T getData() {
        return data;
    }
}
