/*
 * Stores one locally kept scan as a flat row: who scanned what, where and when, the neighbouring
 * sites, delivery sign-off details, photo and problem info, weight and volume, and upload flags.
 * Most fields have initialisers, so a new row reads as id 0, scanType 0, empty strings, and
 * boolanScan and booleanSubmit at "0". Flags and several numbers are stored as strings, so tests
 * on them compare text. piece, storageStatus and damageInfo have no initialiser: piece starts at
 * 0, while the other two start null and need null checks the other strings do not.
 */
package com.selderix.yunda_express.model;

public class ScanDataDbModel {

    /**
     * id starts at 0 and nothing here assigns it, so a row keeps 0 until the storing code sets a
     * real key.
     */
    private int id = 0;
    private int scanType = 0;//表示操作类型0装车数据，离港、2到件等
    private String scanSite = "";
    private String scanUser = "";
    private String scanTime = "";
    private String scanHawb = "";
    /**
     * priorSiteID and nextSiteID are strings, so site ids keep any leading zeros and are compared
     * as text.
     */
    private String priorSiteID = "";
    private String nextSiteID = "";
    private String businessMan = "";
    private String contId = "";//用于解封签
    /**
     * boolanScan is spelled differently from booleanSubmit below, and each accessor follows its
     * own field's spelling, so mapping by name needs both spellings exactly as written.
     */
    private String boolanScan = "0";//是否有扫描数据；0：没，1：有；针对扫单表
    /**
     * It starts at "0", so a new row is not yet marked as uploaded until something overwrites it.
     */
    private String booleanSubmit = "0";//是否上传成功
    private String receiptIdentification = "";//解密码单号栏
    /**
     * signType and signReason both default to 0, so a row never signed and a row signed with code
     * 0 look the same.
     */
    private int signType = 0;//签收方式
    private int signReason = 0;//签收原因
    /**
     * These recipient fields begin with a capital letter, and their setters assign without this.;
     * that works only because each parameter name differs from its field in case.
     */
    private String ReceivName = "";//收件人
    private String ReceivPhone = "";//收件人电话
    private String ReceivNumber = "";//证件号
    private String ReceivContent = "";//备注
    /**
     * Receivable holds the amount as a string, so no numeric parsing or rounding happens in this
     * class.
     */
    private String Receivable = "";//收取金额
    private int PayMethod = 0;
    private String SignName = "";
    private String remark = "";
    private String problemType = "";
    /**
     * photoNumber is an int count and photoTag a separate string flag; the setters do not keep
     * them in step, so a count above 0 can sit beside a tag of "0".
     */
    private int photoNumber = 0;//照片数
    private String photoTag = "";//0:无照片 1:有照片
    /**
     * submitime is a free-form string, like scanTime, and nothing here parses or orders the two.
     */
    private String submitime = "";//提交时间
    private String noticeSite = ""; //发短信二级网点
    private String remark1 = "";//保留字段
    private String encryption = "";//加密
    private String DestinationSiteId = "";//目的地网点
    private String mainBill = "";//叠单主单；换单时为原运单号，一票多件时为主运单号
    /**
     * weight and volume are strings that default to "", while piece is an int, so an unset weight
     * reads as "" but an unset piece reads as 0.
     */
    private String weight = "";//重量
    private String volume = "";//体积

    private int piece;//件数
    private String storageStatus;//仓储状态
    private String damageInfo;//破损

    public String getEncryption() {
        return encryption;
    }

    public void setEncryption(String encryption) {
        this.encryption = encryption;
    }

    public String getReceiptIdentification() {
        return receiptIdentification;
    }

    public void setReceiptIdentification(String receiptIdentification) {
        this.receiptIdentification = receiptIdentification;
    }

    public String getDamageInfo() {
        return damageInfo;
    }

    public void setDamageInfo(String damageInfo) {
        this.damageInfo = damageInfo;
    }

    public String getStorageStatus() {
        return storageStatus;
    }

    public void setStorageStatus(String storageStatus) {
        this.storageStatus = storageStatus;
    }

    public String getMainBill() {
        return mainBill;
    }

    public void setMainBill(String mainBill) {
        this.mainBill = mainBill;
    }

    public String getDestinationSiteId() {
        return DestinationSiteId;
    }

