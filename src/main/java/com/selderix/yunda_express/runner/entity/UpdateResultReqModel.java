/*
 * Builds the parameters for a request with operation "subrecord", reporting an upgrade against a
 * task and version id. The constructor stores the user, the MD5 digest of the password, the device
 * id from PdaHelper, the task, version id, version and upgrade type. It also stamps the current
 * time. The company code comes from SPUtil when the object is created. Every getter maps null to
 * an empty string. The version field has neither getter nor setter, so it is reachable only by
 * reflection-based serialization.
 */
package com.selderix.yunda_express.runner.entity;

import com.selderix.yunda_express.util.DateUtil;
import com.selderix.yunda_express.util.EncryptionUtil;
import com.selderix.yunda_express.util.PdaHelper;
import com.selderix.yunda_express.util.SPUtil;

import java.util.Date;

public class UpdateResultReqModel {
	
	/*
	 * operation
	 */
    private String op = "subrecord";
    private String ver = "V1.0";
    /**
     * Read once per instance at construction, so a later change to the stored site code does not
     * reach this object.
     */
    private String company = SPUtil.getSiteCode();
    private String user;
    private String pass;
    private String dev1;
    private String taskId;
    private String verId;
    private String version;
    private String upgradeTime;
    private String upgradeType;
    
    public UpdateResultReqModel(String user, String pass, String taskId, String verId, String version, String upgradeType) {
        this.user = user;
        // Only the digest is kept, so getPass returns the hash, not the plain password passed in.
        this.pass = EncryptionUtil.getMD5Str(pass);
        this.dev1 = PdaHelper.getDeviceId();
        this.taskId = taskId;
        this.verId = verId;
        this.version = version;
        // The timestamp records when the object was built, not when it is sent, and is formatted
        // down to the second.
        this.upgradeTime = DateUtil.format(new Date(), "yyyy-MM-dd HH:mm:ss");
        this.upgradeType = upgradeType;
    }
    
    public String getOp() {
        return op == null ? "" : op;
    }
    
    public void setOp(String op) {
        this.op = op;
    }
    
    public String getVer() {
        return ver == null ? "" : ver;
    }
    
    public void setVer(String ver) {
        this.ver = ver;
    }
    
    public String getCompany() {
        return company == null ? "" : company;
    }
    
    public void setCompany(String company) {
        this.company = company;
    }
    
    public String getUser() {
        return user == null ? "" : user;
    }
    
    public void setUser(String user) {
        this.user = user;
    }
    
    public String getPass() {
        return pass == null ? "" : pass;
    }
    
    /**
     * Stores the argument as given, unlike the constructor, which hashes it. A plain value set
     * here is therefore returned unhashed by getPass.
     */
    public void setPass(String pass) {
        this.pass = pass;
    }
    
    public String getDev1() {
        return dev1 == null ? "" : dev1;
    }
    
    public void setDev1(String dev1) {
        this.dev1 = dev1;
    }
    
    public String getTaskId() {
        return taskId == null ? "" : taskId;
    }
    
    public void setTaskId(String taskId) {
        this.taskId = taskId;
    }
    
    public String getVerId() {
        return verId == null ? "" : verId;
    }
    
    public void setVerId(String verId) {
        this.verId = verId;
    }
    
    public String getUpgradeTime() {
        return upgradeTime == null ? "" : upgradeTime;
    }
    
    public void setUpgradeTime(String upgradeTime) {
        this.upgradeTime = upgradeTime;
    }
    
    public String getUpgradeType() {
        return upgradeType == null ? "" : upgradeType;
    }
    
    public void setUpgradeType(String upgradeType) {
        this.upgradeType = upgradeType;
    }

}
