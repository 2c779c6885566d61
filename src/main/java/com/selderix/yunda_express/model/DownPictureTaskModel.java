/*
 * Holds one task record as plain mutable properties: text identifiers and names, int codes for the
 * task type and two sites, and four int picture label values. Each setter stores its argument as
 * given and each getter returns it, with no checks or conversion. toString renders every field in
 * declaration order for logging. The class is Serializable, so instances can be carried inside
 * serialized objects.
 */
package com.selderix.yunda_express.model;

import java.io.Serializable;

/**
 * A new instance has null in every String field and 0 in every int field, so a stored 0 cannot be
 * told apart from a value that was never set.
 */
public class DownPictureTaskModel implements Serializable {
    private String taskNo;
    private String taskDate;
    private int taskType;
    private String carLineNm;
    private String carNo;
    private int taskSite;
    private String taskSiteNm;
    private String frgtNo;
    private String hdvrCd;
    private int refSite;
    private String refSiteNm;
    /**
     * The four picture label values are independent ints. Nothing here relates them to each other
     * or limits their range, so any int, including a negative one, is stored as given.
     */
    private int picLabel1;
    private int picLabel2;
    private int picLabel3;
    private int picLabel4;

    public String getTaskNo() {
        return taskNo;
    }

    public void setTaskNo(String taskNo) {
        this.taskNo = taskNo;
    }

    public String getTaskDate() {
        return taskDate;
    }

    public void setTaskDate(String taskDate) {
        this.taskDate = taskDate;
    }

    public int getTaskType() {
        return taskType;
    }

    public void setTaskType(int taskType) {
        this.taskType = taskType;
    }

    public String getCarLineNm() {
        return carLineNm;
    }

    public void setCarLineNm(String carLineNm) {
        this.carLineNm = carLineNm;
    }

    public String getCarNo() {
        return carNo;
    }

    public void setCarNo(String carNo) {
        this.carNo = carNo;
    }

    public int getTaskSite() {
        return taskSite;
    }

    public void setTaskSite(int taskSite) {
        this.taskSite = taskSite;
    }

    public String getTaskSiteNm() {
        return taskSiteNm;
    }

    public void setTaskSiteNm(String taskSiteNm) {
        this.taskSiteNm = taskSiteNm;
    }

    public String getFrgtNo() {
        return frgtNo;
    }

    public void setFrgtNo(String frgtNo) {
        this.frgtNo = frgtNo;
    }

    public String getHdvrCd() {
        return hdvrCd;
    }

    public void setHdvrCd(String hdvrCd) {
        this.hdvrCd = hdvrCd;
    }

    public int getRefSite() {
        return refSite;
    }

    public void setRefSite(int refSite) {
        this.refSite = refSite;
    }

    public String getRefSiteNm() {
        return refSiteNm;
    }

    public void setRefSiteNm(String refSiteNm) {
        this.refSiteNm = refSiteNm;
    }

    public int getPicLabel1() {
        return picLabel1;
    }

    public void setPicLabel1(int picLabel1) {
        this.picLabel1 = picLabel1;
    }

    public int getPicLabel2() {
        return picLabel2;
    }

    public void setPicLabel2(int picLabel2) {
        this.picLabel2 = picLabel2;
    }

    public int getPicLabel3() {
        return picLabel3;
    }

    public void setPicLabel3(int picLabel3) {
        this.picLabel3 = picLabel3;
    }

    public int getPicLabel4() {
        return picLabel4;
    }

    public void setPicLabel4(int picLabel4) {
        this.picLabel4 = picLabel4;
    }

    @Override
    public String toString() {
        // String fields are wrapped in single quotes and ints are not. A null String prints as the
        // word null inside the quotes; for example, an unset carNo gives carNo='null'.
        return "DownPictureTaskModel{" +
                "taskNo='" + taskNo + '\'' +
                ", taskDate='" + taskDate + '\'' +
                ", taskType=" + taskType +
                ", carLineNm='" + carLineNm + '\'' +
                ", carNo='" + carNo + '\'' +
                ", taskSite=" + taskSite +
                ", taskSiteNm='" + taskSiteNm + '\'' +
                ", frgtNo='" + frgtNo + '\'' +
                ", hdvrCd='" + hdvrCd + '\'' +
                ", refSite=" + refSite +
                ", refSiteNm='" + refSiteNm + '\'' +
                ", picLabel1=" + picLabel1 +
                ", picLabel2=" + picLabel2 +
                ", picLabel3=" + picLabel3 +
                ", picLabel4=" + picLabel4 +
                '}';
    }
}
