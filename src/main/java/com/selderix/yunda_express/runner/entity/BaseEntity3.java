/*
 * Holds the user id and site code sent when querying weight-check tasks; both stay null until set.
 */
package com.selderix.yunda_express.runner.entity;

/**
 * 抽重任务查询请求 {userId, siteId}
 */
public class BaseEntity3 {
    private String userId;//工号
    private String siteId;//站点编码

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public void setSiteId(String siteId) {
        this.siteId = siteId;
    }
}
