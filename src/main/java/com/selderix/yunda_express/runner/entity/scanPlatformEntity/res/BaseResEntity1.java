package com.selderix.yunda_express.runner.entity.scanPlatformEntity.res;

import com.selderix.yunda_express.runner.entity.SnapCheckListResultEnity;

/**
 * Reply wrapper {status, errorCode, errorMsg, results}. The fields (status fields default to "")
 * and getResults come from SnapCheckListResultEnity; this adds the getters for the status fields.
 */
public class BaseResEntity1<T> extends SnapCheckListResultEnity<T> {

    public String getStatus() {
        return status;
    }

    public String getErrorCode() {
        return errorCode;
    }

    public String getErrorMsg() {
        return errorMsg;
    }
}
