/*
 * Holds one load or unload scan record as a plain Serializable bean. Every value except
 * printTagFlag is kept as a String, so weights, volumes and piece counts must be parsed by whoever
 * does arithmetic on them. String constants give the codes for storageStatus, inputType and
 * taskIsExist, plus two key names, and four of the status codes also have static getters. Setters
 * store their argument as given. Some getters turn null into an empty string while the rest return
 * null, so callers must know which kind they are using. toString prints most fields but not all.
 */
package com.selderix.yunda_express.model;

import java.io.Serializable;

/**
 * 装卸货扫描信息
 */
public class LoadUnloadDbModel implements Serializable {

    /**
     * 扫描未上传
     */
    public static final String STATUS_SCANNOUPLOAD = "6";

    /**
     * 直接上传
     */
    public static final String STATUS_UPLOAD = "1";
    /**
     * 直接下载
     */
    public static final String STATUS_DOWNLOAD = "2";

    /**
     * 最原始的扫描存储 内存
     */
    public static final String STATUS_MEMORY = "-1";

    /**
     * 扫描未同步或未上传
     */
    public static final String STATUS_SCAN = "0";

    /**
     * 非网络下发装卸货，装卸货清单扫描未同步
     */
    public static final String STATUS_INPUTNOTSYNC = "3";

    /**
     * 非网络下发装卸货，装卸货清单扫描已经同步可上传
     */
    public static final String STATUS_INPUTSYNC = "4";

    /**
     * 备份数据
     */
    public static final String STATUS_BACKUP = "5";

    /**
     * 非网络下发装卸货
     * 手动输入
     */
    public static final String INPUT_TYPE_HAND = "1";
    /**
     * 非网络下发装卸货
     * 扫描运单
     */
    public static final String INPUT_TYPE_SCAN = "0";
    /**
     * 有任务
     */
    public static final String Task_Exist = "1";
    /**
     * 没有无任务
     */
    public static final String Task_No_Exist = "0";
    /**
     * 票数的key键
     */
    public static final String COLLECT_NO_COUNT = "collectNoCount";
    /**
     * 扫描运单个数的key键
     */
    public static final String COLLECT_NO_NUM = "collectNoNum";
    //运单号
    private String ewbNo;
    //主单
    private String hewbNo;
    //运单状态
    private String storageStatus;
    // 装卸任务单号
    private String ewbsListNo;
    // 当前网点名称 (当前部门)
    private String siteName;
    //当前部门ID
    private String siteCode;
    //车牌号
    private String carNo;
    //主单实际重量（当listType为2时，是扫描件重量 之和，当listType为1时，是总计的实际重量）
    private String mainWeight;
    //主单实际体积（当listType为2时，是扫描件体积之和，当listType为1时，是总计的实际体积）
    private String mainVol;
    // 子件重量 （件重量之和，仅用于总计，总计时显示）
    private String weight;
    // 子件体积（件体积之和，仅用于总计，总计时显示）
    private String vol;
    //总件数
    private String piece;
    // 产品类型
    private String serviceType;
    // 入库件数
    private String outStockPiece;
    // 输入类型
    private String inputType;
    //    输入时间
    private String scanTime;
    //    输入人
    private String createdBy;
    //件号
    private String packageNum;
    //件数
    private String packageCount;
    //    扫描类型 是扫描运单或者是扫描件
    private String scanType;
    //    扫描件的分类   1代表重 2代表轻
    private String scanSourceId;
    /**
     * packageType has no comment of its own and is left out of toString, so it is only reachable
     * through getPackageType and setPackageType.
     */
    private String packageType;
    /**
     * remark1 to remark3 return null when unset, but remark4 is read through a getter that returns
     * an empty string instead, so the four slots behave differently under a null check.
     */
    private String remark1;
    private String remark2;
    private String remark3;
    private String remark4;
    // 发件网点编码
    private String sendSiteCode;
    //始发网点
    private String sendSiteName;
    //流向网点名称
    private String nextSiteName;
    // 流向网点编码
    private String nextSiteCode;
    // 发运网点名称
    private String dispatchSiteName;
    // 发运网点编码
    private String dispatchSiteCode;
    // 中心网点名称
    private String disCenterSiteName;
    //中心网点代码
    private String disCenterSiteCode;

