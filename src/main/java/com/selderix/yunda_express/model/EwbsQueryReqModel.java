/*
 * Builds a query request whose operator and operating site are filled from the shared Common state
 * when the object is constructed. There is no no-argument constructor, so every instance goes
 * through one of the two constructors. One takes optType and moduleType, the other optType and
 * nxtSite. The remaining fields stay null until a setter fills them.
 */
package com.selderix.yunda_express.model;

import com.selderix.yunda_express.util.common.Common;

import java.io.Serializable;

public class EwbsQueryReqModel implements Serializable {
    /**
     * optBy and optSite take the values Common.UseId and Common.SiteCode hold at this moment, and
     * reassigning those Common fields later does not change an existing request. nxtSite stays
     * null here.
     */
    public EwbsQueryReqModel(int optType, int moduleType) {
        this.optType = optType;
        this.optBy = Common.UseId;
        this.optSite = Common.SiteCode;
        this.moduleType = moduleType;
    }

    /**
     * Chosen by overload resolution when the second argument is a String, and moduleType stays 0.
     * For example, new EwbsQueryReqModel(2, 3) picks the other constructor, while new
     * EwbsQueryReqModel(2, "3") lands here.
     */
    public EwbsQueryReqModel(int optType, String nxtSite) {
        this.optType = optType;
        this.optBy = Common.UseId;
        this.optSite = Common.SiteCode;
        this.nxtSite = nxtSite;
    }

    /**
     * These fields are declared after the constructors, but Java sets them to null and 0 before
     * any constructor body runs, so their position does not matter.
     */
    private int optType;                //运单操作类型
    private String optBy;               //扫描人员ID
    private String optSite;             //扫码所在网点ID
    private int moduleType;
    private String nxtSite;             //下一站ID

    private String frgtNo;          //运单号
    private String hdvrCd;          //干线单号
    private String carLic;          //车牌号

    private String sndSite;         //发件网点

    private String docId;           //查询的docId
    private String sdocId;          //查询的sdocId
    private String sealNum;          //铅封码

    private String carLineNm;        //车辆线路名称

    public int getOptType() {
        return optType;
    }

    public void setOptType(int optType) {
        this.optType = optType;
    }

    public String getOptBy() {
        return optBy;
    }

    public void setOptBy(String optBy) {
        this.optBy = optBy;
    }

    public String getOptSite() {
        return optSite;
    }

    public void setOptSite(String optSite) {
        this.optSite = optSite;
    }

    public int getModuleType() {
        return moduleType;
    }

    public void setModuleType(int moduleType) {
        this.moduleType = moduleType;
    }

    public String getFrgtNo() {
        return frgtNo;
    }

    public void setFrgtNo(String frgtNo) {
        this.frgtNo = frgtNo;
    }

    public String getHdvrCd() {
        return hdvrCd;
    }

    public void setHdvrCd(String hdvrCd) {
        this.hdvrCd = hdvrCd;
    }

    public String getCarLic() {
        return carLic;
    }

    public void setCarLic(String carLic) {
        this.carLic = carLic;
    }

    public String getSndSite() {
        return sndSite;
    }

    public void setSndSite(String sndSite) {
        this.sndSite = sndSite;
    }

    public String getNxtSite() {
        return nxtSite;
    }

    public void setNxtSite(String nxtSite) {
        this.nxtSite = nxtSite;
    }

    public String getDocId() {
        return docId;
    }

    public void setDocId(String docId) {
        this.docId = docId;
    }

    public String getSdocId() {
        return sdocId;
    }

    public void setSdocId(String sdocId) {
        this.sdocId = sdocId;
    }

    public String getSealNum() {
        return sealNum;
    }

    public void setSealNum(String sealNum) {
        this.sealNum = sealNum;
    }

    public String getCarLineNm() {
        return carLineNm;
    }

    public void setCarLineNm(String carLineNm) {
        this.carLineNm = carLineNm;
    }
}
