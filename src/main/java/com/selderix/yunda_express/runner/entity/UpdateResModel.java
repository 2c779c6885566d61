/*
 * Carries the reply to an update check: time, task id, download path, version id, version, version
 * notes and an integer flag. Every string getter maps null to an empty string, and only ver has a
 * setter.
 */
package com.selderix.yunda_express.runner.entity;

public class UpdateResModel {
	
    private String time;
    private String taskId;
    private String path;
    private String verId;
    private String ver;
    private String verInfo;
    /**
     * An int with no setter, so it stays 0 unless filled by reflection or serialization.
     */
    private int flag;
    
    public void setVer(String ver) {
        this.ver = ver;
    }
    
    public String getTime() {
        return time == null ? "" : time;
    }
    
    public String getTaskId() {
        return taskId == null ? "" : taskId;
    }
    
    public String getPath() {
        return path == null ? "" : path;
    }
    
    public String getVerId() {
        return verId == null ? "" : verId;
    }
    
    public String getVer() {
        // Drops the first 12 characters of the stored version. A 15-character value gives its last
        // 3, exactly 12 give an empty string, and fewer than 12 throw
        // StringIndexOutOfBoundsException.
        return ver == null ? "" : ver.substring(12);
    }
    
    public String getVerInfo() {
        return verInfo == null ? "" : verInfo;
    }
    
    public int getFlag() {
        return flag;
    }

}
