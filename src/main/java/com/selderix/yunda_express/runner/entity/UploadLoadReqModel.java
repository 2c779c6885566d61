/*
 * Models a load upload as a list of ScanInfos, one per list number with its site, next site,
 * creator, scan source and device. Each ScanInfos holds a list of EwbInfos with waybill number,
 * scan time, scanned piece count, and weight and volume as strings. Every string getter maps null
 * to an empty string. Each list getter returns a new empty list when the field is null.
 */
package com.selderix.yunda_express.runner.entity;

import java.util.ArrayList;
import java.util.List;

public class UploadLoadReqModel {
    private List<ScanInfos> scanInfos;

    public List<ScanInfos> getScanInfos() {
        // When unset, a new empty list is returned on each call without being stored. Items added
        // to it are lost, so build the list and pass it to setScanInfos instead.
        return scanInfos == null ? new ArrayList<ScanInfos>() : scanInfos;
    }

    public void setScanInfos(List<ScanInfos> scaninfos) {
        this.scanInfos = scaninfos;
    }

    public static class ScanInfos {
        private String ewbListNo;
        private String siteCode;
        private String nextSiteCode;
        private String createdBy;
        private String scanSourceId;
        private String deviceCode;
        /**
         * May stay null, because getEwbInfos hides that by returning a fresh empty list.
         */
        private List<EwbInfos> ewbInfos;

        public String getEwbListNo() {
            return ewbListNo == null ? "" : ewbListNo;
        }

        public void setEwbListNo(String ewbListNo) {
            this.ewbListNo = ewbListNo;
        }

        public String getSiteCode() {
            return siteCode == null ? "" : siteCode;
        }

        public void setSiteCode(String sitecode) {
            this.siteCode = sitecode;
        }

        public String getNextSiteCode() {
            return nextSiteCode == null ? "" : nextSiteCode;
        }

        public void setNextSiteCode(String nextSiteCode) {
            this.nextSiteCode = nextSiteCode;
        }

        public String getCreatedBy() {
            return createdBy == null ? "" : createdBy;
        }

        public void setCreatedBy(String createdBy) {
            this.createdBy = createdBy;
        }

        public String getScanSourceId() {
            return scanSourceId == null ? "" : scanSourceId;
        }

        public void setScanSourceId(String scansourceid) {
            this.scanSourceId = scansourceid;
        }

        public String getDeviceCode() {
            return deviceCode == null ? "" : deviceCode;
        }

        public void setDeviceCode(String devicecode) {
            this.deviceCode = devicecode;
        }

        public List<EwbInfos> getEwbInfos() {
            // Same rule as getScanInfos: an empty list returned for a null field is not kept, so
            // adding to it has no lasting effect.
            return ewbInfos == null ? new ArrayList<EwbInfos>() : ewbInfos;
        }

        public void setEwbInfos(List<EwbInfos> ewbinfos) {
            this.ewbInfos = ewbinfos;
        }
    }

    public static class EwbInfos {
        private String ewbNo;
        private String scanTime;
        /**
         * A primitive int, so an unset count reads as 0.
         */
        private int outScanPiece;
        /**
         * Weight and volume are strings here, unlike the doubles in the unload model, so numeric
         * format is up to whoever sets them.
         */
        private String outWeight;
        private String outVol;

        public String getEwbNo() {
            return ewbNo == null ? "" : ewbNo;
        }

        public void setEwbNo(String ewbNo) {
            this.ewbNo = ewbNo;
        }

        public String getScanTime() {
            return scanTime == null ? "" : scanTime;
        }

        public void setScanTime(String scantime) {
            this.scanTime = scantime;
        }

        public int getOutScanPiece() {
            return outScanPiece;
        }

        public void setOutScanPiece(int outscanpiece) {
            this.outScanPiece = outscanpiece;
        }

        public String getOutWeight() {
            return outWeight == null ? "" : outWeight;
        }

        public void setOutWeight(String outweight) {
            this.outWeight = outweight;
        }

        public String getOutVol() {
            return outVol == null ? "" : outVol;
        }

        public void setOutVol(String outvol) {
            this.outVol = outvol;
        }
    }

}
