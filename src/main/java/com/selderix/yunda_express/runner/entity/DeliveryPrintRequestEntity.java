/*
 * Pairs an ewbNo with a site code for a print request; the only constructor takes both, and
 * setters can change them afterwards.
 */
package com.selderix.yunda_express.runner.entity;

public class DeliveryPrintRequestEntity {

  private String ewbNo;
  private String siteCode;

  public DeliveryPrintRequestEntity(String ewbNo, String siteCode) {
    this.ewbNo = ewbNo;
    this.siteCode = siteCode;
  }

  public String getEwbNo() {
    return ewbNo;
  }

  public void setEwbNo(String ewbNo) {
    this.ewbNo = ewbNo;
  }

  public String getSiteCode() {
    return siteCode;
  }

  public void setSiteCode(String siteCode) {
    this.siteCode = siteCode;
  }
}
