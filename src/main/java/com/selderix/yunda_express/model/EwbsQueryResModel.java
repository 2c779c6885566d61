/*
 * Holds one query result record as a serializable bean: eighteen private fields, each with a plain
 * getter and setter pair, and no validation, conversion or logic between them. Strings default to
 * null, the int fields to 0 and check to false until a setter or deserializer fills them, so a
 * reader cannot tell an unset int from a real 0. No serialVersionUID is declared, so Java derives
 * one from the class shape, and adding or renaming a field changes it.
 */
package com.selderix.yunda_express.model;

import java.io.Serializable;

public class EwbsQueryResModel implements Serializable {
    /**
     * The only boolean field; its getter is isCheck rather than getCheck, the JavaBeans form for
     * primitive booleans, so bean-based mappers see a property named check.
     */
    private boolean check;
    private String frgtNo;
    private String hdvrCd;
    private String carLine;
    private String carLineNm;
    private String carLic;
    private String sealNum;
    /**
     * Site codes are ints while their names are Strings, so a missing code reads back as 0, not
     * null.
     */
    private int sndSiteCd;
    private String sndSiteNm;
    private int nxtSiteCd;
    private String nxtSiteNm;
    private int hdvrStatus;
    /**
     * All five time fields are stored as raw strings with no parsing or format check, so any
     * ordering or comparison must parse them first.
     */
    private String sndLockTm;
    private String sndCfmTm;
    private String arvCfmTm;
    private String sndPlanTm;
    private String arvPlanTm;
    /**
     * Kept as a String rather than a number, so callers doing arithmetic must parse it and handle
     * null.
     */
    private String volWeight;

    public String getVolWeight() {
        return volWeight;
    }

    public void setVolWeight(String volWeight) {
        this.volWeight = volWeight;
    }

    public boolean isCheck() {
        return check;
    }

    public void setCheck(boolean check) {
        this.check = check;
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

    public String getCarLine() {
        return carLine;
    }

    public void setCarLine(String carLine) {
        this.carLine = carLine;
    }

    public String getCarLineNm() {
        return carLineNm;
    }

    public void setCarLineNm(String carLineNm) {
        this.carLineNm = carLineNm;
    }

    public String getCarLic() {
        return carLic;
    }

    public void setCarLic(String carLic) {
        this.carLic = carLic;
    }

    public String getSealNum() {
        return sealNum;
    }

    public void setSealNum(String sealNum) {
        this.sealNum = sealNum;
    }

    public int getSndSiteCd() {
        return sndSiteCd;
    }

    public void setSndSiteCd(int sndSiteCd) {
        this.sndSiteCd = sndSiteCd;
    }

    public String getSndSiteNm() {
        return sndSiteNm;
    }

    public void setSndSiteNm(String sndSiteNm) {
        this.sndSiteNm = sndSiteNm;
    }

    public int getNxtSiteCd() {
        return nxtSiteCd;
    }

    public void setNxtSiteCd(int nxtSiteCd) {
        this.nxtSiteCd = nxtSiteCd;
    }

    public String getNxtSiteNm() {
        return nxtSiteNm;
    }

    public void setNxtSiteNm(String nxtSiteNm) {
        this.nxtSiteNm = nxtSiteNm;
    }

    public int getHdvrStatus() {
        return hdvrStatus;
    }

    public void setHdvrStatus(int hdvrStatus) {
        this.hdvrStatus = hdvrStatus;
    }

    public String getSndLockTm() {
        return sndLockTm;
    }

    public void setSndLockTm(String sndLockTm) {
        this.sndLockTm = sndLockTm;
    }

    public String getSndCfmTm() {
        return sndCfmTm;
    }

    public void setSndCfmTm(String sndCfmTm) {
        this.sndCfmTm = sndCfmTm;
    }

    public String getArvCfmTm() {
        return arvCfmTm;
    }

    public void setArvCfmTm(String arvCfmTm) {
        this.arvCfmTm = arvCfmTm;
    }

    public String getSndPlanTm() {
        return sndPlanTm;
    }

    public void setSndPlanTm(String sndPlanTm) {
        this.sndPlanTm = sndPlanTm;
    }

    public String getArvPlanTm() {
        return arvPlanTm;
    }

    public void setArvPlanTm(String arvPlanTm) {
        this.arvPlanTm = arvPlanTm;
    }
}
