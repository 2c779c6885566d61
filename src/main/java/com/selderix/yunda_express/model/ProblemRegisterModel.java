/*
 * Holds a reply with status, error code and message, where results is a ProblemRegisterEntity.
 * toString embeds that entity through its own toString and shows null when it is absent.
 */
package com.selderix.yunda_express.model;

public class ProblemRegisterModel {
    public String errorCode;
    public String errorMsg;
    public ProblemRegisterEntity results;
    public String status;

    @Override
    public String toString() {
        return "ProblemRegisterModel{" +
                "errorCode='" + errorCode + '\'' +
                ", errorMsg='" + errorMsg + '\'' +
                ", results=" + results +
                ", status='" + status + '\'' +
                '}';
    }
}
