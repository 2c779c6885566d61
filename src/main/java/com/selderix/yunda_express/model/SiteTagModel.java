/*
 * Pairs a site code with a tag code as one row of site tags.
 */
package com.selderix.yunda_express.model;

/**
 * 网点标签（tmsSiteTag表的一行：网点编码 + 标签编码）
 */
public class SiteTagModel {
    private String siteCode;//网点编码
    private String tag_code;//标签编码

    /**
     * Leaves both fields null, to be filled later through the setters.
     */
    public SiteTagModel() {
    }

    /**
     * Sets both codes at once; neither value is checked, so either may be null.
     */
    public SiteTagModel(String siteCode, String tag_code) {
        this.siteCode = siteCode;
        this.tag_code = tag_code;
    }

    public String getSiteCode() {
        return siteCode;
    }

    public void setSiteCode(String siteCode) {
        this.siteCode = siteCode;
    }

    public String getTag_code() {
        return tag_code;
    }

    public void setTag_code(String tag_code) {
        this.tag_code = tag_code;
    }
}
