/*
 * Bare holder of three public String fields, with no methods.
 */
package com.selderix.yunda_express.model;

public class LoadMissionNumModel {
    public String pdaewbsinfo;
    public String result;
    public String servercode;
}
