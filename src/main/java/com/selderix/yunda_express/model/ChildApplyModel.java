/*
 * Holds one child item's identifiers as Strings and its total and actual weights as doubles; the
 * String getters return an empty string instead of null.
 */
package com.selderix.yunda_express.model;

import java.io.Serializable;

/**
 * 子件申请中的子件实体
 */
public class ChildApplyModel implements Serializable{
	
	private String ewbNo;
	private String hewbNo;
	private String drawWeight;
	private double totalWeight;
	private double actWeight;
	
	public ChildApplyModel() {
		super();
	}
	
	/**
	 * Sets only hewbNo and the two weights; ewbNo and drawWeight stay null, so their getters give
	 * empty strings. The no-argument constructor leaves both weights at 0.0.
	 */
	public ChildApplyModel(String hewbNo, double totalWeight, double actWeight) {
		super();
		this.hewbNo = hewbNo;
		this.totalWeight = totalWeight;
		this.actWeight = actWeight;
	}

	public double getTotalWeight() {
		return totalWeight;
	}



	public void setTotalWeight(double totalWeight) {
		this.totalWeight = totalWeight;
	}



	public double getActWeight() {
		return actWeight;
	}



	public void setActWeight(double actWeight) {
		this.actWeight = actWeight;
	}



	public String getEwbNo() {
		return ewbNo==null?"":ewbNo;
	}
	
	public void setEwbNo(String ewbNo) {
		this.ewbNo = ewbNo;
	}
	
	public String getHewbNo() {
		return hewbNo==null?"":hewbNo;
	}
	
	public void setHewbNo(String hewbNo) {
		this.hewbNo = hewbNo;
	}
	
	public String getDrawWeight() {
		return drawWeight==null?"":drawWeight;
	}
	
	public void setDrawWeight(String drawWeight) {
		this.drawWeight = drawWeight;
	}
	
}
