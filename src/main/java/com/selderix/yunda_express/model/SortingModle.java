package com.selderix.yunda_express.model;

import com.selderix.yunda_express.runner.entity.BaseResultJsonEntity;

/**
 * 分拣查询结果：results is the raw JSON string of the rows. The fields are those of
 * BaseResultJsonEntity; this adds the getters its caller reads.
 */
public class SortingModle extends BaseResultJsonEntity {

    public String getErrorCode() {
        return errorCode;
    }

    public String getErrorMsg() {
        return errorMsg;
    }

    public String getResults() {
        return results;
    }
}
