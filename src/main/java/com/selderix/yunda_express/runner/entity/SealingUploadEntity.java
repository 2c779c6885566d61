/*
 * Carries the data for a sealing upload: two string lists plus vehicle, site, user, time and
 * device fields. Each is set and read through plain accessors, with no checks.
 */
package com.selderix.yunda_express.runner.entity;

import java.util.List;

/**
 * 施封
 */
public class SealingUploadEntity {

	private List<String> ewbsListNoArr;

	private List<String> sealArr;

	private String platForm;

	private String nextSiteId;

	private String carNo;

	private String sealTime;

	private String sealSiteId;

	private String sealUserId;

	private String imei;

	public List<String> getEwbsListNoArr() {
		return ewbsListNoArr;
	}

	/**
	 * Keeps the caller's list object itself, not a copy, so adding to that list later changes what
	 * this entity holds.
	 */
	public void setEwbsListNoArr(List<String> ewbsListNoArr) {
		this.ewbsListNoArr = ewbsListNoArr;
	}

	public List<String> getSealArr() {
		return sealArr;
	}

	/**
	 * Like the other list, this stores the reference passed in; null is accepted and returned as
	 * is by the getter.
	 */
	public void setSealArr(List<String> sealArr) {
		this.sealArr = sealArr;
	}

	public String getPlatForm() {
		return platForm;
	}

	public void setPlatForm(String platForm) {
		this.platForm = platForm;
	}

	public String getNextSiteId() {
		return nextSiteId;
	}

	public void setNextSiteId(String nextSiteId) {
		this.nextSiteId = nextSiteId;
	}

	public String getCarNo() {
		return carNo;
	}

	public void setCarNo(String carNo) {
		this.carNo = carNo;
	}

	public String getSealTime() {
		return sealTime;
	}

	/**
	 * The seal time is plain text; its format is set entirely by the caller.
	 */
	public void setSealTime(String sealTime) {
		this.sealTime = sealTime;
	}

	public String getSealSiteId() {
		return sealSiteId;
	}

	public void setSealSiteId(String sealSiteId) {
		this.sealSiteId = sealSiteId;
	}

	public String getSealUserId() {
		return sealUserId;
	}

	public void setSealUserId(String sealUserId) {
		this.sealUserId = sealUserId;
	}

	public String getImei() {
		return imei;
	}

	public void setImei(String imei) {
		this.imei = imei;
	}
}
