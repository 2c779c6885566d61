/*
 * Gson target for one entry of a problem list. The SerializedName annotations map the snake_case
 * keys of the sample above onto camelCase fields, and the nested Site type receives each object of
 * the site array. Getters turn missing strings into "" and missing lists into empty lists, so
 * callers need no null checks on reads.
 */
package com.selderix.yunda_express.model.problem;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class ProblemListModel {


    /**
     * pieces_num : 1
     * type_id : 2
     * type_name : 质量问题
     * created_time : 1503289810
     * describe : 这是问题处理列表描述
     * pro_pic : [""]
     * site : [{"site_id":742,"site_name":"示例营业部"}]
     */

    //    scan_site重复扫描时保存到外场的网点编码
    private String scan_site;
    /**
     * Held as a String although the sample shows a number: Gson's string adapter reads a JSON
     * number as its text, so 1 arrives as "1". created_time is read the same way.
     */
    @SerializedName("pieces_num")
    private String piecesNum;
    /**
     * A missing type_id leaves the int at 0, which getTypeId cannot tell apart from a real 0.
     */
    @SerializedName("type_id")
    private int typeId;
    @SerializedName("type_name")
    private String typeName;
    @SerializedName("created_time")
    private String createdTime;
    private String describe;
    @SerializedName("pro_pic")
    private List<String> proPic;
    private List<Site> site;

    public int getTypeId() {
        return typeId;
    }

    public String getScanSite() {
        return scan_site == null ? "" : scan_site;
    }

    public void setScanSite(String scan_site) {
        this.scan_site = scan_site;
    }

    public void setTypeId(int typeId) {
        this.typeId = typeId;
    }

    public String getTypeName() {
        return typeName == null ? "" : typeName;
    }

    public void setTypeName(String typeName) {
        this.typeName = typeName;
    }

    public String getPiecesNum() {
        return piecesNum == null ? "" : piecesNum;
    }

    public void setPiecesNum(String piecesNum) {
        this.piecesNum = piecesNum;
    }

    public String getDescribe() {
        return describe == null ? "" : describe;
    }

    public void setDescribe(String describe) {
        this.describe = describe;
    }

    public String getCreatedTime() {
        return createdTime == null ? "" : createdTime;
    }

    public void setCreatedTime(String createdTime) {
        this.createdTime = createdTime;
    }

    public List<Site> getSite() {
        // When site is null, each call returns a new empty list that is not stored, so items added
        // to it are lost. Only setSite changes the held list.
        return site == null ? new ArrayList<>() : site;
    }

    public void setSite(List<Site> site) {
        this.site = site;
    }

    public List<String> getProPic() {
        // Works as getSite does: an absent pro_pic yields a throwaway empty list on every call.
        return proPic == null ? new ArrayList<>() : proPic;
    }

    public void setProPic(List<String> proPic) {
        this.proPic = proPic;
    }

    /**
     * Declared static so Gson can construct it directly for each element of the site array,
     * without an enclosing ProblemListModel instance.
     */
    public static class Site {
        /**
         * site_id : 742
         * site_name : 示例营业部
         */

        @SerializedName("site_id")
        private int siteId;
        /**
         * siteName, like the outer strings, reads as "" when absent, while a missing site_id
         * leaves siteId at 0.
         */
        @SerializedName("site_name")
        private String siteName;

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
}
