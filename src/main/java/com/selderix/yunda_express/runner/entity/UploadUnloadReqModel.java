/*
 * Models an unload upload as a list of ScanInfos, one per list number with its site, prior site,
 * creator, scan source and device. Each ScanInfos holds EwbInfos carrying waybill number, scan
 * time, three piece counts, and weight and volume as doubles. The constructor takes the list
 * directly. None of the getters substitute defaults, so unset strings and lists come back as null
 * and unset numbers as 0.
 */
package com.selderix.yunda_express.runner.entity;

import java.util.List;

public class UploadUnloadReqModel {
    private List<ScanInfos> scanInfos;

    /**
     * Keeps the caller's list reference. A null argument leaves getScanInfos returning null.
     */
    public UploadUnloadReqModel(List<ScanInfos> scaninfos) {
        this.scanInfos = scaninfos;
    }

    public List<ScanInfos> getScanInfos() {
        return scanInfos;
    }

    public void setScanInfos(List<ScanInfos> scaninfos) {
        this.scanInfos = scaninfos;
    }

    /**
     * Carries the per-list header for an unload. Unlike the load model, it has a prior site
     * instead of a next site.
     */
    public static class ScanInfos {
        private String ewbListNo;
        private String siteCode;
        private String priorSiteCode;
        private String createdBy;
        private String scanSourceId;
        private String deviceCode;
        private List<EwbInfos> ewbInfos;

        public String getCreatedBy() {
            return createdBy;
        }

        public void setCreatedBy(String createdBy) {
            this.createdBy = createdBy;
        }

        public String getEwbListNo() {
            return ewbListNo;
        }

        public void setEwbListNo(String ewbListNo) {
            this.ewbListNo = ewbListNo;
        }

        public String getSiteCode() {
            return siteCode;
        }

        public void setSiteCode(String sitecode) {
            this.siteCode = sitecode;
        }

        public String getPriorSiteCode() {
            return priorSiteCode;
        }

        public void setPriorSiteCode(String priorSiteCode) {
            this.priorSiteCode = priorSiteCode;
        }

        public String getScanSourceId() {
            return scanSourceId;
        }

        public void setScanSourceId(String scansourceid) {
            this.scanSourceId = scansourceid;
        }

        public String getDeviceCode() {
            return deviceCode;
        }

        public void setDeviceCode(String devicecode) {
            this.deviceCode = devicecode;
        }

        public List<EwbInfos> getEwbInfos() {
            // Returns null when unset, unlike the load model, which returns an empty list. Callers
            // must check before iterating.
            return ewbInfos;
        }

        public void setEwbInfos(List<EwbInfos> ewbinfos) {
            this.ewbInfos = ewbinfos;
        }
    }

    /**
     * One waybill line of an unload scan, holding counts and measures as primitives.
     */
    public static class EwbInfos {
        private String ewbNo;
        private String scanTime;
        private int inPiece;
        private int scanPiece;
        /**
         * Doubles default to 0.0, so an unset weight or volume cannot be told apart from a real
         * zero.
         */
        private double inWeight;
        private double inVol;
        private int diffPiece;

        public String getEwbNo() {
            return ewbNo;
        }

        public void setEwbNo(String ewbNo) {
            this.ewbNo = ewbNo;
        }

        public String getScanTime() {
            return scanTime;
        }

        public void setScanTime(String scantime) {
            this.scanTime = scantime;
        }

        public int getInPiece() {
            return inPiece;
        }

        public void setInPiece(int inpiece) {
            this.inPiece = inpiece;
        }

        public int getScanPiece() {
            return scanPiece;
        }

        public void setScanPiece(int scanpiece) {
            this.scanPiece = scanpiece;
        }

        public double getInWeight() {
            return inWeight;
        }

        public void setInWeight(double inweight) {
            this.inWeight = inweight;
        }

        public double getInVol() {
            return inVol;
        }

        public void setInVol(double invol) {
            this.inVol = invol;
        }

        public int getDiffPiece() {
            return diffPiece;
        }

        /**
         * Stored as given. Nothing here derives it from inPiece or scanPiece, so all three are set
         * independently.
         */
        public void setDiffPiece(int diffpiece) {
            this.diffPiece = diffpiece;
        }
    }

}
