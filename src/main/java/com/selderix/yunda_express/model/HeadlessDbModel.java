/*
 * Plain bean for one stored headless record: five String fields with getters and setters, plus a
 * toString for logging.
 */
package com.selderix.yunda_express.model;

public class HeadlessDbModel {
    private String headlessnum;
    private String scan_site;
    private String scan_man;
    private String scanTime;
    private String status;

    public String getHeadlessnum() {
        return headlessnum;
    }

    public void setHeadlessnum(String headlessnum) {
        this.headlessnum = headlessnum;
    }

    public String getScan_site() {
        return scan_site;
    }

    public void setScan_site(String scan_site) {
        this.scan_site = scan_site;
    }

    public String getScan_man() {
        return scan_man;
    }

    public void setScan_man(String scan_man) {
        this.scan_man = scan_man;
    }

    public String getScanTime() {
        return scanTime;
    }

    public void setScanTime(String scanTime) {
        this.scanTime = scanTime;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    /**
     * Builds a debug string from all five fields. headlessnum and status are printed without
     * quotes while the other three are quoted, and any null field prints as null. Example:
     * headlessnum 123 and status 1 give text starting HeadlessDbModel{headlessnum=123 and ending
     * status=1}.
     */
    @Override
    public String toString() {
        return "HeadlessDbModel{" +
                "headlessnum=" + headlessnum +
                ", scan_site='" + scan_site + '\'' +
                ", scan_man='" + scan_man + '\'' +
                ", scanTime='" + scanTime + '\'' +
                ", status=" + status +
                '}';
    }
}
