/*
 * Holds an error code, error message and status, each defaulting to an empty string, so toString
 * shows '' for any of them until it is set.
 */
package com.selderix.yunda_express.runner.entity;

public class BaseJsonEntity {
    public String errorCode = "";
    public String errorMsg = "";
    public String status = "";

    @Override
    public String toString() {
        return "BaseJsonEntity{" +
                "errorCode='" + errorCode + '\'' +
                ", errorMsg='" + errorMsg + '\'' +
                ", status='" + status + '\'' +
                '}';
    }
}
