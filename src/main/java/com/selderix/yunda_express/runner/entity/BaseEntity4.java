/*
 * Generic response wrapper pairing an error code, error message and success flag with a typed data
 * payload.
 */
package com.selderix.yunda_express.runner.entity;

public class BaseEntity4<T> {

    /**
     * 状态码
     */
    public String errorCode;

    /**
     * 错误信息
     */
    public String errorMsg;

    /**
     * 接口调用结果
     */
    public boolean success;

    /**
     * 结果集
     */
   public T data;

}
