/*
 * Picture-upload reply with public fields. success is a primitive boolean, so a reply without it
 * reads false.
 */
package com.selderix.yunda_express.runner.entity.scanPlatformEntity.res;

public class UploadPictureModel<T> {
    //true : 成功
    public boolean success;
    public String errorCode;
    public String errorMsg;
    public T data;
}