    //面单号
    private String frgtNo;
    //    货物类型Code
    private String groupCode;
    //    货物类型名称
    private String groupName;
    //流向编码
    private String carLineName;
    //    转运车牌号码
    private String tralCarNo;

    /**
     * Included in toString as its last field; like the other measures it is held as text, not as a
     * number.
     */
    private String weightvolumn;

    /**
     * Accessors here sit apart from their fields and in no fixed order; Java resolves instance
     * fields declared further down, such as arvSiteBlStore, so moving a declaration does not
     * change behaviour.
     */
    public String getPackageType() {
        return packageType;
    }

    public void setPackageType(String packageType) {
        this.packageType = packageType;
    }

    /**
     * Returns the raw field, which is null until setArvSiteBlStore is called; this value does not
     * appear in toString output.
     */
    public String getArvSiteBlStore() {
        return arvSiteBlStore;
    }

    public void setArvSiteBlStore(String arvSiteBlStore) {
        this.arvSiteBlStore = arvSiteBlStore;
    }

    /**
     * countUnLoad and normLoad are both Strings, so comparing them with a piece count means
     * parsing them first; an unset value comes back as null, and countUnLoad is not printed by
     * toString.
     */
    public String getCountUnLoad() {
        return countUnLoad;
    }

    public void setCountUnLoad(String countUnLoad) {
        this.countUnLoad = countUnLoad;
    }

    public String getNormLoad() {
        return normLoad;
    }

    public void setNormLoad(String normLoad) {
        this.normLoad = normLoad;
    }

    /**
     * 到货装卸的拆单件数
     */
    private String arvSiteBlStore;
    //    总计件数
    private String countUnLoad;
    // 总计的已扫描装卸货  为了和整票件数对比是否整票装卸 --  判断依据
    private String normLoad;
    /**
     * 集配环节的已扫件数
     * */
    private String tallycollect;

    /**
     * Null until set; unlike arvSiteBlStore and countUnLoad, this field does appear in toString.
     */
    public String getTallycollect() {
        return tallycollect;
    }

    public void setTallycollect(String tallycollect) {
        this.tallycollect = tallycollect;
    }

    //是否整票装卸货
    private String iswhole;

    /**
     * Returns the stored text unchanged, null included; no default for the whole-ticket flag is
     * applied here.
     */
    public String getIswhole() {
        return iswhole;
    }

    public void setIswhole(String iswhole) {
        this.iswhole = iswhole;
    }

    //入库的状态  主单的
    public String getWareHouseStatus() {
        // Null is mapped to an empty string, so a caller can call equals or length on the result
        // without a null check; an unset field and one set to "" read the same here, while
        // toString still prints null for the unset one.
        return wareHouseStatus ==null?"":wareHouseStatus;
    }

    public void setWareHouseStatus(String wareHouseStatus) {
        this.wareHouseStatus = wareHouseStatus;
    }

    private String wareHouseStatus;

    /**
     * Plain accessor that returns null when unset; the field keeps its upper-case name and is
     * printed by toString under that name.
     */
    public String getDB_TIME() {
        return DB_TIME;
    }

    public void setDB_TIME(String DB_TIME) {
        this.DB_TIME = DB_TIME;
    }

    private String DB_TIME;

    public String getReceiptIdentification() {
        return receiptIdentification;
    }

    public void setReceiptIdentification(String receiptIdentification) {
        this.receiptIdentification = receiptIdentification;
    }

    private String receiptIdentification;

    public String getChangeType() {
        // Because null reads as "", a call such as getChangeType().equals("1") gives false rather
        // than a NullPointerException when nothing was set.
        return changeType ==null?"":changeType;
    }

    public void setChangeType(String changeType) {
        this.changeType = changeType;
    }

    private String changeType;//标记扫件类型 1：串件目的地录入（改单） 2：派件扫描（改单）
    /***
     * 是否是第一次创建
     * */
    private int printTagFlag;

    /**
     * An int rather than a String, so a new instance reads 0 until setPrintTagFlag is called;
     * toString prints it without quotes.
     */
    public int getPrintTagFlag() {
        return printTagFlag;
    }

    public void setPrintTagFlag(int printTagFlag) {
        this.printTagFlag = printTagFlag;
    }

    public String getWorkTeam() {
        // workTeam, platform, relevance_ewbsListNo and encryption all follow the same
        // null-to-empty rule as this getter.
        return workTeam ==null?"":workTeam;
    }

