/*
 * Holds an AGV reply whose data is any JSON value and whose error is a message string.
 */
package com.selderix.yunda_express.runner.entity;

/**
 * AGV 接口返回 {data, error}：data 不为空即成功
 */
public class AgvResEntity {
    private Object data;
    private String error;

    public Object getData() {
        return data;
    }

    public String getError() {
        return error;
    }
}
