/*
 * Holds three strings for a receipt: the receipt value, its identification and its route
 * information. Each one is stored and returned unchanged through plain getters and setters, with
 * null passed through.
 */
package com.selderix.yunda_express.runner.entity;

public class ReceiptInfoResponseModel {
    private String receipt;//对应为ewbno ; receiptIdentification 为UUID; RouteInfo:PDA上对应YD_Float_routeInfo，上传时需要重要
    private String receiptIdentification;//UUID  exp_id
    private String routeInfo;

    public String getReceipt() {
        return receipt;
    }

    public void setReceipt(String receipt) {
        this.receipt = receipt;
    }

    public String getReceiptIdentification() {
        return receiptIdentification;
    }

    public void setReceiptIdentification(String receiptIdentification) {
        this.receiptIdentification = receiptIdentification;
    }

    /**
     * Returned as stored, with no parsing, so its format is entirely up to whoever sets it.
     */
    public String getRouteInfo() {
        return routeInfo;
    }

    public void setRouteInfo(String routeInfo) {
        this.routeInfo = routeInfo;
    }
}
