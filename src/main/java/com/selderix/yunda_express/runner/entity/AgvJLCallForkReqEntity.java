/*
 * Carries one bar code number for a request, read and written only through its getter and setter.
 */
package com.selderix.yunda_express.runner.entity;

public class AgvJLCallForkReqEntity {

    private String barCodeNumber;


    public String getBarCodeNumber() {
        return barCodeNumber;
    }

    public void setBarCodeNumber(String barCodeNumber) {
        this.barCodeNumber = barCodeNumber;
    }
}
