/*
 * Holds an employee code and name; both getters return an empty string when the value is null, so
 * callers can use them without null checks.
 */
package com.selderix.yunda_express.model;

/**
 * 班次管理数据实体
 */
public class ClazzManageModel {
	
	/**
	 * 工号
	 */
	private String employeeCode;
	
	/**
	 * 姓名
	 */
	private String employeeName;

	public String getEmployeeCode() {
		return employeeCode==null?"":employeeCode;
	}

	public void setEmployeeCode(String employeeCode) {
		this.employeeCode = employeeCode;
	}

	public String getEmployeeName() {
		return employeeName==null?"":employeeName;
	}

	public void setEmployeeName(String employeeName) {
		this.employeeName = employeeName;
	}
	
	

}
