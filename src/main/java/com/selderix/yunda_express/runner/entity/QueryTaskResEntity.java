/*
 * Extends BaseJsonEntity with one private results string, and declares SubRoot, a nested holder
 * for a list number, next site id, plate and site id. Nothing in this class links results to
 * SubRoot.
 */
package com.selderix.yunda_express.runner.entity;

public class QueryTaskResEntity extends BaseJsonEntity {
    /**
     * Private and reachable only through the getter and setter, unlike the public results field in
     * ProBlemUploadResponsEntity.
     */
    private String results;

    public String getResults() {
        return results;
    }

    public void setResults(String results) {
        this.results = results;
    }

    /**
     * A static nested class, so it can be created without a QueryTaskResEntity instance.
     */
    public static class SubRoot {


        /**
         * All four values are strings and stay null until their setter is called.
         */
        private String ewbsListNo;
        private String nextSiteId;
        private String plate;
        private String siteId;

        public String getEwbsListNo() {
            return ewbsListNo;
        }

        public void setEwbsListNo(String ewbsListNo) {
            this.ewbsListNo = ewbsListNo;
        }

        public String getNextSiteId() {
            return nextSiteId;
        }

        public void setNextSiteId(String nextSiteId) {
            this.nextSiteId = nextSiteId;
        }

        public String getPlate() {
            return plate;
        }

        public void setPlate(String plate) {
            this.plate = plate;
        }

        public String getSiteId() {
            return siteId;
        }

        public void setSiteId(String siteId) {
            this.siteId = siteId;
        }
    }
}
