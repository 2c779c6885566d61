/*
 * Pairs one tag code with a list of site code strings. Both are set and read through plain
 * accessors.
 */
package com.selderix.yunda_express.runner.entity;

import java.util.List;

public class SiteTagResModel {
    private String tag_code;//标签编码

    private List<String> site_code;

    public void setTag_code(String tag_code) {
        this.tag_code = tag_code;
    }

    public String getTag_code() {
        return tag_code;
    }

    /**
     * Keeps the caller's list reference rather than copying it.
     */
    public void setSite_code(List<String> site_code) {
        this.site_code = site_code;
    }

    public List<String> getSite_code() {
        return site_code;
    }
}
