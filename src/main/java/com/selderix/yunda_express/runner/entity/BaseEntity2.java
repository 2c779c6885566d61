package com.selderix.yunda_express.runner.entity;

/**
 * Result wrapper {success, msg, result}. success is a primitive, so a missing value reads as
 * false.
 */
public class BaseEntity2<T> {
    private boolean success;
    private String msg;
    private T result;

    public boolean getSuccess() {
        return success;
    }

    public String getMsg() {
        return msg;
    }

    public T getResult() {
        return result;
    }
}
