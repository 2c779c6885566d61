/*
 * Holds the response for one collection number (ewbsListNo): site, line and vehicle details at the
 * top level; a list of EwbInfo parcels, each with its own HewbList entries split into full,
 * scanned and remaining lists; and two ReceiptInfo lists, one from the response and one for local
 * scans. Most String getters turn a null field into "", so callers can compare or concatenate
 * without null checks. The exceptions are carLineAttr, carNormLoad, packageType and every
 * ReceiptInfo getter, which can return null. List getters also differ on whether the empty list
 * returned for null is kept, so check each getter before appending to its result.
 */
package com.selderix.yunda_express.runner.entity.scanPlatformEntity.res;

import java.util.ArrayList;
import java.util.List;

public class EwbsListNoResEntity {
    /**
     * This is a primitive int, so a response that omits it reads as 0, and 0 cannot be told apart
     * from a missing value.
     */
    private int arvSiteBlStore;//到货网点暂存最大数量
    private String carLineAttr;//承运线路属性
    private String siteName;//包裹所在网点名称
    private String siteCode;//包裹所在网点code
    private String siteTypeE;//包裹所在网点类型
    private String nextSiteName;//包裹下一步网点名称
    private String nextSiteCode;//包裹下一步网点code
    private String nestSiteType;//包裹下一步网点的类型
    private String carNo;//车牌号
    private String ewbsListNo;//集包号
    private String ewbListStatus;//集包状态 RKDDB_RESP=3\0  DPS_RESP=3\5\7,
    private List<EwbInfo> ewbInfo;//包裹列表
    private List<ReceiptInfo> receiptList;//单号回单要求
    private String frgtNo;//交接单号,来自于列表集包状态查集包接口
    private String tralCarNo;//北斗关联车(承运线路上的车)
    private String carLineName;//线路名称
    /**
     * Kept as a String, not a number, so callers must parse it before doing arithmetic.
     */
    private String carNormLoad;//车载容量
    private List<ReceiptInfo> scanReceiptList;//本地扫描的
    public int getArvSiteBlStore() {
        return arvSiteBlStore;
    }

    public void setArvSiteBlStore(int arvSiteBlStore) {
        this.arvSiteBlStore = arvSiteBlStore;
    }

    /**
     * Unlike most getters here, this returns the field unchanged, so it can return null;
     * getCarLineAttr behaves the same way.
     */
    public String getCarNormLoad() {
        return carNormLoad;
    }

    public void setCarNormLoad(String carNormLoad) {
        this.carNormLoad = carNormLoad;
    }

    public String getCarLineAttr() {
        return carLineAttr;
    }

    public void setCarLineAttr(String carLineAttr) {
        this.carLineAttr = carLineAttr;
    }

    /**
     * The "" is substituted only in the returned value and the field itself stays null, so a
     * setter given null followed by a get still yields "". The other String getters in this class
     * that use the same ternary follow this rule too.
     */
    public String getEwbsListNo() {
        return ewbsListNo==null ? "":ewbsListNo;
    }

    public void setEwbsListNo(String ewbsListNo) {
        this.ewbsListNo = ewbsListNo;
    }

    public String getEwbListStatus() {
        return ewbListStatus==null ? "":ewbListStatus;
    }

    public void setEwbListStatus(String ewbListStatus) {
        this.ewbListStatus = ewbListStatus;
    }

    public String getSiteName() {
        return siteName==null ? "":siteName;
    }

    public void setSiteName(String siteName) {
        this.siteName = siteName;
    }

    public String getSiteCode() {
        return siteCode==null ? "":siteCode;
    }

    public void setSiteCode(String siteCode) {
        this.siteCode = siteCode;
    }

    public String getSiteTypeE() {
        return siteTypeE==null ? "":siteTypeE;
    }

    public void setSiteTypeE(String siteTypeE) {
        this.siteTypeE = siteTypeE;
    }

    public String getNextSiteName() {
        return nextSiteName==null ? "":nextSiteName;
    }

    public void setNextSiteName(String nextSiteName) {
        this.nextSiteName = nextSiteName;
    }

    public String getNextSiteCode() {
        return nextSiteCode==null ? "":nextSiteCode;
    }

    public void setNextSiteCode(String nextSiteCode) {
        this.nextSiteCode = nextSiteCode;
    }

    public String getNestSiteType() {
        return nestSiteType==null ? "":nestSiteType;
    }

    public void setNestSiteType(String nestSiteType) {
        this.nestSiteType = nestSiteType;
    }

    public String getCarNo() {
        return carNo==null ? "":carNo;
    }

    public void setCarNo(String carNo) {
        this.carNo = carNo;
    }

    /**
     * When ewbInfo is null, each call builds a new empty ArrayList and never stores it, so
     * anything added to that list is lost. Call setEwbInfo with a real list before appending. A
     * non-null list is returned directly, so changes to it alter this object.
     */
    public List<EwbInfo> getEwbInfo() {
        return ewbInfo==null ? new ArrayList<>() : ewbInfo;
    }

    public void setEwbInfo(List<EwbInfo> ewbInfo) {
        this.ewbInfo = ewbInfo;
    }

