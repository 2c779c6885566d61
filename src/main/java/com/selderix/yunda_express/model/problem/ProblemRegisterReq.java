/*
 * Request body for registering a problem scan. Several fields start from defaults taken when the
 * object is created: the login state in Common, the current time and the device id. Callers then
 * set the shipment and problem details through setters before sending. Most string getters turn
 * null into "", but gun_id, udf_03, udf_04 and udf_05 return whatever is stored, null included.
 * getImage also returns an empty list on null, but it does not keep that list.
 */
package com.selderix.yunda_express.model.problem;

import com.selderix.yunda_express.util.DateUtil;
import com.selderix.yunda_express.util.PdaHelper;
import com.selderix.yunda_express.util.common.Common;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class ProblemRegisterReq {
    private String doc_id;
    private String sdoc_id;
    private String cmt_id;
    private String cmt_inf;
    //    发问题网点代码
    private String udf_13 = Common.SiteCode;
    //    如果登录了"Y",扫描员工,未登录"admin"管理员操作
    private String scan_man = Common.UseId;
    //    问题包括05和07
    private String scan_type = "07";
    /**
     * Like udf_13, scan_man, scan_site and gun_id, this value is read once per instance, at
     * construction. Later changes to Common or the clock do not reach an existing request, so a
     * request built early carries the earlier values unless the setters override them.
     */
    private String scan_time = DateUtil.getDateTime(new Date());
    /**
     * A fixed default that is kept unless setUdf_09 replaces it.
     */
    private String udf_09 = "33";
    //        发问题网点
    private String scan_site = Common.SiteCode;
    //    "forword"---改单成功，"allot"---转单成功
    private String udf_10 = "allot";
    //    设备编号
    private String gun_id = PdaHelper.getDeviceId();
    //    问题类型
    private String udf_01;
    /**
     * Left null by default. getImage then hands back a fresh empty list on every call, so adding
     * to that list does not change the request; setImage is the way to attach images.
     */
    private List<String> image;
    //    改签或转单测，是用客户编号
    private String udf_14;
    //        操作站点码
    private String udf_03;
    //        派送员
    private String udf_04;
    //        保险编号
    private String udf_05;

    /**
     * gun_id comes from PdaHelper.getDeviceId() at construction and, unlike most getters here, is
     * returned without a null guard.
     */
    public String getGun_id() {
        return gun_id;
    }

    public void setGun_id(String gun_id) {
        this.gun_id = gun_id;
    }

    public String getDoc_id() {
        return doc_id == null ? "" : doc_id;
    }

    public void setDoc_id(String doc_id) {
        this.doc_id = doc_id;
    }

    public String getSdoc_id() {
        return sdoc_id == null ? "" : sdoc_id;
    }

    public void setSdoc_id(String sdoc_id) {
        this.sdoc_id = sdoc_id;
    }

    public String getCmt_id() {
        return cmt_id == null ? "" : cmt_id;
    }

    public void setCmt_id(String cmt_id) {
        this.cmt_id = cmt_id;
    }

    public String getCmt_inf() {
        return cmt_inf == null ? "" : cmt_inf;
    }

    public void setCmt_inf(String cmt_inf) {
        this.cmt_inf = cmt_inf;
    }

    public String getUdf_13() {
        return udf_13 == null ? "" : udf_13;
    }

    public void setUdf_13(String udf_13) {
        this.udf_13 = udf_13;
    }

    public String getScan_man() {
        return scan_man == null ? "" : scan_man;
    }

    public void setScan_man(String scan_man) {
        this.scan_man = scan_man;
    }

    public String getScan_type() {
        return scan_type == null ? "" : scan_type;
    }

    public void setScan_type(String scan_type) {
        this.scan_type = scan_type;
    }

    public String getScan_time() {
        return scan_time == null ? "" : scan_time;
    }

    public void setScan_time(String scan_time) {
        this.scan_time = scan_time;
    }

    public String getUdf_09() {
        return udf_09 == null ? "" : udf_09;
    }

    public void setUdf_09(String udf_09) {
        this.udf_09 = udf_09;
    }

    public String getUdf_10() {
        return udf_10 == null ? "" : udf_10;
    }

    public void setUdf_10(String udf_10) {
        this.udf_10 = udf_10;
    }

    public String getUdf_01() {
        return udf_01 == null ? "" : udf_01;
    }

    public void setUdf_01(String udf_01) {
        this.udf_01 = udf_01;
    }

    public List<String> getImage() {
        return image == null ? new ArrayList<>() : image;
    }

    public void setImage(List<String> image) {
        this.image = image;
    }

    public String getUdf_14() {
        return udf_14 == null ? "" : udf_14;
    }

    public void setUdf_14(String udf_14) {
        this.udf_14 = udf_14;
    }


    public String getScan_site() {
        return scan_site == null ? "" : scan_site;
    }

    /**
     * scan_site and udf_13 both start from the same site code but are independent afterwards:
     * setting one does not update the other.
     */
    public void setScan_site(String scan_site) {
        this.scan_site = scan_site;
    }

    /**
     * Returns null when unset, as do getUdf_03 and getUdf_04, unlike the guarded getters above.
     */
    public String getUdf_05() {
        return udf_05;
    }

    public void setUdf_05(String udf_05) {
        this.udf_05 = udf_05;
    }

    public String getUdf_03() {
        return udf_03;
    }

    public void setUdf_03(String udf_03) {
        this.udf_03 = udf_03;
    }

    public String getUdf_04() {
        return udf_04;
    }

    public void setUdf_04(String udf_04) {
        this.udf_04 = udf_04;
    }


}
