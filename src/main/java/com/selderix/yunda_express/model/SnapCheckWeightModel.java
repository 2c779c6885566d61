/*
 * Pairs an electronic waybill number with two weights for that piece, the one entered through the
 * controller and the one measured by the scale, both kept as unparsed text.
 */
package com.selderix.yunda_express.model;

/**
 * <p>抓快复检重量实体模型</p>
 */
public class SnapCheckWeightModel {

    // 电子运单号
    String sonBill;

    // 控制器输入的重量
    String input_wgt;
    // 称量的重量
    String measure_wgt;


    public String getSonBill() {
        return sonBill;
    }

    public void setSonBill(String sonBill) {
        this.sonBill = sonBill;
    }

    public String getMeasure_wgt() {
        return measure_wgt;
    }

    public void setMeasure_wgt(String measure_wgt) {
        this.measure_wgt = measure_wgt;
    }

    public String getInput_wgt() {
        return input_wgt;
    }

    public void setInput_wgt(String input_wgt) {
        this.input_wgt = input_wgt;
    }
}
