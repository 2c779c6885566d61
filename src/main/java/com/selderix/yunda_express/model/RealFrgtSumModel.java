/*
 * Holds a summary of one loaded vehicle: route, plate, bundle number, item weight, volume weight,
 * load rate and a download time, behind plain accessors. The doubles default to 0.0 and the
 * strings to null. Nothing here computes or checks a value, so the load rate must already be
 * worked out by whoever calls the setter.
 */
package com.selderix.yunda_express.model;

public class RealFrgtSumModel {
    /**
     * 装载线路
     */
    private String carLineNm;
    /**
     * 车牌
     */
    private String carNo;
    /**
     * 集包号
     */
    private String frgtNo;
    /**
     * 物品重量
     */
    private double setlWgtStow;
    /**
     * 体积重量
     */
    private double setlWgtStowRate;
    /**
     * 车辆装载率
     */
    private double carNormLoad;
    /**
     * 下载装载明细信息时间
     */
    private String downloadTm;

    /**
     * downloadTm is a plain string, so its format is whatever the setter receives; nothing here
     * parses or checks it.
     */
    public String getDownloadTm() {
        return downloadTm;
    }

    public void setDownloadTm(String downloadTm) {
        this.downloadTm = downloadTm;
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

    public String getFrgtNo() {
        return frgtNo;
    }

    public void setFrgtNo(String frgtNo) {
        this.frgtNo = frgtNo;
    }

    public double getSetlWgtStow() {
        return setlWgtStow;
    }

    public void setSetlWgtStow(double setlWgtStow) {
        this.setlWgtStow = setlWgtStow;
    }

    public double getSetlWgtStowRate() {
        return setlWgtStowRate;
    }

    public void setSetlWgtStowRate(double setlWgtStowRate) {
        this.setlWgtStowRate = setlWgtStowRate;
    }

    public double getCarNormLoad() {
        return carNormLoad;
    }

    public void setCarNormLoad(double carNormLoad) {
        this.carNormLoad = carNormLoad;
    }
}
