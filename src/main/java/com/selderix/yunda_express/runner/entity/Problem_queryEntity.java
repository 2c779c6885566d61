/*
 * Query parameters for a problem lookup, held in public fields: a waybill number, a center flag
 * and site and user ids; toString prints all four.
 */
package com.selderix.yunda_express.runner.entity;

public class Problem_queryEntity {
    public String ewbNo;
    /**
     * A primitive boolean, so it is false until set and cannot express an unknown state.
     */
    public boolean isCenter;
    public String siteid;
    public String userid;

    @Override
    public String toString() {
        return "Problem_queryEntity{" +
                "ewbNo='" + ewbNo + '\'' +
                ", isCenter=" + isCenter +
                ", siteid='" + siteid + '\'' +
                ", userid='" + userid + '\'' +
                '}';
    }
}
