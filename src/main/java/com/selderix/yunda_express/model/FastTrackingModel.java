/*
 * Wraps a tracking response: the inherited BaseJsonEntity part plus a list of FastTrackingResults.
 * Each result describes one item with its sites, piece count, goods name, creation time and a list
 * of ScanArrayModel scan entries. Nothing is computed here; values only pass through getters and
 * setters.
 */
package com.selderix.yunda_express.model;

import com.selderix.yunda_express.runner.entity.BaseJsonEntity;

import java.io.Serializable;
import java.util.List;

public class FastTrackingModel extends BaseJsonEntity implements Serializable {

    /**
     * Null until set, so callers must check before iterating.
     */
    private List<FastTrackingResults> results;

    public List<FastTrackingResults> getResults() {
        return results;
    }

    public void setResults(List<FastTrackingResults> results) {
        this.results = results;
    }

    /**
     * Static nested, so instances can be created without a FastTrackingModel instance.
     */
    public static class FastTrackingResults{
        private String sendSite;
        private String sendSitePhone;
        private String dispatchSite;
        /**
         * Primitive int, so an absent piece count reads as 0.
         */
        private int piece;
        /**
         * Null when unset; entries keep the order the setter received.
         */
        private List<ScanArrayModel> scanArray;
        private String goodsName;
        /**
         * Stored as text, unparsed.
         */
        private String createTime;

        public List<ScanArrayModel> getScanArray() {
            return scanArray;
        }

        public void setScanArray(List<ScanArrayModel> scanArray) {
            this.scanArray = scanArray;
        }

        public String getGoodsName() {
            return goodsName;
        }

        public void setGoodsName(String goodsName) {
            this.goodsName = goodsName;
        }

        public String getCreateTime() {
            return createTime;
        }

        public void setCreateTime(String createTime) {
            this.createTime = createTime;
        }

        public String getSendSite() {
            return sendSite;
        }

        public void setSendSite(String sendSite) {
            this.sendSite = sendSite;
        }

        public String getDispatchSite() {
            return dispatchSite;
        }

        public void setDispatchSite(String dispatchSite) {
            this.dispatchSite = dispatchSite;
        }

        public int getPiece() {
            return piece;
        }

        public void setPiece(int piece) {
            this.piece = piece;
        }

        public String getSendSitePhone() {
            return sendSitePhone;
        }

        public void setSendSitePhone(String sendSitePhone) {
            this.sendSitePhone = sendSitePhone;
        }
    }

}
