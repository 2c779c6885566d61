/*
 * Extends BaseQueryModel with a results list of sign-type entries, each an id and a name. toString
 * prints the list through each entry's own toString, which gives the id bare and the name in
 * quotes.
 */
package com.selderix.yunda_express.model;

import java.util.List;

public class SignTypeExceptionModel extends BaseQueryModel {

    public List<SignTypeResults> results;

    @Override
    public String toString() {
        return "SignTypeExceptionModel{" +
                "results=" + results +
                '}';
    }

    public class SignTypeResults {
        public int slipTypeId;
        public String slipTypeName;

        @Override
        public String toString() {
            return "SignTypeResults{" +
                    "slipTypeId=" + slipTypeId +
                    ", slipTypeName='" + slipTypeName + '\'' +
                    '}';
        }
    }
}
