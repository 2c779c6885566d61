/*
 * Mirrors the field names of the upgrade-result request with setters only. No getters exist, so
 * values set here cannot be read back through this class's own methods, only by reflection.
 */
package com.selderix.yunda_express.runner.entity;

public class UpdateResultResModel {
   
    private String op;
    private String ver;
    private String company;
    private String user;
    private String pass;
    private String dev1;
    private String taskId;
    private String verId;
    private String upgradeTime;
    private String upgradeType;
    
    public void setOp(String op) {
        this.op = op;
    }
    
    public void setVer(String ver) {
        this.ver = ver;
    }
    
    public void setCompany(String company) {
        this.company = company;
    }
    
    public void setUser(String user) {
        this.user = user;
    }
    
    /**
     * Stored exactly as given. No hashing happens here, unlike the constructor in the request
     * model.
     */
    public void setPass(String pass) {
        this.pass = pass;
    }
    
    public void setDev1(String dev1) {
        this.dev1 = dev1;
    }
    
    public void setTaskId(String taskId) {
        this.taskId = taskId;
    }
    
    public void setVerId(String verId) {
        this.verId = verId;
    }
    
    public void setUpgradeTime(String upgradeTime) {
        this.upgradeTime = upgradeTime;
    }
    
    public void setUpgradeType(String upgradeType) {
        this.upgradeType = upgradeType;
    }
    
}
