/*
 * Builds the JSON body for uploading sorting results. buildReqJson reads the checked team from
 * TmsClazz and stamps the operator id from Common.UseId, the current time, the device id and the
 * site code. It then turns each sorting result's sub-waybill numbers into one EwbInfos entry
 * apiece, and Gson serializes the whole object. The getters swap null for an empty string or an
 * empty list, but Gson reads the fields directly, so the getters do not change the JSON produced.
 */
package com.selderix.yunda_express.model;

import com.google.gson.Gson;
import com.selderix.yunda_express.db.dbhelper.TmsClazz;
import com.selderix.yunda_express.db.dbhelper.TmsSite;
import com.selderix.yunda_express.util.DateUtil;
import com.selderix.yunda_express.util.PdaHelper;
import com.selderix.yunda_express.util.SPUtil;
import com.selderix.yunda_express.util.StringUtils;
import com.selderix.yunda_express.util.common.Common;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class SortingUploadModel {


    /**
     * collectNo : AAAA
     * pickingId : 1
     * pickingTime : 2019-01-04 21:02:36
     * imei : 10101
     * siteId : 555
     * teamCode : 111
     * teamName : 主管
     * teamMember :
     * ewbInfos : [{"areaNo":5,"objWei":"","beLeftWei":"","totalWei":"","collectWei":"","ewbNo":10000,"nextsiteId":33333}]
     */

    private String collectNo;
    /**
     * Gson writes each field of this class under its Java name, so renaming a field changes the
     * JSON key that is sent.
     */
    private String pickingId;
    private String pickingTime;
    private String imei;
    private String siteId;
    private String teamCode;
    private String teamName;
    private String teamMember;
    private List<EwbInfos> ewbInfos;

    //建立请求json串
    public String buildReqJson(String collectNo,List<SortingResultModle> mList) {
        //获取班组
        TmsClazz tmsClazz = TmsClazz.getInstance();
        // queryByChecked supplies the team row whose code, name and members fill teamCode,
        // teamName and teamMember. Its result is dereferenced at once, so a checked team must
        // exist before buildReqJson is called.
        ClazzDbModel clazzDbModel = tmsClazz.queryByChecked();
        String clazzcd = clazzDbModel.getTeam_cd();
        String clazzname = clazzDbModel.getTeam_name();
        String teammem = clazzDbModel.getTeam_mem();


        this.collectNo = collectNo;
        // Common.UseId is read at call time, so it must be set beforehand. If it is null,
        // pickingId stays null and Gson leaves the key out.
        SortingUploadModel.this.pickingId = Common.UseId;
        SortingUploadModel.this.pickingTime = DateUtil.format(new Date(),"yyyy-MM-dd HH:mm:ss");
        SortingUploadModel.this.imei = PdaHelper.getDeviceId();
        SortingUploadModel.this.siteId = SPUtil.getSiteCode();
        SortingUploadModel.this.teamCode = clazzcd;
        SortingUploadModel.this.teamName = clazzname;
        SortingUploadModel.this.teamMember = teammem;

        // A new list is made on each call, so repeated calls replace the entries rather than
        // adding to them; every other field is overwritten too.
        SortingUploadModel.this.ewbInfos = new ArrayList<>();


        for (int i = 0; i < mList.size(); i++) {
            // Results whose sub-waybill list StringUtils.checkEmpty reports as empty add no
            // entries.
            if(StringUtils.checkEmpty(mList.get(i).getSubEwbNo())){
                continue;
            }

            // Each sub-waybill number gets its own entry. For example, a result with goods area 5
            // and sub numbers A and B yields two entries, both with areaNo 5 and the same
            // next-site code.
            for(int j=0;j<mList.get(i).getSubEwbNo().size();j++){
                EwbInfos ewbInfos1=new EwbInfos();
                ewbInfos1.setAreaNo(mList.get(i).getGoodsArea());
                ewbInfos1.setEwbNo(mList.get(i).getSubEwbNo().get(j));
                // TmsSite maps the next site id to that site's SITE_CODE. An unknown id gives an
                // empty string, so the key is still sent, with an empty value.
                SiteInformModle siteInformModle= TmsSite.findBySiteId(mList.get(i).getNextSiteId());
                if(siteInformModle!=null){
                    ewbInfos1.setNextSiteId(siteInformModle.getSITE_CODE());
                }else {
                    ewbInfos1.setNextSiteId("");
                }
                // The four weights are set to empty strings rather than left null, so Gson still
                // writes their keys.
                ewbInfos1.setBeLeftWei("");//待留存的重量
                ewbInfos1.setCollectWei("");//建议突出重量
                ewbInfos1.setObjWei("");//目的重量
                ewbInfos1.setTotalWei("");//总重量
                SortingUploadModel.this.ewbInfos.add(ewbInfos1);
            }
        }

        // Serializes the fields of this instance, including the nested ewbInfos list. Under Gson's
        // default settings, fields that are still null are left out.
        return  new Gson().toJson(this);

    }

    public String getCollectNo() {
        return collectNo==null?"":collectNo;
    }

    public void setCollectNo(String collectNo) {
        this.collectNo = collectNo;
    }

    public String getPickingId() {
        return pickingId==null?"":pickingId;
    }

    public void setPickingId(String pickingId) {
        this.pickingId = pickingId;
    }

    public String getPickingTime() {
        return pickingTime==null?"":pickingTime;
    }

    public void setPickingTime(String pickingTime) {
        this.pickingTime = pickingTime;
    }

    public String getImei() {
        return imei==null?"":imei;
    }

    public void setImei(String imei) {
        this.imei = imei;
    }

    public String getSiteId() {
        return siteId==null?"":siteId;
    }

    public void setSiteId(String siteId) {
        this.siteId = siteId;
    }

    public String getTeamCode() {
        return teamCode==null?"":teamCode;
    }

    public void setTeamCode(String teamCode) {
        this.teamCode = teamCode;
    }

    public String getTeamName() {
        return teamName==null?"":teamName;
    }

    public void setTeamName(String teamName) {
        this.teamName = teamName;
    }

    public String getTeamMember() {
        return teamMember==null?"":teamMember;
    }

    public void setTeamMember(String teamMember) {
        this.teamMember = teamMember;
    }

    public List<EwbInfos> getEwbInfos() {
        // When ewbInfos is null this returns a fresh empty list, so adding to that list does not
        // change the model.
        return ewbInfos==null? new ArrayList<>() :ewbInfos;
    }

    public void setEwbInfos(List<EwbInfos> ewbInfos) {
        this.ewbInfos = ewbInfos;
    }

    /**
     * One uploaded line per sub-waybill: the area, the waybill number, the next-site code and four
     * weight strings.
     */
    public static class EwbInfos {
        /**
         * areaNo : 5
         * objWei :
         * beLeftWei :
         * totalWei :
         * collectWei :
         * ewbNo : 10000
         * nextsiteId : 33333
         */


        private String areaNo;
        private String objWei;//目的重量
        private String beLeftWei;//待留重量
        private String totalWei;//总重
        private String collectWei;//按重合，建议突出的重量
        private String ewbNo;
        /**
         * buildReqJson fills this with the next site's code, not the raw id from the sorting
         * result. It is serialized under the key nextSiteId.
         */
        private String nextSiteId;

        public String getObjWei() {
            return objWei==null?"":objWei;
        }

        public void setObjWei(String objWei) {
            this.objWei = objWei;
        }

        public String getCollectWei() {
            return collectWei==null?"":collectWei;
        }

        public void setCollectWei(String collectWei) {
            this.collectWei = collectWei;
        }

        public String getBeLeftWei() {
            return beLeftWei==null?"":beLeftWei;
        }

        public void setBeLeftWei(String beLeftWei) {
            this.beLeftWei = beLeftWei;
        }

        public String getTotalWei() {
            return totalWei==null?"":totalWei;
        }

        public void setTotalWei(String totalWei) {
            this.totalWei = totalWei;
        }

        public String getEwbNo() {
            return ewbNo==null?"":ewbNo;
        }

        public void setEwbNo(String ewbNo) {
            this.ewbNo = ewbNo;
        }

        public String getNextSiteId() {
            return nextSiteId==null?"":nextSiteId;
        }

        public void setNextSiteId(String nextSiteId) {
            this.nextSiteId = nextSiteId;
        }

        public String getAreaNo() {
            return areaNo==null?"":areaNo;
        }

        public void setAreaNo(String areaNo) {
            this.areaNo = areaNo;
        }
    }

}
