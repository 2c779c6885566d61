package com.selderix.yunda_express.runner.entity;

/**
 * JL AGV 接口返回 {code, message, data}：code 为 0 即成功
 */
public class AgvJLResEntity {
    private int code;
    private String message;
    private Object data;

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    public Object getData() {
        return data;
    }
}
