/*
 * Generic response wrapper for clearance calls, carrying a result of type T alongside a
 * description, a status, and an error code and message.
 */
package com.selderix.yunda_express.model.clearance;

public class BaseCleanStoreResModel<T> {

    //  返回结果描述
    private String resDesc;

    //  返回结果
    private T result;

    //    状态
    private String status;

    private String errorCode;

    private String errorMsg;

    public String getResDesc() {
        return resDesc == null ? "" : resDesc;
    }

    public void setResDesc(String resDesc) {
        this.resDesc = resDesc;
    }

    /**
     * Unlike the String getters, which turn null into an empty string, this returns null when no
     * result was set, so callers must check it before use.
     */
    public T getResult() {
        return result;
    }

    public void setResult(T result) {
        this.result = result;
    }

    public String getStatus() {
        return status == null ? "" : status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getErrorCode() {
        return errorCode == null ? "" : errorCode;
    }

    public void setErrorCode(String errorCode) {
        this.errorCode = errorCode;
    }

    public String getErrorMsg() {
        return errorMsg == null ? "" : errorMsg;
    }

    public void setErrorMsg(String errorMsg) {
        this.errorMsg = errorMsg;
    }
}
