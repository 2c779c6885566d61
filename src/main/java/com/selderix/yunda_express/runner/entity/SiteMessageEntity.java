/*
 * Holds the server time as a public string and prints it for debugging.
 */
package com.selderix.yunda_express.runner.entity;

/**
 * 站点状态信息得到所需要
 */
public class SiteMessageEntity {
	/**
	 * 服务器时间
	 */
	public String TIME;

	@Override
	public String toString() {
		return "SiteMessageEntity{" +
				"TIME='" + TIME + '\'' +
				'}';
	}
}
