/*
 * Carries one weight re-check record as it is stored, with every value, including weights and
 * times, kept as a String. Besides getters and setters it offers one derived check,
 * isPausedOver7Days, which reads pause_time through DateUtil and compares it with the current
 * clock, so its answer can change over time for the same object.
 */
package com.selderix.yunda_express.model;

import com.selderix.yunda_express.util.DateUtil;

import java.util.Date;

/**
 * <p>抓快复检-DB实体模型</p>
 */
public class SnapCheckInfoDbModel {

    /**
     * Fields have package access, so classes in the same package can read and write them without
     * going through the accessors.
     */
    String Id;
    // 运单号
    String bm;
    // 电子运单号
    String ship_id;
    // 面单号
    String ship_num;
    // 图片路径
    String filepathZ;

    // 控制器输入的重量
    String bq_wgt;
    // 称量的重量
    String bq_measure_wgt;
    // 计费重量
    String order_wgt;

    // 重量来源
    String bq_source;

    // 复检设备
    String bq_equip;

    // 扫描人
    String userId;

    // 部门
    String siteId;
    // 工号
    String gh_oa;
    //确认重量的网点码
    String str_cd;
    //时间
    String crt_tm;
    //是否暂存
    String isPause;
    String reserv_cd;
    //挂起时间
    String pause_time;

    public String getId() {
        return Id;
    }

    public void setId(String id) {
        Id = id;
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

    public String getBq_wgt() {
        return bq_wgt;
    }

    public void setBq_wgt(String bq_wgt) {
        this.bq_wgt = bq_wgt;
    }

    public String getBq_measure_wgt() {
        return bq_measure_wgt;
    }

    public void setBq_measure_wgt(String bq_measure_wgt) {
        this.bq_measure_wgt = bq_measure_wgt;
    }

    public String getOrder_wgt() {
        return order_wgt;
    }

    public void setOrder_wgt(String order_wgt) {
        this.order_wgt = order_wgt;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getBq_source() {
        return bq_source;
    }

    public void setBq_source(String bq_source) {
        this.bq_source = bq_source;
    }

    public String getBq_equip() {
        return bq_equip;
    }

    public void setBq_equip(String bq_equip) {
        this.bq_equip = bq_equip;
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

    public String getStr_cd() { return str_cd; }

    public void setStr_cd(String str_cd) { this.str_cd = str_cd; }

    public String getCrt_tm() { return crt_tm; }

    public void setCrt_tm(String crt_tm) { this.crt_tm = crt_tm; }

    public String getFilepathZ() { return filepathZ; }

    public void setFilepathZ(String filepathZ) { this.filepathZ = filepathZ; }

    public String getIsPause() { return isPause; }

    public void setIsPause(String isPause) { this.isPause = isPause; }

    public String getReserv_cd() { return reserv_cd; }

    public void setReserv_cd(String reserv_cd) { this.reserv_cd = reserv_cd; }

    public String getPause_time() { return pause_time; }

    public void setPause_time(String pause_time) { this.pause_time = pause_time; }

    /**
     * Returns true once at least seven days have passed since pause_time; a record with no pause
     * time never counts as over.
     */
    public boolean isPausedOver7Days() {

        // A null or empty pause_time is treated as no pause, and the method returns false without
        // calling DateUtil.
        if (pause_time == null || "".equals(pause_time)) {
            return false;
        }

        // 7 × 24 × 60 × 60 × 1000 = 604,800,000 ms; this int product stays below the int limit of
        // 2,147,483,647, so it does not overflow before it is widened to long.
        final long SEVEN_DAYS_TIME = 7 * 24 * 60 * 60 * 1000;
        // remain = pause millis + seven days − now; for example, paused at 1,000,000,000 with now
        // at 1,604,800,000 gives 0, which counts as over, while one millisecond earlier gives 1
        // and the method returns false.
        long remainMillis = DateUtil.getLong(getPause_time()) + SEVEN_DAYS_TIME - DateUtil.getMillis(new Date());

        return remainMillis <= 0;
    }
}
