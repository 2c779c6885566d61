/*
 * Holds one seal number with its category, both strings that start null. SCAN_TYPE keeps its codes
 * as text, so callers compare against "0", "1" or "2" rather than ints.
 */
package com.selderix.yunda_express.model;

public class SealingListDbModel {
    /**
     * 签封类别(0：车辆,1：站点，2：集包)
     */
    private String SCAN_TYPE;
    /**
     *签封号
     */
    private String Sealing;

    public String getSealing() {
        return Sealing;
    }

    public void setSealing(String sealing) {
        Sealing = sealing;
    }

    public String getSCAN_TYPE() {
        return SCAN_TYPE;
    }

    public void setSCAN_TYPE(String SCAN_TYPE) {
        this.SCAN_TYPE = SCAN_TYPE;
    }
}
