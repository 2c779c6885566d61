/*
 * Generic upload reply with getters only: msg reads "" when unset, code is a primitive that reads
 * 0, and data may be null.
 */
package com.selderix.yunda_express.runner.entity.scanPlatformEntity.res;

public class UploadResEntity<T> {
    private String msg;
    private int code;
    private T data;

    public String getMsg() {
        return msg==null ? "":msg;
    }

    public int getCode() {
        return code;
    }

    public T getData() {
        return data;
    }
}