    /**
     * Unlike getEwbInfo, this creates the empty list once and stores it in the field, so repeated
     * calls return the same list and additions persist.
     */
    public List<ReceiptInfo> getReceiptList() {
        if (receiptList == null) {
            receiptList = new ArrayList<>();
        }
        return receiptList;
    }

    public void setReceiptList(List<ReceiptInfo> receiptList) {
        this.receiptList = receiptList;
    }
    /**
     * Uses the same create-and-store step as getReceiptList but keeps its own list, so entries
     * added here never appear in receiptList.
     */
    public List<ReceiptInfo> getScanReceiptList() {
        if (scanReceiptList == null) {
            scanReceiptList = new ArrayList<>();
        }
        return scanReceiptList;
    }

    public void setScanReceiptList(List<ReceiptInfo> scanReceiptList) {
        this.scanReceiptList = scanReceiptList;
    }

    public String getFrgtNo() {
        return frgtNo==null ? "":frgtNo;
    }

    public void setFrgtNo(String frgtNo) {
        this.frgtNo = frgtNo;
    }

    public String getTralCarNo() {
        return tralCarNo==null ? "":tralCarNo;
    }

    public void setTralCarNo(String tralCarNo) {
        this.tralCarNo = tralCarNo;
    }

    public String getCarLineName() {
        return carLineName==null ? "":carLineName;
    }

    public void setCarLineName(String carLineName) {
        this.carLineName = carLineName;
    }

    /**
     * One sub-piece entry of a parcel; the same type fills all three HewbList lists of EwbInfo.
     * Its String getters return "" for null.
     */
    public static class HewbList{
        private String HEWB_NO;       //子母件号
        private String EWB_NO;        //主运单号
        private String tallyCollectNo;  //清单编号
        /**
         * This is an int, so it reads 0 when absent.
         */
        private int blWholeTray; //托盘号是否传递
        public String getHEWB_NO() {
            return HEWB_NO==null ? "":HEWB_NO;
        }

        public void setHEWB_NO(String HEWB_NO) {
            this.HEWB_NO = HEWB_NO;
        }

        public String getEWB_NO() {
            return EWB_NO==null ? "":EWB_NO;
        }

        public void setEWB_NO(String EWB_NO) {
            this.EWB_NO = EWB_NO;
        }

        public String getTallyCollectNo() {
            return tallyCollectNo==null ? "":tallyCollectNo;
        }

        public void setTallyCollectNo(String tallyCollectNo) {
            this.tallyCollectNo = tallyCollectNo;
        }

        public int getBlWholeTray() {
            return blWholeTray;
        }

        public void setBlWholeTray(int blWholeTray) {
            this.blWholeTray = blWholeTray;
        }
    }

    /**
     * Holds the receipt and trace requirement for one parcel. Its getters return fields as stored,
     * so any of them may be null, unlike the null-to-"" getters elsewhere in this class.
     */
    public static class ReceiptInfo{
        private String ewbNo;//包裹号
        private String receipt;//回单要求:RECEIPT_RETURN",返单,RECEIPT_PRIMARY：原件返回  RECEIPT_SCAN_PIC:扫描件返回
        private String trace;//轨迹:	"TRACE_THREE_SECTIONS",三段轨迹,	"TRACE_EACH", 单包轨迹

        public String getEwbNo() {
            return ewbNo;
        }

        public void setEwbNo(String ewbNo) {
            this.ewbNo = ewbNo;
        }

        public String getReceipt() {
            return receipt;
        }

        public void setReceipt(String receipt) {
            this.receipt = receipt;
        }

        public String getTrace() {
            return trace;
        }

        public void setTrace(String trace) {
            this.trace = trace;
        }
    }

    /**
     * One parcel in the collection. The volume, weight and piece fields are primitives that read 0
     * when absent. calcWeight, by contrast, is a String whose getter yields "" when unset.
     */
    public static class EwbInfo{
        private String ewbNo;//包裹号
        private String ewbData;//运单返回值(json)
        private String servicesType;//业务类型 0100:航空 0200:公路 0201:同城,
        private double mainVol;//母件体积
        private double mainWeight;//母件计费重量
        private double sonVol;//子件体积
        private double sonWeight;//子件计费重量
        private int Piece;//包裹总数量
        private int outPiece;//超出数量
        private int outStockPiece;//外场收货外场发货数量
        private double outWeught;//超出重量 kg
        private double outVol;//超出体积	m³
        private String sendSiteCode;//发件网点code
        private String sendSiteName;//发件网点名称
        private String dispatchSiteCode;//到件网点code
        private String dispatchSiteName;//到件网点名称
        private String disCenterSiteCode;//到件分拨中心code
        private String disCenterSiteName;//到件分拨中心名称
        private String calcWeight;//计费重量
        private List<HewbList> hewbList;//子母件列表
        private List<HewbList> scanHewbList;//已扫描列表
        private List<HewbList> nextHewbList;// 剩余列表
        /**
         * These accessors come before the declaration of sonSetlWeight, which Java allows because
         * instance fields are visible throughout the class body.
         */
        public double getSonSetlWeight() {
            return sonSetlWeight;
        }

