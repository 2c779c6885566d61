/*
 * An upload payload of fifteen string fields describing one scan event: waybill ids, customer
 * type, the scan, next and previous sites, the scanning employee, the scan type and time,
 * user-defined values and the device id. Each field has a matching getter and setter that store
 * and return the value with no checks, so every format, including the scan time and the combined
 * size-and-weight text, is set by the caller.
 */
package com.selderix.yunda_express.runner.entity;

public class ReceiptUploadModel {
    private String doc_id;//运单号ewbNo
    private String sdoc_id;//exp_id
    /**
     * Kept as free text, so any value the receiver expects must be supplied exactly as it needs
     * it.
     */
    private String cust_type;
    /**
     * scan_site and next_site are separate strings with nothing here relating them to prev_site or
     * cls_id.
     */
    private String scan_site;
    private String next_site;
    private String prev_site;//当前网点deptId
    private String scan_man;//员工号
    /**
     * Stored as a string, so nothing here limits which scan types are accepted.
     */
    private String scan_type;
    /**
     * A plain string with no enforced date or time format; formatting is up to the caller.
     */
    private String scan_time;
    /**
     * Dimensions and total weight share one string, so the caller decides how they are joined and
     * rounded.
     */
    private String udf_09;//运单的长宽高总重量
    /**
     * udf_10 and op_fid have no comment or logic here; they are passed along exactly as set.
     */
    private String udf_10;
    private String op_fid;
    private String cls_id;//网点deptId
    private String gun_id;//IMEI
    private String udf_06;//H5传递过来的信任码

    /**
     * Getter and setter names copy the snake_case field names, for example getDoc_id for doc_id.
     */
    public String getDoc_id() {
        return doc_id;
    }

    public void setDoc_id(String doc_id) {
        this.doc_id = doc_id;
    }

    public String getSdoc_id() {
        return sdoc_id;
    }

    public void setSdoc_id(String sdoc_id) {
        this.sdoc_id = sdoc_id;
    }

    public String getCust_type() {
        return cust_type;
    }

    public void setCust_type(String cust_type) {
        this.cust_type = cust_type;
    }

    public String getScan_site() {
        return scan_site;
    }

    public void setScan_site(String scan_site) {
        this.scan_site = scan_site;
    }

    public String getNext_site() {
        return next_site;
    }

    public void setNext_site(String next_site) {
        this.next_site = next_site;
    }

    public String getPrev_site() {
        return prev_site;
    }

    public void setPrev_site(String prev_site) {
        this.prev_site = prev_site;
    }

    public String getScan_man() {
        return scan_man;
    }

    public void setScan_man(String scan_man) {
        this.scan_man = scan_man;
    }

    public String getScan_type() {
        return scan_type;
    }

    public void setScan_type(String scan_type) {
        this.scan_type = scan_type;
    }

    public String getScan_time() {
        return scan_time;
    }

    public void setScan_time(String scan_time) {
        this.scan_time = scan_time;
    }

    public String getUdf_09() {
        return udf_09;
    }

    /**
     * The setter does no parsing or checks, so a malformed value is only caught, if at all, by
     * whoever receives the upload.
     */
    public void setUdf_09(String udf_09) {
        this.udf_09 = udf_09;
    }

    public String getUdf_10() {
        return udf_10;
    }

    public void setUdf_10(String udf_10) {
        this.udf_10 = udf_10;
    }

    public String getOp_fid() {
        return op_fid;
    }

    public void setOp_fid(String op_fid) {
        this.op_fid = op_fid;
    }

    public String getCls_id() {
        return cls_id;
    }

    public void setCls_id(String cls_id) {
        this.cls_id = cls_id;
    }

    public String getGun_id() {
        return gun_id;
    }

    public void setGun_id(String gun_id) {
        this.gun_id = gun_id;
    }

    public String getUdf_06() {
        return udf_06;
    }

    /**
     * Stores the value unchanged; null is allowed and returned as null.
     */
    public void setUdf_06(String udf_06) {
        this.udf_06 = udf_06;
    }
}
