/*
 * Request for an AGV online task. Fields are declared beside their accessors, with trailing
 * comments showing sample values such as status 0, priority 6 and vehicle "AGV01". Values are
 * stored and returned unchanged.
 */
package com.selderix.yunda_express.runner.entity;

/**
 * AGV联机请求
 */
public class SortAgvLJReqEntity {

    /**
     * A primitive int, so an unset status reads 0, the same as the sample.
     */
    private int TASKSTATUS;//"TASKSTATUS": 0,
    public int getTASKSTATUS() {
        return TASKSTATUS;
    }
    public void setTASKSTATUS(int TASKSTATUS) {
        this.TASKSTATUS = TASKSTATUS;
    }

    /**
     * Start and end points are separate strings; the samples use the same value for both, and
     * nothing here requires them to differ.
     */
    private String TASKSTARTPOINT;//"TASKSTARTPOINT": "240652",
    public String getTASKSTARTPOINT() {
        return TASKSTARTPOINT;
    }
    public void setTASKSTARTPOINT(String TASKSTARTPOINT) {
        this.TASKSTARTPOINT = TASKSTARTPOINT;
    }

    /**
     * An unset priority reads 0, not the sample's 6, since the field is a primitive with no
     * initializer.
     */
    private int PRIORITY;//"PRIORITY": 6,
    public int getPRIORITY() {
        return PRIORITY;
    }

    public void setPRIORITY(int PRIORITY) {
        this.PRIORITY = PRIORITY;
    }

    private String VEHICLETYPE;//"VEHICLETYPE": "FORKLIFT",
    public String getVEHICLETYPE() {
        return VEHICLETYPE;
    }

    public void setVEHICLETYPE(String VEHICLETYPE) {
        this.VEHICLETYPE = VEHICLETYPE;
    }

    /**
     * This field has no sample comment and stays null unless set.
     */
    private String UPDATETIME;
    public String getUPDATETIME() {
        return UPDATETIME;
    }

    public void setUPDATETIME(String UPDATETIME) {
        this.UPDATETIME = UPDATETIME;
    }


    private String NOTES;//"NOTES": "PDA下发的任务",
    public String getNOTES() {
        return NOTES;
    }
    public void setNOTES(String NOTES) {
        this.NOTES = NOTES;
    }

    /**
     * Boxed Long, so unlike the int fields it is null when never set; unboxing it then throws
     * NullPointerException.
     */
    private Long TASKID;//"TASKID": 51715,
    public Long getTASKID() {
        return TASKID;
    }

    public void setTASKID(Long TASKID) {
        this.TASKID = TASKID;
    }

    private String TASKENDPOINT;//"TASKENDPOINT": "240652",
    public String getTASKENDPOINT() {
        return TASKENDPOINT;
    }
    public void setTASKENDPOINT(String TASKENDPOINT) {
        this.TASKENDPOINT = TASKENDPOINT;
    }

    /**
     * The sample shows an empty string, which is a different value from the null an unset field
     * holds.
     */
    private String PRODUCETIME;//"PRODUCETIME": "",
    public String getPRODUCETIME() {
        return PRODUCETIME;
    }
    public void setPRODUCETIME(String PRODUCETIME) {
        this.PRODUCETIME = PRODUCETIME;
    }

    private String VEHICLENAME;//"VEHICLENAME": "AGV01"
    public String getVEHICLENAME() {
        return VEHICLENAME;
    }
    public void setVEHICLENAME(String VEHICLENAME) {
        this.VEHICLENAME = VEHICLENAME;
    }
}
