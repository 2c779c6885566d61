/*
 * Holds one upgrade task's id, download address, version id and name, force flag, title and
 * explanation, each kept as a String. The force flag is text rather than a boolean, so whatever
 * fills it decides its values, and readers must compare strings. The object starts empty and is
 * filled one field at a time through the setters.
 */
package com.selderix.yunda_express.model;

/**
 * 升级任务信息，由升级查询返回的一行数据填充
 */
public class GunupdateResponseModleNew {
    private String taskId;//任务id
    private String path;//下载地址
    private String verId;//版本id
    private String verName;//版本名称
    private String force;//是否强制升级
    private String title;//标题
    private String explain;//升级说明

    public String getTaskId() {
        return taskId;
    }

    public void setTaskId(String taskId) {
        this.taskId = taskId;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public String getVerId() {
        return verId;
    }

    public void setVerId(String verId) {
        this.verId = verId;
    }

    public String getVerName() {
        return verName;
    }

    public void setVerName(String verName) {
        this.verName = verName;
    }

    public void setForce(String force) {
        this.force = force;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setExplain(String explain) {
        this.explain = explain;
    }
}
