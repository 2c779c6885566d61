package com.selderix.yunda_express.runner.entity.scanPlatformEntity.res;

import com.selderix.yunda_express.runner.entity.SiteTagResModel;

import java.util.List;

/**
 * 网点标签查询结果 {success, result_info}. success is a primitive, so a missing value reads as
 * false.
 */
public class BaseResEntity3 {
    private boolean success;
    private List<SiteTagResModel> result_info;

    public boolean getSuccess() {
        return success;
    }

    public List<SiteTagResModel> getResult_info() {
        return result_info;
    }
}