    public void setWorkTeam(String workTeam) {
        this.workTeam = workTeam;
    }

    private String workTeam;

    public String getPlatform() {
        return platform ==null?"":platform;
    }

    public void setPlatform(String platform) {
        this.platform = platform;
    }

    private String platform;//转运运力

    /**
     * Null is returned as "", so an unlinked record and one linked with an empty list number look
     * the same to callers.
     */
    public String getRelevance_ewbsListNo() {
        return relevance_ewbsListNo ==null?"":relevance_ewbsListNo;
    }

    public void setRelevance_ewbsListNo(String relevance_ewbsListNo) {
        this.relevance_ewbsListNo = relevance_ewbsListNo;
    }

    private String relevance_ewbsListNo;

    public String getEncryption() {
        return encryption==null?"":encryption;
    }

    public void setEncryption(String encryption) {
        this.encryption = encryption;
    }

    //进场扫描字段
    private String encryption;//加密字段

    public String getRemark4() {
        // This is the only remark getter that masks null; the raw null still shows in toString.
        return remark4 ==null?"":remark4;
    }

    public void setRemark4(String remark4) {
        this.remark4 = remark4;
    }

    public String getPackageCount() {
        // packageCount and packageNum are separate Strings, and nothing here checks that a package
        // number lies within the count.
        return packageCount;
    }

    public void setPackageCount(String packageCount) {
        this.packageCount = packageCount;
    }

    public String getSendSiteCode() {
        return sendSiteCode;
    }

    public void setSendSiteCode(String sendSiteCode) {
        this.sendSiteCode = sendSiteCode;
    }

    public String getSendSiteName() {
        return sendSiteName;
    }

    public void setSendSiteName(String sendSiteName) {
        this.sendSiteName = sendSiteName;
    }

    public String getNextSiteName() {
        return nextSiteName;
    }

    public void setNextSiteName(String nextSiteName) {
        this.nextSiteName = nextSiteName;
    }

    public String getVol() {
        return vol;
    }

    public void setVol(String vol) {
        this.vol = vol;
    }

    public String getNextSiteCode() {
        return nextSiteCode;
    }

    public void setNextSiteCode(String nextSiteCode) {
        this.nextSiteCode = nextSiteCode;
    }

    public String getDispatchSiteCode() {
        return dispatchSiteCode;
    }

    public void setDispatchSiteCode(String dispatchSiteCode) {
        this.dispatchSiteCode = dispatchSiteCode;
    }

    public String getDisCenterSiteCode() {
        return disCenterSiteCode;
    }

    public void setDisCenterSiteCode(String disCenterSiteCode) {
        this.disCenterSiteCode = disCenterSiteCode;
    }

    public String getDispatchSiteName() {
        return dispatchSiteName;
    }

    public void setDispatchSiteName(String dispatchSiteName) {
        this.dispatchSiteName = dispatchSiteName;
    }

    public String getDisCenterSiteName() {
        return disCenterSiteName;
    }

    public void setDisCenterSiteName(String disCenterSiteName) {
        this.disCenterSiteName = disCenterSiteName;
    }

    /**
     * ewbDate is declared between its accessors and the waybill fields; it is text, so any date
     * format comes from whoever sets it.
     */
    public String getEwbDate() {
        return ewbDate;
    }

    public void setEwbDate(String ewbDate) {
        this.ewbDate = ewbDate;
    }

    private String ewbDate;

    public String getEwbNo() {
        return ewbNo;
    }

    /**
     * Stores the waybill number as given, with no trimming or format check; the sub-number hewbNo
     * is set separately.
     */
    public void setEwbNo(String ewbNo) {
        this.ewbNo = ewbNo;
    }

    public String getHewbNo() {
        return hewbNo;
    }

    public void setHewbNo(String hewbNo) {
        this.hewbNo = hewbNo;
    }

    /**
     * storageStatus is meant to hold one of the STATUS_ constants, for example STATUS_SCAN "0",
     * but the setter does not check, so any String or null is accepted.
     */
    public String getStorageStatus() {
        return storageStatus;
    }

    public void setStorageStatus(String storageStatus) {
        this.storageStatus = storageStatus;
    }

    public String getEwbsListNo() {
        return ewbsListNo;
    }

    public void setEwbsListNo(String ewbsListNo) {
        this.ewbsListNo = ewbsListNo;
    }

    public String getSiteName() {
        return siteName;
    }

