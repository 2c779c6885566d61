/*
 * Holds one local scan operation (who did it, when, the scanned bill and how it was scanned)
 * behind plain getters and setters. The string fields start as empty strings rather than null, and
 * OperatType starts at 0, so a fresh instance already reads as a single-waybill operation with
 * blank text.
 */
package com.selderix.yunda_express.model;

public class NativeOperatModel {
    private String userId = "";//用户ID
    private String userName = "";//用户名
    private int scanType;//操作类型 0 - 上车/卸车
    private String operatTime = "";//操作时间
    /**
     * id stays 0 until a setter is called, because nothing in this class assigns it; the
     * incrementing value must be supplied by whatever stores the record.
     */
    private int id;//自增加id
    private String OperatHawb = "";
    private int OperatType = 0;//0扫运单单条操作；1扫运单集包操作；2扫封签操作


    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public int getScanType() {
        return scanType;
    }

    public void setScanType(int scanType) {
        this.scanType = scanType;
    }

    public String getOperatTime() {
        return operatTime;
    }

    public void setOperatTime(String operatTime) {
        this.operatTime = operatTime;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getOperatHawb() {
        return OperatHawb;
    }

    public void setOperatHawb(String operatHawb) {
        OperatHawb = operatHawb;
    }

    public int getOperatType() {
        return OperatType;
    }

    public void setOperatType(int operatType) {
        OperatType = operatType;
    }
}
