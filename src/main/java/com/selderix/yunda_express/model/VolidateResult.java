/*
 * Has the same constants, constructor and behaviour as ValidateResult. Only status 0 counts as
 * success, and getMsg turns a null message into an empty string.
 */
package com.selderix.yunda_express.model;

/**
 * 用于检验短连接的结果
 */
public class VolidateResult {
    public static final int STATUS_CONNECT_SUCCESS = 0;
    public static final int STATUS_CONNECT_FAILURE = -1;
    public static final int STATUS_CONNECT_INTERRUPT = -2;
    public static final int STATUS_CONNECT_UNKNOWN = -3;
    public static final int STATUS_CONNECT_RESULT = 1;
    private int status;

    public VolidateResult(int status, String msg) {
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
     * This field is declared below the methods that use it; field order within the class does not
     * affect them.
     */
    private String msg;

    public boolean isSuccess() {
        return status == STATUS_CONNECT_SUCCESS;
    }
}
