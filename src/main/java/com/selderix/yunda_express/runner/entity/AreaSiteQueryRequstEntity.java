/*
 * Holds filter and paging fields for a site query; every field starts as an empty string, so
 * fields left unset read as empty rather than null, and page values stay strings.
 */
package com.selderix.yunda_express.runner.entity;

public class AreaSiteQueryRequstEntity {


    public String address = "";

    /**
     * 城市id
     */
    public String cityId = "";

    /**
     * 区县id
     */
    public String countyId = "";

    /**
     * 分页页码
     */
    public String pageIndex = "";


    /**
     * 分页大小
     */
    public String pageSize = "";


    /**
     * 省id
     */
    public String provinceId = "";


    /**
     * 站点名称
     */
    public String siteName = "";


}
