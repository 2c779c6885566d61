/*
 * Wraps a list of load-scan records, each a SubRoot carrying list number, waybill number, site,
 * next site, creator, scan source, device, scan time, operate flag, car number, weight,
 * encryption, delete type and team data. The outer class keeps the caller's list reference as is.
 * Inside SubRoot, only the encryption, next-site and three team getters map null to an empty
 * string. The other getters return null when unset, and primitives default to 0.
 */
package com.selderix.yunda_express.runner.entity;

import java.util.List;

public class UploadHewbsLoadEntity {
    private List<SubRoot> scanInfos;

    public List<SubRoot> getScanInfos() {
        return scanInfos;
    }

    /**
     * Keeps the given reference, so items the caller adds afterwards appear here, and null stays
     * null.
     */
    public void setScanInfos(List<SubRoot> scaninfos) {
        this.scanInfos = scaninfos;
    }

    /**
     * One scan record. Fields are independent, and nothing here checks that they agree with one
     * another.
     */
    public static class SubRoot {
        private String ewbListNo;
        private String siteCode;
        private String createdBy;
        private String scanSourceId;
        private String deviceCode;
        private String scanTime;
        private String operateFlag;
        private String carNo;
        /**
         * A primitive double, so an unset weight reads as 0.0, never null.
         */
        private double weight;
        private String encryption;
        /**
         * Has a setter but no getter, so it is read only by reflection, and it defaults to 0 when
         * never set.
         */
        private int delType;
        private String nextSiteCode;
        private String ewbNo;
        private String teamCode;
        private String teamName;
        private String teamMember;
        
        /**
         * Returns an empty string when unset, unlike ewbListNo, siteCode and the other untreated
         * getters below, which return null.
         */
        public String getEncryption() {
            return encryption == null ? "" : encryption;
        }

        public void setEncryption(String encryption) {
            this.encryption = encryption;
        }
        
        public void setDelType(int type) {
            this.delType = type;
        }
        
        /**
         * Null becomes an empty string. This is the field that distinguishes this record from the
         * unload variant, which has a prior site instead.
         */
        public String getNextSiteCode() {
            return nextSiteCode == null ? "" : nextSiteCode;
        }

        public void setNextSiteCode(String nextSiteCode) {
            this.nextSiteCode = nextSiteCode;
        }
        
        public String getTeamCode() {
            return teamCode == null ? "" : teamCode;
        }

        public void setTeamCode(String teamCode) {
            this.teamCode = teamCode;
        }
        
        public String getTeamName() {
            return teamName == null ? "" : teamName;
        }

        public void setTeamName(String teamName) {
            this.teamName = teamName;
        }
        
        public String getTeamMember() {
            return teamMember == null ? "" : teamMember;
        }

        public void setTeamMember(String teamMember) {
            this.teamMember = teamMember;
        }

        public void setEwbListNo(String therewbListNo) {
            this.ewbListNo = therewbListNo;
        }

        /**
         * Returns null when unset, so callers must check before using the value.
         */
        public String getEwbListNo() {
            return ewbListNo;
        }

        public void setEwbNo(String thewbNo) {
            this.ewbNo = thewbNo;
        }

        public String getEwbNo() {
            return ewbNo;
        }
        

        public void setSiteCode(String thesitecode) {
            this.siteCode = thesitecode;
        }

        public String getSiteCode() {
            return siteCode;
        }

        public void setCreatedBy(String thecreatedby) {
            this.createdBy = thecreatedby;
        }

        public String getCreatedBy() {
            return createdBy;
        }

        public void setScanSourceId(String thescansource) {
            this.scanSourceId = thescansource;
        }

        public String getScanSourceId() {
            return scanSourceId;
        }

        public void setDeviceCode(String thedevicode) {
            this.deviceCode = thedevicode;
        }

        public String getDeviceCode() {
            return deviceCode;
        }


        public void setOperateFlag(String theoperate) {
            this.operateFlag = theoperate;
        }

        public String getOperateFlag() {
            return operateFlag;
        }

        public void setCarNo(String thecarno) {
            this.carNo = thecarno;
        }

        public String getCarNo() {
            return carNo;
        }
        
        public String getScanTime() {
            return scanTime;
        }

        public void setScanTime(String thescantime) {
            this.scanTime = thescantime;
        }
        
        public double getWeight() {
            return weight;
        }

        public void setWeight(double thevalue) {
            this.weight = thevalue;
        }
    }

}
