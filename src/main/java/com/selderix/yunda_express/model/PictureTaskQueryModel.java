/*
 * Holds two query parameters, a task site and an operator value, behind plain accessors; both stay
 * null until set.
 */
package com.selderix.yunda_express.model;

public class PictureTaskQueryModel {
    private String taskSite;
    private String optBy;

    public String getTaskSite() {
        return taskSite;
    }

    public void setTaskSite(String taskSite) {
        this.taskSite = taskSite;
    }

    public String getOptBy() {
        return optBy;
    }

    public void setOptBy(String optBy) {
        this.optBy = optBy;
    }
}
