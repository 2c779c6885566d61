/*
 * Holds the result of checking a short connection as a status code and a message. There are no
 * setters, so both are fixed at construction. getMsg returns an empty string for a null message.
 */
package com.selderix.yunda_express.model;

/**
 * 用于检验短连接的结果
 */
public class ValidateResult {
    public static final int STATUS_CONNECT_SUCCESS = 0;
    public static final int STATUS_CONNECT_FAILURE = -1;
    public static final int STATUS_CONNECT_INTERRUPT = -2;
    public static final int STATUS_CONNECT_UNKNOWN = -3;
    public static final int STATUS_CONNECT_RESULT = 1;

    private int status;
    private String msg;

    public ValidateResult(int status, String msg) {
        this.status = status;
        this.msg = msg;
    }

    public int getStatus() {
        return status;
    }

    public String getMsg() {
        return msg == null ? "" : msg;
    }

    /**
     * Only status 0 counts as success. STATUS_CONNECT_RESULT (1) and the negative codes all return
     * false.
     */
    public boolean isSuccess() {
        return status == STATUS_CONNECT_SUCCESS;
    }
}
