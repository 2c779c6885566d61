/*
 * Adds a results string to the inherited errorCode, errorMsg and status.
 */
package com.selderix.yunda_express.runner.entity;

public class ResponseJsonEntity extends BaseJsonEntity {

    /**
     * Defaults to an empty string rather than null when no value is set.
     */
    public String results = "";

    @Override
    public String toString() {
        return "ResponseJsonEntity{" +
                "results='" + results +
                "'errorCode='" + errorCode + '\'' +
                ", errorMsg='" + errorMsg + '\'' +
                ", status='" + status + '\'' +
                '}';
    }
}
