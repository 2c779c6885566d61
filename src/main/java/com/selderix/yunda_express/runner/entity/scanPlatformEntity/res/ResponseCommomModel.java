/*
 * Generic reply envelope with a String status code, a message and a payload of type T, exposed as
 * public fields with no accessors.
 */
package com.selderix.yunda_express.runner.entity.scanPlatformEntity.res;

public class ResponseCommomModel<T> {
    //0成功1失败
    public String code;
    public String msg;
    public T data;
}
