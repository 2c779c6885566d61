/*
 * Holds the site code and a check token shared by the clearance request models, both filled from
 * stored settings when each object is created.
 */
package com.selderix.yunda_express.model.clearance;

import com.selderix.yunda_express.util.DateUtil;
import com.selderix.yunda_express.util.MD5Util;
import com.selderix.yunda_express.util.SPUtil;

public class BaseCleanStoreReqModel {

    // 	场地
    protected String siteID = SPUtil.getSiteCode();

    //    校验token：场地号加日期的MD5
    protected String accToken = new String(MD5Util.md5(SPUtil.getSiteCode() + DateUtil.getYMD2()));

    public String getSiteID() {
        return siteID == null ? "" : siteID;
    }

    public void setSiteID(String siteID) {
        this.siteID = siteID;
    }

    public String getAccToken() {
        return accToken == null ? "" : accToken;
    }

    public void setAccToken(String accToken) {
        this.accToken = accToken;
    }
}
