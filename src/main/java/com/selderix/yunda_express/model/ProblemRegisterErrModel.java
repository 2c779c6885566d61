/*
 * Holds an error-shaped reply in which all four fields are strings, results included. A reply
 * whose results is plain text can therefore be held here, while ProblemRegisterModel holds the
 * structured form.
 */
package com.selderix.yunda_express.model;

public class ProblemRegisterErrModel {
    public String errorCode;
    public String errorMsg;
    public String results;
    public String status;

    @Override
    public String toString() {
        return "ProblemRegisterErrModel{" +
                "errorCode='" + errorCode + '\'' +
                ", errorMsg='" + errorMsg + '\'' +
                ", results='" + results + '\'' +
                ", status='" + status + '\'' +
                '}';
    }
}
