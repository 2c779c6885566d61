/*
 * Holds a total, kept as a String, and a list of ICwhitCarNo entries, each pairing a CAR_LIC
 * string with an IC_CARD string.
 */
package com.selderix.yunda_express.model;

import java.util.List;

public class IcWithCarLicModel {
    private String total;
    private List<ICwhitCarNo> detail;

    public String getTotal() {
        return total;
    }

    public void setTotal(String total) {
        this.total = total;
    }

    public List<ICwhitCarNo> getDetail() {
        return detail;
    }

    public void setDetail(List<ICwhitCarNo> detail) {
        this.detail = detail;
    }

    /**
     * Inner, not static: each instance needs an enclosing IcWithCarLicModel, so code outside must
     * write outer.new ICwhitCarNo().
     */
    public class ICwhitCarNo {
        private String CAR_LIC;
        private String IC_CARD;

        public String getCAR_LIC() {
            return CAR_LIC;
        }

        public void setCAR_LIC(String CAR_LIC) {
            this.CAR_LIC = CAR_LIC;
        }

        public String getIC_CARD() {
            return IC_CARD;
        }

        public void setIC_CARD(String IC_CARD) {
            this.IC_CARD = IC_CARD;
        }
    }
}
