/*
 * Pairs a waybill number with its piece count, its bundle piece count and a string flag for
 * whether it may be bundled. The single constructor takes all four values, so no instance exists
 * without them, though each setter can change one value later.
 */
package com.selderix.yunda_express.model;

public class ScanDataEwbsModel {

    private String ewbsNo;
    private int piece;//件数
    private int scanNum;//集包件数
    private String booleanScan;//标识是否可以集包


    public ScanDataEwbsModel(String ewbsNo, int piece, int scanNum, String booleanScan) {
        this.ewbsNo = ewbsNo;
        this.piece = piece;
        this.scanNum = scanNum;
        this.booleanScan = booleanScan;
    }

    public String getEwbsNo() {
        return ewbsNo;
    }

    public void setEwbsNo(String ewbsNo) {
        this.ewbsNo = ewbsNo;
    }

    public int getPiece() {
        return piece;
    }

    public void setPiece(int piece) {
        this.piece = piece;
    }

    public int getScanNum() {
        return scanNum;
    }

    public void setScanNum(int scanNum) {
        this.scanNum = scanNum;
    }

    public String getBooleanScan() {
        return booleanScan;
    }

    public void setBooleanScan(String booleanScan) {
        this.booleanScan = booleanScan;
    }
}