        public void setSonSetlWeight(double sonSetlWeight) {
            this.sonSetlWeight = sonSetlWeight;
        }

        private double sonSetlWeight;//子件结算重量

        private String packageType;//包裹类型

        /**
         * Returns the field unchanged, so it can be null, unlike the other String getters of
         * EwbInfo.
         */
        public String getPackageType() {
            return packageType;
        }

        public void setPackageType(String packageType) {
            this.packageType = packageType;
        }
        public String getEwbNo() {
            return ewbNo==null ? "":ewbNo;
        }

        public void setEwbNo(String ewbNo) {
            this.ewbNo = ewbNo;
        }

        public String getEwbData() {
            return ewbData==null ? "":ewbData;
        }

        public void setEwbData(String ewbData) {
            this.ewbData = ewbData;
        }


        public String getSendSiteName() {
            return sendSiteName==null ? "":sendSiteName;
        }

        public void setSendSiteName(String sendSiteName) {
            this.sendSiteName = sendSiteName;
        }

        public String getSendSiteCode() {
            return sendSiteCode==null ? "":sendSiteCode;
        }

        public void setSendSiteCode(String sendSiteCode) {
            this.sendSiteCode = sendSiteCode;
        }

        public String getDispatchSiteName() {
            return dispatchSiteName==null ? "":dispatchSiteName;
        }

        public void setDispatchSiteName(String dispatchSiteName) {
            this.dispatchSiteName = dispatchSiteName;
        }

        public String getDispatchSiteCode() {
            return dispatchSiteCode==null ? "":dispatchSiteCode;
        }

        public void setDispatchSiteCode(String dispatchSiteCode) {
            this.dispatchSiteCode = dispatchSiteCode;
        }

        public String getDisCenterSiteName() {
            return disCenterSiteName==null ? "":disCenterSiteName;
        }

        public void setDisCenterSiteName(String disCenterSiteName) {
            this.disCenterSiteName = disCenterSiteName;
        }

        public int getOutStockPiece() {
            return outStockPiece;
        }

        public void setOutStockPiece(int outStockPiece) {
            this.outStockPiece = outStockPiece;
        }

        public String getDisCenterSiteCode() {
            return disCenterSiteCode==null ? "":disCenterSiteCode;
        }

        public void setDisCenterSiteCode(String disCenterSiteCode) {
            this.disCenterSiteCode = disCenterSiteCode;
        }

        public String getCalcWeight() {
            return calcWeight==null ? "":calcWeight;
        }

        public void setCalcWeight(String calcWeight) {
            this.calcWeight = calcWeight;
        }

        public String getServicesType() {
            return servicesType==null ? "":servicesType;
        }

        public void setServicesType(String servicesType) {
            this.servicesType = servicesType;
        }

        public double getMainWeight() {
            return mainWeight;
        }

        public void setMainWeight(double mainWeight) {
            this.mainWeight = mainWeight;
        }

        public double getSonWeight() {
            return sonWeight;
        }

        public void setSonWeight(double sonWeight) {
            this.sonWeight = sonWeight;
        }

        public double getMainVol() {
            return mainVol;
        }

        public void setMainVol(double mainVol) {
            this.mainVol = mainVol;
        }

        public double getSonVol() {
            return sonVol;
        }

        public void setSonVol(double sonVol) {
            this.sonVol = sonVol;
        }

        public int getPiece() {
            return Piece;
        }

        public void setPiece(int Piece) {
            this.Piece = Piece;
        }

        public int getOutPiece() {
            return outPiece;
        }

        public void setOutPiece(int outPiece) {
            this.outPiece = outPiece;
        }

        public double getOutWeught() {
            return outWeught;
        }

        public void setOutWeught(double outWeught) {
            this.outWeught = outWeught;
        }

        public double getOutVol() {
            return outVol;
        }

        public void setOutVol(double outVol) {
            this.outVol = outVol;
        }

        /**
         * As with getEwbInfo, a null list gives a new empty ArrayList on every call, and that list
         * is not stored.
         */
        public List<HewbList> getHewbList() {
            return hewbList==null ? new ArrayList<>():hewbList;
        }

        public void setHewbList(List<HewbList> hewbList) {
            this.hewbList = hewbList;
        }

        /**
         * If scanHewbList is null, appending to the returned list does not change this object;
         * store a list with setScanHewbList first.
         */
        public List<HewbList> getScanHewbList() {
            return scanHewbList == null ? new ArrayList<>() : scanHewbList;
        }

        public void setScanHewbList(List<HewbList> scanHewbList) {
            this.scanHewbList = scanHewbList;
        }

        /**
         * Same rule as getScanHewbList: when nextHewbList is null, only a list set through
         * setNextHewbList keeps what is appended to it.
         */
        public List<HewbList> getNextHewbList() {
            return nextHewbList == null ? new ArrayList<>() : nextHewbList;
        }

        public void setNextHewbList(List<HewbList> nextHewbList) {
            this.nextHewbList = nextHewbList;
        }
    }
}
