/*
 * Carries one waybill record as a mutable bean: location IDs, site IDs, piece, volume and weight
 * text, image paths and submit state, all set and read through plain accessors with no validation
 * or parsing. Most fields carry Gson's @Expose, so a Gson instance built with
 * excludeFieldsWithoutExposeAnnotation writes and reads only those. booSubmit, scanDate, sonBill,
 * sonBillNo and the three remark fields then stay local and never enter the JSON. Getters return
 * fields exactly as stored, so any unset String comes back null.
 */
package com.selderix.yunda_express.model;

import com.google.gson.annotations.Expose;

import java.util.ArrayList;
import java.util.List;

public class BillingModel {
    /**
     * Text forms of true and false. Flags in this class, such as booSubmit, are Strings, so a
     * check is an equals call against one of these, for example BOO_TRUE.equals(getBooSubmit()),
     * which also gives false when booSubmit is null.
     */
    public final static String BOO_TRUE = "true";
    public final static String BOO_FALSE = "false";

    @Expose
    private String address;

    @Expose
    private String blInput;

    @Expose
    private String cityId;

    @Expose
    private String countryId;

    @Expose
    private String countyId;

    @Expose
    private String dispatchSiteId;

    @Expose
    private String ewbNo;

    /**
     * Starts as an empty list so getImages on a new object never returns null; setImages replaces
     * the reference with the caller's list, which may be null.
     */
    @Expose
    private List<String> images = new ArrayList<>();

    @Expose
    private String packageType;

    @Expose
    private String pickGoodsModeId;

    /**
     * piece, vol and weight_mini all hold numbers as text; nothing here checks or converts them,
     * so a caller parsing them must handle null, empty or non-numeric values.
     */
    @Expose
    private String piece;

    @Expose
    private String printOrder;

    @Expose
    private String provinceId;

    @Expose
    private String re;

    /**
     * 是否已经提交
     */
    private String booSubmit;

    private String scanDate;

    @Expose
    private String scanSourceId;

    @Expose
    private String sendSiteId;

    @Expose
    private String servicesTypeId;

    private String sonBill;
    private String sonBillNo;

    /**
     * 用户ID
     */
    @Expose
    private String userId;

    @Expose
    private String vol;

    @Expose
    private String weight_mini;

    @Expose
    private String goodsName;

    /**
     * The remark fields are likewise unexposed and are read and written only through their
     * accessors.
     */
    private String remark1;
    private String remark2;
    private String remark3;

    public String getSonBillNo() {
        return sonBillNo;
    }

    public void setSonBillNo(String sonBillNo) {
        this.sonBillNo = sonBillNo;
    }

    public String getSonBill() {
        return sonBill;
    }

    public void setSonBill(String sonBill) {
        this.sonBill = sonBill;
    }

    public String getWeight_mini() {
        return weight_mini;
    }

    public void setWeight_mini(String weight_mini) {
        this.weight_mini = weight_mini;
    }

    public String getRe() {
        return re;
    }

    public void setRe(String re) {
        this.re = re;
    }

    public String getRemark1() {
        return remark1;
    }

    public void setRemark1(String remark1) {
        this.remark1 = remark1;
    }

    public String getRemark2() {
        return remark2;
    }

    public void setRemark2(String remark2) {
        this.remark2 = remark2;
    }

    public String getRemark3() {
        return remark3;
    }

    public void setRemark3(String remark3) {
        this.remark3 = remark3;
    }


    public String getScanDate() {
        return scanDate;
    }

    public void setScanDate(String scanDate) {
        this.scanDate = scanDate;
    }

    public String getBooSubmit() {
        return booSubmit;
    }

    public void setBooSubmit(String booSubmit) {
        this.booSubmit = booSubmit;
    }

    public String getGoodsName() {
        return goodsName;
    }

    public void setGoodsName(String goodsName) {
        this.goodsName = goodsName;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getAddress() {
        return this.address;
    }

    public void setBlInput(String blInput) {
        this.blInput = blInput;
    }

    public String getBlInput() {
        return this.blInput;
    }

    public void setCityId(String cityId) {
        this.cityId = cityId;
    }

    public String getCityId() {
        return this.cityId;
    }

    public void setCountryId(String countryId) {
        this.countryId = countryId;
    }

    public String getCountryId() {
        return this.countryId;
    }

    public void setCountyId(String countyId) {
        this.countyId = countyId;
    }

    public String getCountyId() {
        return this.countyId;
    }

    public void setDispatchSiteId(String dispatchSiteId) {
        this.dispatchSiteId = dispatchSiteId;
    }

    public String getDispatchSiteId() {
        return this.dispatchSiteId;
    }

    public void setEwbNo(String ewbNo) {
        this.ewbNo = ewbNo;
    }

    public String getEwbNo() {
        return this.ewbNo;
    }

    /**
     * Stores the given list itself, not a copy, so later changes by the caller show up here;
     * passing null makes getImages return null.
     */
    public void setImages(List<String> images) {
        this.images = images;
    }

    /**
     * Returns the live list, so adding to it changes this model's images directly.
     */
    public List<String> getImages() {
        return this.images;
    }

    public void setPackageType(String packageType) {
        this.packageType = packageType;
    }

    public String getPackageType() {
        return this.packageType;
    }

    public void setPickGoodsModeId(String pickGoodsModeId) {
        this.pickGoodsModeId = pickGoodsModeId;
    }

    public String getPickGoodsModeId() {
        return this.pickGoodsModeId;
    }

    public void setPiece(String piece) {
        this.piece = piece;
    }

    public String getPiece() {
        return this.piece;
    }

    public void setPrintOrder(String printOrder) {
        this.printOrder = printOrder;
    }

    public String getPrintOrder() {
        return this.printOrder;
    }

    public void setProvinceId(String provinceId) {
        this.provinceId = provinceId;
    }

    public String getProvinceId() {
        return this.provinceId;
    }

    public void setScanSourceId(String scanSourceId) {
        this.scanSourceId = scanSourceId;
    }

    public String getScanSourceId() {
        return this.scanSourceId;
    }

    public void setSendSiteId(String sendSiteId) {
        this.sendSiteId = sendSiteId;
    }

    public String getSendSiteId() {
        return this.sendSiteId;
    }

    public void setServicesTypeId(String servicesTypeId) {
        this.servicesTypeId = servicesTypeId;
    }

    public String getServicesTypeId() {
        return this.servicesTypeId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getUserId() {
        return this.userId;
    }

    public void setVol(String vol) {
        this.vol = vol;
    }

    public String getVol() {
        return this.vol;
    }

}
