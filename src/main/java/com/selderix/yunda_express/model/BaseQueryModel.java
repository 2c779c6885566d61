/*
 * Holds an error code, error message and status as public strings, which toString prints inside
 * single quotes.
 */
package com.selderix.yunda_express.model;

public class BaseQueryModel {
	public String errorCode;
	public String errorMsg;
	public String status;
	@Override
	public String toString() {
		return "BaseQueryModel{" +
				"errorCode='" + errorCode + '\'' +
				", errorMsg='" + errorMsg + '\'' +
				", status='" + status + '\'' +
				'}';
	}
}
