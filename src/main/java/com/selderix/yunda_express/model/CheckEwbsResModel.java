/*
 * Holds a set of text values and one int status as a plain bean with a getter and setter per
 * field, and no validation or conversion. Every time field (the ones ending in Tm) is kept as a
 * String, so any date parsing or comparison is up to the caller.
 */
package com.selderix.yunda_express.model;

public class CheckEwbsResModel {
    
    private String sndLodTip;
    
    private String frgtNo;
    
    private String hdvrCd;
    
    /**
     * An int, so an unset status reads as 0, not null; a caller cannot tell a status of 0 from one
     * never set.
     */
    private int hdvrStatus;

    private String arvCfmTm;

    private String arvCmpltTm;

    private String arvSubmtTm;

    private String sndCfmTm;

    private String sndLockTm;
    
    private String sndSubmtTm;
    
    private String arvLodUldTyp;

    /**
     * Getters return fields exactly as stored; unlike the models here that map null to an empty
     * string, these give null for any String never set.
     */
    public String getSndLodTip() {
        return sndLodTip;
    }

    public void setSndLodTip(String sndLodTip) {
        this.sndLodTip = sndLodTip;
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

    public int getHdvrStatus() {
        return hdvrStatus;
    }

    public void setHdvrStatus(int hdvrStatus) {
        this.hdvrStatus = hdvrStatus;
    }

    public String getArvCfmTm() {
        return arvCfmTm;
    }

    public void setArvCfmTm(String arvCfmTm) {
        this.arvCfmTm = arvCfmTm;
    }

    public String getArvCmpltTm() {
        return arvCmpltTm;
    }

    public void setArvCmpltTm(String arvCmpltTm) {
        this.arvCmpltTm = arvCmpltTm;
    }

    public String getArvSubmtTm() {
        return arvSubmtTm;
    }

    public void setArvSubmtTm(String arvSubmtTm) {
        this.arvSubmtTm = arvSubmtTm;
    }

    public String getSndCfmTm() {
        return sndCfmTm;
    }

    public void setSndCfmTm(String sndCfmTm) {
        this.sndCfmTm = sndCfmTm;
    }

    public String getSndLockTm() {
        return sndLockTm;
    }

    public void setSndLockTm(String sndLockTm) {
        this.sndLockTm = sndLockTm;
    }

    public String getSndSubmtTm() {
        return sndSubmtTm;
    }

    public void setSndSubmtTm(String sndSubmtTm) {
        this.sndSubmtTm = sndSubmtTm;
    }

    public String getArvLodUldTyp() {
        return arvLodUldTyp;
    }

    public void setArvLodUldTyp(String arvLodUldTyp) {
        this.arvLodUldTyp = arvLodUldTyp;
    }
}
