package com.selderix.yunda_express.runner.entity.scanPlatformEntity.res;

/**
 * Reply wrapper {success, errorCode, errorMsg, data}. The fields come from UploadPictureModel;
 * this adds the getters its callers read.
 */
public class BaseResEntity2<T> extends UploadPictureModel<T> {

    public boolean isSuccess() {
        return success;
    }

    public String getErrorMsg() {
        return errorMsg;
    }

    public T getData() {
        return data;
    }
}
