/*
 * Exposes a response's int code, typed data, message and status through getters only.
 */
package com.selderix.yunda_express.runner.entity;

/**
 * description: 响应结果，取值方法在字段为空时返回空字符串以避免空指针
 */
public class BaseUpdateResModel<T> {
    /**
     * 响应代码
     */
    private int code;
    /**
     * 返回数据集
     */
    private T data;
    /**
     * 当发生错误时返回错误信息
     */
    private String msg;
    /**
     * 返回状态
     */
    private String status;

    /**
     * Returns 0 when no code was set, since the field is a plain int.
     */
    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg == null ? "" : msg;
    }

    public String getStatus() {
        return status == null ? "" : status;
    }

    public T getT() {
        return data;
    }
}