    public void setSiteName(String siteName) {
        this.siteName = siteName;
    }

    public String getCarNo() {
        return carNo;
    }

    public void setCarNo(String carNo) {
        this.carNo = carNo;
    }

    /**
     * Returned as stored text; whether it is a sum of scanned pieces or a grand total depends on
     * the list type described at the field.
     */
    public String getMainWeight() {
        return mainWeight;
    }

    public void setMainWeight(String mainWeight) {
        this.mainWeight = mainWeight;
    }

    public String getMainVol() {
        return mainVol;
    }

    public void setMainVol(String mainVol) {
        this.mainVol = mainVol;
    }

    public String getWeight() {
        return weight;
    }

    public void setWeight(String weight) {
        this.weight = weight;
    }

    public String getPiece() {
        return piece;
    }

    public void setPiece(String piece) {
        this.piece = piece;
    }

    public String getServiceType() {
        return serviceType;
    }

    public void setServiceType(String serviceType) {
        this.serviceType = serviceType;
    }

    public String getOutStockPiece() {
        return outStockPiece;
    }

    public void setOutStockPiece(String outStockPiece) {
        this.outStockPiece = outStockPiece;
    }

    /**
     * The intended values are INPUT_TYPE_HAND and INPUT_TYPE_SCAN from the constants above; no
     * check is made when storing.
     */
    public String getInputType() {
        return inputType;
    }

    public void setInputType(String inputType) {
        this.inputType = inputType;
    }

    public String getSiteCode() {
        return siteCode;
    }

    public void setSiteCode(String siteCode) {
        this.siteCode = siteCode;
    }

    public String getScanTime() {
        return scanTime;
    }

    public void setScanTime(String scanTime) {
        this.scanTime = scanTime;
    }

    public String getCreatedBy() {
        return createdBy;
    }

    public void setCreatedBy(String createdBy) {
        this.createdBy = createdBy;
    }

    public String getPackageNum() {
        return packageNum;
    }

    public void setPackageNum(String packageNum) {
        this.packageNum = packageNum;
    }

    public String getScanType() {
        return scanType;
    }

    public void setScanType(String scanType) {
        this.scanType = scanType;
    }

    public String getScanSourceId() {
        return scanSourceId;
    }

    public void setScanSourceId(String scanSourceId) {
        this.scanSourceId = scanSourceId;
    }

    public String getRemark1() {
        return remark1;
    }

    public void setRemark1(String remark1) {
        this.remark1 = remark1;
    }

    public String getRemark2() {
        return remark2;
    }

    public void setRemark2(String remark2) {
        this.remark2 = remark2;
    }

    public String getRemark3() {
        return remark3;
    }

    public void setRemark3(String remark3) {
        this.remark3 = remark3;
    }

    public String getGroupCode() {
        // groupCode and groupName default to an empty string, unlike the site codes and names,
        // which return null when unset.
        return groupCode ==null?"":groupCode;
    }

    public void setGroupCode(String groupCode) {
        this.groupCode = groupCode;
    }

    public String getGroupName() {
        return groupName ==null?"":groupName;
    }

    public void setGroupName(String groupName) {
        this.groupName = groupName;
    }
    /**
     * 临时存储单号后5位检索的是否有任务
     */
    private String taskIsExist;

    /**
     * Meant to hold Task_Exist or Task_No_Exist as text; null when never set, which matches
     * neither constant.
     */
    public String getTaskIsExist() {
        return taskIsExist;
    }

    public void setTaskIsExist(String taskIsExist) {
        this.taskIsExist = taskIsExist;
    }

    /**
     * frgtNo, carLineName and tralCarNo are plain accessors that return null when unset.
     */
    public String getFrgtNo() {
        return frgtNo;
    }

    public void setFrgtNo(String frgtNo) {
        this.frgtNo = frgtNo;
    }

    public String getCarLineName() {
        return carLineName;
    }

    public void setCarLineName(String carLineName) {
        this.carLineName = carLineName;
    }

    public String getTralCarNo() {
        return tralCarNo;
    }

    public void setTralCarNo(String tralCarNo) {
        this.tralCarNo = tralCarNo;
    }

    public String getWeightvolumn() {
        return weightvolumn;
    }

    public void setWeightvolumn(String weightvolumn) {
        this.weightvolumn = weightvolumn;
    }
    /**
     * UDF_13 and isNoneTask are not printed by toString, so they do not show up in its output.
     */
    private String UDF_13;

