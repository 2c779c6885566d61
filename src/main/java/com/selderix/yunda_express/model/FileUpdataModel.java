/*
 * Bare holder of four public fields, read and written directly, no methods.
 */
package com.selderix.yunda_express.model;

public class FileUpdataModel {
    public String reason;
    public boolean result;
    public String resultCode;
    public String resultInfo;
}
