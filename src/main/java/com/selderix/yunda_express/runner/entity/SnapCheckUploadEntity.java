/*
 * Gathers the values for a snap-check upload as package-private strings. They are set through
 * setters or directly by classes in the same package. Every value is stored as given, with no
 * parsing, defaults or checks.
 */
package com.selderix.yunda_express.runner.entity;

public class SnapCheckUploadEntity {

    /**
     * With no initializers, every field starts null until its setter is called.
     */
    String id;
    String ship_id;
    String ship_num;
    String bm;
    String bq_ckg;
    /**
     * bq_wgt and bq_measure_wgt are separate fields; neither is derived from the other.
     */
    String bq_wgt;
    String bq_measure_wgt;
    String userId;
    String bq_source;
    String bq_equip;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getShip_id() {
        return ship_id;
    }

    public void setShip_id(String ship_id) {
        this.ship_id = ship_id;
    }

    public String getShip_num() {
        return ship_num;
    }

    public void setShip_num(String ship_num) {
        this.ship_num = ship_num;
    }

    public String getBm() {
        return bm;
    }

    public void setBm(String bm) {
        this.bm = bm;
    }

    public String getBq_ckg() {
        return bq_ckg;
    }

    public void setBq_ckg(String bq_ckg) {
        this.bq_ckg = bq_ckg;
    }

    public String getBq_wgt() {
        return bq_wgt;
    }

    /**
     * Stores the weight text unchanged; its units and format are whatever the caller passes.
     */
    public void setBq_wgt(String bq_wgt) {
        this.bq_wgt = bq_wgt;
    }

    public String getBq_measure_wgt() {
        return bq_measure_wgt;
    }

    public void setBq_measure_wgt(String bq_measure_wgt) {
        this.bq_measure_wgt = bq_measure_wgt;
    }

    public String getUserId() {
        return userId;
    }

    /**
     * The user id is set independently of the other fields; nothing here ties it to id.
     */
    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getBq_source() {
        return bq_source;
    }

    /**
     * Source and equipment are plain strings with no allowed-value list enforced here.
     */
    public void setBq_source(String bq_source) {
        this.bq_source = bq_source;
    }

    public String getBq_equip() {
        return bq_equip;
    }

    public void setBq_equip(String bq_equip) {
        this.bq_equip = bq_equip;
    }
}
