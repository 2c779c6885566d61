/*
 * Wraps one sign query result in a public results field on top of BaseJsonEntity; toString prints
 * the nested result.
 */
package com.selderix.yunda_express.model;

import com.selderix.yunda_express.runner.entity.BaseJsonEntity;

import java.util.List;

public class EwbInfoSignQueryModel extends BaseJsonEntity {

    public SignQueryResults results;

    @Override
    public String toString() {
        return "EwbInfoSignQueryModel{" +
                "results=" + results +
                '}';
    }

    /**
     * A non-static inner class, so each instance is tied to an enclosing EwbInfoSignQueryModel and
     * can only be created through one.
     */
    public class SignQueryResults{
        public List<String> hewbs;
        public String ewbNo;
        public String recieveCustomer;
        public String phone;
        public int piece;
        public String packageType;
        public String freightCharge;

        @Override
        public String toString() {
            // hewbs prints through List.toString, or as null if unset.
            return "SignQueryResults{" +
                    "hewbs=" + hewbs +
                    ", ewbNo='" + ewbNo + '\'' +
                    ", recieveCustomer='" + recieveCustomer + '\'' +
                    ", phone='" + phone + '\'' +
                    ", piece=" + piece +
                    ", packageType='" + packageType + '\'' +
                    ", freightCharge='" + freightCharge + '\'' +
                    '}';
        }
    }
}
