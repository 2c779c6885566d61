/*
 * Holds extra data for one collection entry: names, numbers, site IDs, an image path list and two
 * item values, each reached through its getter and setter. String getters map null to an empty
 * string, and getImgPath maps null to a new empty list, so readers never receive null from them.
 * Several fields are declared after the methods that use them, which Java allows for instance
 * fields.
 */
package com.selderix.yunda_express.model;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 集包附加信息模型
 */
public class CollectSortModel implements Serializable {
	
	private String goodsArea;
	
	/**
	 * orgItem and selectedItem start at -1 rather than 0, so an unset value can be told apart from
	 * a real 0.
	 */
	private int orgItem = -1;
	
	private int selectedItem = -1;

	/**
	 * 集包上下车状态
	 */
	private int state;

	private List<String> imgPath;

	public String getGoodsArea() {
		return goodsArea == null ? "" : goodsArea;
	}

	public void setGoodsArea(String goodsArea) {
		this.goodsArea = goodsArea;
	}

	public int getOrgItem() {
		return orgItem;
	}

	public void setOrgItem(int orgItem) {
		this.orgItem = orgItem;
	}

	public int getSelectedItem() {
		return selectedItem;
	}

	public void setSelectedItem(int selectedItem) {
		this.selectedItem = selectedItem;
	}

	public int getState() {
		return state;
	}

	public void setState(int state) {
		this.state = state;
	}

	/**
	 * When imgPath is null this returns a fresh list on each call, so adding to that list stores
	 * nothing here; set a list with setImgPath first. Once a list is set, that same list is
	 * returned and changes to it stick.
	 */
	public List<String> getImgPath() {
		return imgPath == null ? new ArrayList<String>() : imgPath;
	}

	public int getActNumber() {
		return actNumber;
	}

	public void setActNumber(int actNumber) {
		this.actNumber = actNumber;
	}

	public void setImgPath(List<String> imgPath) {
		this.imgPath = imgPath;
	}

	/** 集包名称 */
	private String collectName;

	/** 集包编号 */
	private String collectNo;

	/** 集包图片数量 */
	private int collectPics;

	/** 运单号 */
	private String ewbNo;

	/** 下一站网点ID */
	private int nextSiteId;

	/** 服务类型名称 */
	private String serviceTypeName;

	/** 站点ID */
	private int siteId;

	/** 站点名称 */
	private String siteName;
	
	/** 实际数量 */
	private int actNumber;

	public String getCollectName() {
		return collectName == null ? "" : collectName;
	}

	public void setCollectName(String collectName) {
		this.collectName = collectName;
	}

	public String getCollectNo() {
		return collectNo == null ? "" : collectNo;
	}

	public void setCollectNo(String collectNo) {
		this.collectNo = collectNo;
	}

	public int getCollectPics() {
		return collectPics;
	}

	public void setCollectPics(int collectPics) {
		this.collectPics = collectPics;
	}

	public String getEwbNo() {
		return ewbNo == null ? "" : ewbNo;
	}

	public void setEwbNo(String ewbNo) {
		this.ewbNo = ewbNo;
	}

	public int getNextSiteId() {
		return nextSiteId;
	}

	public void setNextSiteId(int nextSiteId) {
		this.nextSiteId = nextSiteId;
	}

	public String getServiceTypeName() {
		return serviceTypeName == null ? "" : serviceTypeName;
	}

	public void setServiceTypeName(String serviceTypeName) {
		this.serviceTypeName = serviceTypeName;
	}

	public int getSiteId() {
		return siteId;
	}

	public void setSiteId(int siteId) {
		this.siteId = siteId;
	}

	public String getSiteName() {
		return siteName == null ? "" : siteName;
	}

	public void setSiteName(String siteName) {
		this.siteName = siteName;
	}
}
