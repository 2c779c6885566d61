/*
 * Describes one snap-check task as package-private strings. Gson maps the JSON key "id" onto the
 * capitalized Id field through @SerializedName. The other fields rely on matching their own names.
 */
package com.selderix.yunda_express.runner.entity;

import com.google.gson.annotations.SerializedName;

public class SnapCheckTaskEntity {

    /**
     * 装车批次号
     */
    @SerializedName("id")
    String Id;

    /**
     * 站点id
     */
    String siteId;

    /**
     * 运单号
     */
    String gh_oa;

    /**
     * 组码
     */
    String str_cd;

    /**
     * 货量
     */
    String order_wgt;

    /**
     * 批次日期
     */
    String crt_tm;

    /**
     * 仓位
     */
    String reserv_cd;

    /**
     * 仓位
     */
    String ship_id;

    /**
     * ship_id and reserv_cd are separate fields with separate accessors; setting one does not
     * change the other.
     */
    public String getShip_id() {
        return ship_id;
    }

    public void setShip_id(String ship_id) {
        this.ship_id = ship_id;
    }

    public String getSiteId() {
        return siteId;
    }

    public void setSiteId(String siteId) {
        this.siteId = siteId;
    }

    public String getGh_oa() {
        return gh_oa;
    }

    public void setGh_oa(String gh_oa) {
        this.gh_oa = gh_oa;
    }

    public String getStr_cd() {
        return str_cd;
    }

    public void setStr_cd(String str_cd) {
        this.str_cd = str_cd;
    }

    /**
     * The amount is text, so arithmetic needs parsing first, with null handled when it was never
     * set.
     */
    public String getOrder_wgt() {
        return order_wgt;
    }

    public void setOrder_wgt(String order_wgt) {
        this.order_wgt = order_wgt;
    }

    /**
     * The batch date is returned as the raw string, with no parsing into a date type.
     */
    public String getCrt_tm() {
        return crt_tm;
    }

    public void setCrt_tm(String crt_tm) {
        this.crt_tm = crt_tm;
    }

    /**
     * Reads the field Id, which Gson fills from the JSON key "id" because of its annotation.
     */
    public String getId() {
        return Id;
    }

    /**
     * The parameter is lowercase id and the field is Id, so the plain assignment reaches the field
     * without needing this.
     */
    public void setId(String id) {
        Id = id;
    }

    public String getReserv_cd() {
        return reserv_cd;
    }

    public void setReserv_cd(String reserv_cd) {
        this.reserv_cd = reserv_cd;
    }
}
