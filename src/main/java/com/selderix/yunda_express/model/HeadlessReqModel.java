/*
 * Plain bean for a headless request with four String fields, getters, setters and a debug
 * toString; unlike HeadlessDbModel it carries no status field.
 */
package com.selderix.yunda_express.model;

public class HeadlessReqModel {
    private String sdoc_ID;
    private String scan_SITE;
    private String scan_MAN;
    private String scan_TIME;

    public String getSdoc_ID() {
        return sdoc_ID;
    }

    public void setSdoc_ID(String sdoc_ID) {
        this.sdoc_ID = sdoc_ID;
    }

    public String getScan_SITE() {
        return scan_SITE;
    }

    public void setScan_SITE(String scan_SITE) {
        this.scan_SITE = scan_SITE;
    }

    public String getScan_MAN() {
        return scan_MAN;
    }

    public void setScan_MAN(String scan_MAN) {
        this.scan_MAN = scan_MAN;
    }

    public String getScan_TIME() {
        return scan_TIME;
    }

    public void setScan_TIME(String scan_TIME) {
        this.scan_TIME = scan_TIME;
    }

    @Override
    public String toString() {
        // sdoc_ID is printed unquoted and the three scan fields in single quotes. A null field
        // prints as null, so the method does not throw on unset fields.
        return "HeadlessDbModel{" +
                "sdoc_ID=" + sdoc_ID +
                ", scan_SITE='" + scan_SITE + '\'' +
                ", scan_MAN='" + scan_MAN + '\'' +
                ", scan_TIME='" + scan_TIME + '\'' +
                '}';
    }
}