    public void setDestinationSiteId(String destinationSiteId) {
        DestinationSiteId = destinationSiteId;
    }

    public String getWeight() {
        return weight;
    }

    public void setWeight(String weight) {
        this.weight = weight;
    }

    public String getVolume() {
        return volume;
    }

    public void setVolume(String volume) {
        this.volume = volume;
    }

    public String getRemark1() {
        return remark1;
    }

    public void setRemark1(String remark1) {
        this.remark1 = remark1;
    }

    public String getNoticeSite() {
        return noticeSite;
    }

    public void setNoticeSite(String noticeSite) {
        this.noticeSite = noticeSite;
    }

    public String getPhotoTag() {
        return photoTag;
    }

    public void setPhotoTag(String photoTag) {
        this.photoTag = photoTag;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public String getProblemType() {
        return problemType;
    }

    public void setProblemType(String problemType) {
        this.problemType = problemType;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getScanType() {
        return scanType;
    }

    public void setScanType(int scanType) {
        this.scanType = scanType;
    }

    public String getScanSite() {
        return scanSite;
    }

    public void setScanSite(String scanSite) {
        this.scanSite = scanSite;
    }

    public String getScanUser() {
        return scanUser;
    }

    public void setScanUser(String scanUser) {
        this.scanUser = scanUser;
    }

    public String getScanTime() {
        return scanTime;
    }

    public void setScanTime(String scanTime) {
        this.scanTime = scanTime;
    }

    public String getScanHawb() {
        return scanHawb;
    }

    public void setScanHawb(String scanHawb) {
        this.scanHawb = scanHawb;
    }

    public String getPriorSiteID() {
        return priorSiteID;
    }

    public void setPriorSiteID(String priorSiteID) {
        this.priorSiteID = priorSiteID;
    }

    public String getNextSiteID() {
        return nextSiteID;
    }

    public void setNextSiteID(String nextSiteID) {
        this.nextSiteID = nextSiteID;
    }

    public String getBoolanScan() {
        return boolanScan;
    }

    public void setBoolanScan(String boolanScan) {
        this.boolanScan = boolanScan;
    }

    public String getBooleanSubmit() {
        return booleanSubmit;
    }

    public void setBooleanSubmit(String booleanSubmit) {
        this.booleanSubmit = booleanSubmit;
    }

    public String getContId() {
        return contId;
    }

    public void setContId(String contId) {
        this.contId = contId;
    }

    public int getSignType() {
        return signType;
    }

    public void setSignType(int signType) {
        this.signType = signType;
    }

    public int getSignReason() {
        return signReason;
    }

    public void setSignReason(int signReason) {
        this.signReason = signReason;
    }

    public String getReceivName() {
        return ReceivName;
    }

    public void setReceivName(String receivName) {
        ReceivName = receivName;
    }

    public String getReceivPhone() {
        return ReceivPhone;
    }

    public void setReceivPhone(String receivPhone) {
        ReceivPhone = receivPhone;
    }

    public String getReceivNumber() {
        return ReceivNumber;
    }

    public void setReceivNumber(String receivNumber) {
        ReceivNumber = receivNumber;
    }

    public String getReceivContent() {
        return ReceivContent;
    }

    public void setReceivContent(String receivContent) {
        ReceivContent = receivContent;
    }

    public String getReceivable() {
        return Receivable;
    }

    public void setReceivable(String receivable) {
        Receivable = receivable;
    }

    public int getPayMethod() {
        return PayMethod;
    }

    public void setPayMethod(int payMethod) {
        PayMethod = payMethod;
    }

    public String getSignName() {
        return SignName;
    }

    public void setSignName(String signName) {
        SignName = signName;
    }

    public int getPhotoNumber() {
        return photoNumber;
    }

    public void setPhotoNumber(int photoNumber) {
        this.photoNumber = photoNumber;
    }

    public String getSubmitime() {
        return submitime;
    }

    public void setSubmitime(String submitime) {
        this.submitime = submitime;
    }

    public String getBusinessMan() {
        return businessMan;
    }

    public void setBusinessMan(String businessMan) {
        this.businessMan = businessMan;
    }

    public int getPiece() {
        return piece;
    }

    public void setPiece(int piece) {
        this.piece = piece;
    }
}
