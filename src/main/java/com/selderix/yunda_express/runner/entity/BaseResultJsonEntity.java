/*
 * Holds error code, message, status and results strings, each defaulting to empty.
 */
package com.selderix.yunda_express.runner.entity;

public class BaseResultJsonEntity {
    public String errorCode = "";
    public String errorMsg = "";
    public String status = "";
    public String results = "";

}
