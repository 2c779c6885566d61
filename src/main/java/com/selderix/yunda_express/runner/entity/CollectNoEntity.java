/*
 * Describes one collection: its collect id, number and time, an ewb list number, current and
 * previous site ids, and a list of Ewbs entries. Each Ewbs carries an ewbNo, three picture
 * strings, package and service type, volume, weight and a list of sub ewb numbers, all as strings.
 * Getters return fields as stored, so any of them, lists included, may be null.
 */
package com.selderix.yunda_express.runner.entity;

import java.util.List;

public class CollectNoEntity {
    private String collectId;
    private String ewbListNo;
    private String collectNo;
    private String collectTime;
    private String siteId;
    private String preSiteId;
    /**
     * May be null until setEwbs runs; callers iterating it must check.
     */
    private List<Ewbs> ewbs;

    public String getCollectId() {
        return collectId;
    }

    public void setCollectId(String collectId) {
        this.collectId = collectId;
    }

    public String getCollectNo() {
        return collectNo;
    }

    public void setCollectNo(String collectNo) {
        this.collectNo = collectNo;
    }

    public String getCollectTime() {
        return collectTime;
    }

    public void setCollectTime(String collectTime) {
        this.collectTime = collectTime;
    }

    public String getEwbListNo() {
        return ewbListNo;
    }

    public void setEwbListNo(String ewbListNo) {
        this.ewbListNo = ewbListNo;
    }

    public List<Ewbs> getEwbs() {
        return ewbs;
    }

    public void setEwbs(List<Ewbs> ewbs) {
        this.ewbs = ewbs;
    }

    public String getPreSiteId() {
        return preSiteId;
    }

    public void setPreSiteId(String preSiteId) {
        this.preSiteId = preSiteId;
    }

    public String getSiteId() {
        return siteId;
    }

    public void setSiteId(String siteId) {
        this.siteId = siteId;
    }

    /**
     * Static nested class, so entries can be built on their own with new CollectNoEntity.Ewbs(),
     * unlike the inner classes in other entities of this package.
     */
    public static class Ewbs {
        /**
         * collectPics, ewbPics and overPics are single strings each; no list or separator handling
         * happens here.
         */
        private String collectPics;
        private String ewbNo;
        private String ewbPics;
        private String overPics;
        private String packageType;
        private String serviceTypeId;
        /**
         * Volume and weight are strings, so any number parsing and unit handling falls to the
         * caller.
         */
        private String vol;
        private String weight;
        /**
         * Held as a list of plain strings, one per sub ewb number; null when no list was set.
         */
        private List<String> subEwb;

        public String getCollectPics() {
            return collectPics;
        }

        public void setCollectPics(String collectPics) {
            this.collectPics = collectPics;
        }

        public String getEwbNo() {
            return ewbNo;
        }

        public void setEwbNo(String ewbNo) {
            this.ewbNo = ewbNo;
        }

        public String getEwbPics() {
            return ewbPics;
        }

        public void setEwbPics(String ewbPics) {
            this.ewbPics = ewbPics;
        }

        public String getOverPics() {
            return overPics;
        }

        public void setOverPics(String overPics) {
            this.overPics = overPics;
        }

        public String getPackageType() {
            return packageType;
        }

        public void setPackageType(String packageType) {
            this.packageType = packageType;
        }

        public String getServiceTypeId() {
            return serviceTypeId;
        }

        public void setServiceTypeId(String serviceTypeId) {
            this.serviceTypeId = serviceTypeId;
        }

        public String getVol() {
            return vol;
        }

        public void setVol(String vol) {
            this.vol = vol;
        }

        public String getWeight() {
            return weight;
        }

        public void setWeight(String weight) {
            this.weight = weight;
        }

        public List<String> getSubEwb() {
            return subEwb;
        }

        public void setSubEwb(List<String> subEwb) {
            this.subEwb = subEwb;
        }
    }
}