    public String getUDF_13() {
        return UDF_13;
    }

    public void setUDF_13(String UDF_13) {
        this.UDF_13 = UDF_13;
    }

    private String isNoneTask;

    public String getIsNoneTask() {
        return isNoneTask;
    }

    public void setIsNoneTask(String isNoneTask) {
        this.isNoneTask = isNoneTask;
    }

    @Override
    public String toString() {
        // Builds the text by string concatenation, so null fields print as the word null. Getter
        // defaults are not applied, and packageType, arvSiteBlStore, countUnLoad, UDF_13 and
        // isNoneTask are left out.
        return "LoadUnloadDbModel{" +
                "ewbNo='" + ewbNo + '\'' +
                ", hewbNo='" + hewbNo + '\'' +
                ", storageStatus='" + storageStatus + '\'' +
                ", ewbsListNo='" + ewbsListNo + '\'' +
                ", siteName='" + siteName + '\'' +
                ", siteCode='" + siteCode + '\'' +
                ", carNo='" + carNo + '\'' +
                ", mainWeight='" + mainWeight + '\'' +
                ", mainVol='" + mainVol + '\'' +
                ", weight='" + weight + '\'' +
                ", vol='" + vol + '\'' +
                ", piece='" + piece + '\'' +
                ", serviceType='" + serviceType + '\'' +
                ", outStockPiece='" + outStockPiece + '\'' +
                ", inputType='" + inputType + '\'' +
                ", scanTime='" + scanTime + '\'' +
                ", createdBy='" + createdBy + '\'' +
                ", packageNum='" + packageNum + '\'' +
                ", packageCount='" + packageCount + '\'' +
                ", scanType='" + scanType + '\'' +
                ", scanSourceId='" + scanSourceId + '\'' +
                ", ewbDate='" + ewbDate + '\'' +
                ", nextSiteCode='" + nextSiteCode + '\'' +
                ", nextSiteName='" + nextSiteName + '\'' +
                ", dispatchSiteCode='" + dispatchSiteCode + '\'' +
                ", dispatchSiteName='" + dispatchSiteName + '\'' +
                ", disCenterSiteCode='" + disCenterSiteCode + '\'' +
                ", disCenterSiteName='" + disCenterSiteName + '\'' +
                ", sendSiteCode='" + sendSiteCode + '\'' +
                ", sendSiteName='" + sendSiteName + '\'' +
                ", groupCode='" + groupCode + '\'' +
                ", groupName='" + groupName + '\'' +
                ", remark1='" + remark1 + '\'' +
                ", remark2='" + remark2 + '\'' +
                ", remark3='" + remark3 + '\'' +
                ", remark4='" + remark4 + '\'' +
                ", encryption='" + encryption + '\'' +
                ", relevance_ewbsListNo='" + relevance_ewbsListNo + '\'' +
                ", platform='" + platform + '\'' +
                ", workTeam='" + workTeam + '\'' +
                ", changeType='" + changeType + '\'' +
                ", printTagFlag=" + printTagFlag +
                ", receiptIdentification='" + receiptIdentification + '\'' +
                ", DB_TIME='" + DB_TIME + '\'' +
                ", taskIsExist='" + taskIsExist + '\'' +
                ", wareHouseStatus='" + wareHouseStatus + '\'' +
                ", iswhole='" + iswhole + '\'' +
                ", tallycollect='" + tallycollect + '\'' +
                ", normLoad='" + normLoad + '\'' +
                ", frgtNo='" + frgtNo + '\'' +
                ", carLineName='" + carLineName + '\'' +
                ", tralCarNo='" + tralCarNo + '\'' +
                ", weightvolumn='" + weightvolumn + '\'' +
                '}';
    }

    /**
     * These static accessors return the same constants as the public fields. Only STATUS_DOWNLOAD,
     * STATUS_MEMORY, STATUS_SCAN and STATUS_UPLOAD have one; the other status codes must be read
     * from the fields directly.
     */
    public static String getStatusDownload() {
        return STATUS_DOWNLOAD;
    }

    public static String getStatusMemory() {
        return STATUS_MEMORY;
    }

    public static String getStatusScan() {
        return STATUS_SCAN;
    }

    public static String getStatusUpload() {
        return STATUS_UPLOAD;
    }
}
