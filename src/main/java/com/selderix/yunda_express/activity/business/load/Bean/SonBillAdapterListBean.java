/*
 * Holds one row of the sub-bill list on the load screen, and keeps every count as a string that
 * the list adapter parses. Rows come in two shapes. The one-argument constructor makes a row with
 * only a sub-bill number and typeFlag false. The six-, seven- and eight-argument constructors make
 * a waybill row with typeFlag true and leave hewbNo unset. The adapter picks its layout from
 * whether ewbNo and hewbNo are empty, not from typeFlag.
 */
package com.selderix.yunda_express.activity.business.load.Bean;

public class SonBillAdapterListBean {
    private String ewbNo;           //运单号
    private String serviceType;     //服务类型
    private String piece;           //货物件数
    private String outStockPiece;   //已出库件数
    private String scanNum;         //装车扫描件数
    private String hewbNo;          // 子单号
    private String scanType;        //类型
    /**
     * Set false by the sub-bill-number constructor and true by the three waybill constructors; the
     * no-argument constructor leaves it at its default of false.
     */
    private boolean typeFlag;
    /**
     * Starts as an empty string, but the seven- and eight-argument constructors and the setter
     * overwrite it with whatever they are given, null included.
     */
    private String DB_TIME = "";
    private String relevantTask;

    public SonBillAdapterListBean() {
    }

    public SonBillAdapterListBean(String hewbNo) {
        this.hewbNo = hewbNo;
        this.typeFlag = false;
    }


    public SonBillAdapterListBean(String ewbNo, String serviceType, String piece, String outStockPiece, String scanNum, String scanType) {
        this.ewbNo = ewbNo;
        this.serviceType = serviceType;
        this.piece = piece;
        this.outStockPiece = outStockPiece;
        this.scanNum = scanNum;
        this.typeFlag = true;
        this.scanType = scanType;
    }

    /**
     * Same as the six-argument constructor, with DB_TIME also set.
     */
    public SonBillAdapterListBean(String ewbNo, String serviceType, String piece, String outStockPiece, String scanNum, String scanType,String db_time) {
        this.ewbNo = ewbNo;
        this.serviceType = serviceType;
        this.piece = piece;
        this.outStockPiece = outStockPiece;
        this.scanNum = scanNum;
        this.typeFlag = true;
        this.scanType = scanType;
        this.DB_TIME = db_time;
    }

    /**
     * In this argument list relevantTask comes before db_time, so swapping the two at a call site
     * compiles without error and stores each value in the other field.
     */
    public SonBillAdapterListBean(String ewbNo, String serviceType, String piece, String outStockPiece, String scanNum, String scanType, String relevantTask, String db_time) {
        this.ewbNo = ewbNo;
        this.serviceType = serviceType;
        this.piece = piece;
        this.outStockPiece = outStockPiece;
        this.scanNum = scanNum;
        this.typeFlag = true;
        this.scanType = scanType;
        this.relevantTask = relevantTask;
        this.DB_TIME = db_time;
    }

    /**
     * Prints only ewbNo, piece, outStockPiece, scanNum, hewbNo and scanType; serviceType,
     * typeFlag, DB_TIME and relevantTask are left out.
     */
    @Override
    public String toString() {
        return "SonBillAdapterListBean{" +
                "ewbNo='" + ewbNo + '\'' +
                ", piece='" + piece + '\'' +
                ", outStockPiece='" + outStockPiece + '\'' +
                ", scanNum='" + scanNum + '\'' +
                ", hewbNo='" + hewbNo + '\'' +
                ", scanType='" + scanType + '\'' +
                '}';
    }

    public boolean isTypeFlag() {
        return typeFlag;
    }

    public void setTypeFlag(boolean typeFlag) {
        this.typeFlag = typeFlag;
    }

    public String getEwbNo() {
        return ewbNo;
    }

    public String getServiceType() {
        return serviceType;
    }

    public String getPiece() {
        return piece;
    }

    public String getOutStockPiece() {
        return outStockPiece;
    }

    public String getScanNum() {
        return scanNum;
    }

    public String getHewbNo() {
        return hewbNo;
    }

    public void setEwbNo(String ewbNo) {
        this.ewbNo = ewbNo;
    }

    public void setServiceType(String serviceType) {
        this.serviceType = serviceType;
    }

    public void setPiece(String piece) {
        this.piece = piece;
    }

    public void setOutStockPiece(String outStockPiece) {
        this.outStockPiece = outStockPiece;
    }

    public void setScanNum(String scanNum) {
        this.scanNum = scanNum;
    }

    /**
     * Gives an empty string in place of null, so callers can compare or display the scan type
     * without a null check, though the field itself may still be null.
     */
    public String getScanType() {
        return scanType == null ? "" : scanType;
    }

    public void setScanType(String scanType) {
        this.scanType = scanType;
    }

    public String getDB_TIME() {
        return DB_TIME;
    }

    public void setDB_TIME(String DB_TIME) {
        this.DB_TIME = DB_TIME;
    }

    public String getRelevantTask() {
        return relevantTask;
    }

    public void setRelevantTask(String relevantTask) {
        this.relevantTask = relevantTask;
    }
}
