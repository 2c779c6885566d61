/*
 * Downloads one task or list by number from the task-download service and turns its waybill
 * sub-numbers and receipt barcodes into LoadUnloadDbModel rows stored through TmsLoadUnload.
 * getContent builds an EwbsListNoReq from the event, and handlerResponse reads the same event
 * parameters: index 0 is the list number, 1 the scan type, 2 the related list number and 4 the
 * platform. The scan type steers most stages: the request status and flags, which fields packModel
 * fills, which server lists mark or enrich rows, and which rows are dropped before insert. On
 * success the event returns the parsed results and a weight/volume total string; on any other
 * error code it returns the server's error message.
 */
package com.selderix.yunda_express.runner;

import android.text.TextUtils;

import com.google.gson.reflect.TypeToken;
import com.selderix.corelib.event.Event;
import com.selderix.yunda_express.db.dbhelper.TmsLoadUnload;
import com.selderix.yunda_express.model.LoadUnloadDbModel;
import com.selderix.yunda_express.runner.entity.scanPlatformEntity.res.BaseResEntity1;
import com.selderix.yunda_express.runner.entity.scanPlatformEntity.res.EwbsListNoResEntity;
import com.selderix.yunda_express.util.BigDecimalUtil;
import com.selderix.yunda_express.util.DateUtil;
import com.selderix.yunda_express.util.EncryptionUtil;
import com.selderix.yunda_express.util.GsonUtil;
import com.selderix.yunda_express.util.HttpUrlConfigUtil;
import com.selderix.yunda_express.util.SPUtil;
import com.selderix.yunda_express.util.StringUtils;
import com.selderix.yunda_express.util.common.Common;

import java.util.ArrayList;
import java.util.Date;
import java.util.Iterator;
import java.util.List;

public class QueryMissionRunner2 extends BaseRunner {

    @Override
    protected String getUrl(Event event) {

        // The task-download base URL gets a fixed path appended; the body posted to it comes from
        // getContent.
        return HttpUrlConfigUtil.getTaskDowndUrl()+"/ohms/pda/hdvrCks/down";
    }

    @Override
    protected String getContent(Event event) {
        // The request object reads the event parameters and the stored site ID itself, so the
        // event must carry the list number at index 0 and the scan type at index 1.
        return GsonUtil.toJson(new EwbsListNoReq(event));
    }

    @Override
    protected void handlerResponse(String response, Event event) {
        List<LoadUnloadDbModel> arrays = new ArrayList<>();
        String ewbsListNo = (String) event.getParamAtIndex(0);
        String scanType = (String) event.getParamAtIndex(1);
        String relevance_ewbsListNo = (String) event.getParamAtIndex(2);
        String platForm = (String) event.getParamAtIndex(4);

        // these scan types hand the raw response back without parsing
        if (scanType.equals("2302")|| scanType.equals("2202")) {
            // For 2302 and 2202 the caller gets the unparsed body and nothing is written locally,
            // although the request for these types still differs: status 23 for 2302, and list
            // flag 2 for 2202.
            event.setSuccess(true);
            event.addReturnParam(response);
            return;
        }
        BaseResEntity1<EwbsListNoResEntity> mResultEntity = GsonUtil.fromJson(response,
                new TypeToken<BaseResEntity1<EwbsListNoResEntity>>() {
                }.getType());

        // Only error code "0" counts as success; any other code sends the server's error message
        // back and stores nothing.
        if (mResultEntity.getErrorCode().equals("0")) {
            // These totals stay 0 when the waybill list is missing or empty.
            double listWeight = 0; //累加数据列表总重量
            double listVol = 0;//累加数据列表总体积
            List<EwbsListNoResEntity.EwbInfo> ewbInfo = mResultEntity.getResults().getEwbInfo();
            // An empty or missing waybill list skips row building and the first insert, but
            // receipt handling for 22 and 23 below still runs.
            if (ewbInfo != null&&ewbInfo.size()>0) {
                arrays  = new ArrayList<>();

                // Rows accumulate across all waybills in one list, so later lookups see every
                // waybill's sub-numbers.
                for (int i = 0; i < mResultEntity.getResults().getEwbInfo().size(); i++) {
                    EwbsListNoResEntity.EwbInfo ewbInfo1 = ewbInfo.get(i);
                    // Totals add each waybill's main weight and volume once, however many
                    // sub-numbers it has; for example, waybills of 12.5 and 7.5 give a weight
                    // total of 20.
                    listWeight+=ewbInfo1.getMainWeight(); //获取主单重量
                    listVol+=ewbInfo1.getMainVol(); //获取主单体积
                    //运单下所有子号
                    List<EwbsListNoResEntity.HewbList> hewbList = ewbInfo1.getHewbList();
                    if (hewbList != null&&hewbList.size()>0){
                        for (int j = 0; j < hewbList.size(); j++) {
                            EwbsListNoResEntity.HewbList hewbList1 = hewbList.get(j);
                            // One row per sub-number; packType is passed as null, so the row's
                            // platform field stays null, while platForm goes into UDF_13.
                            LoadUnloadDbModel loadUnloadDbModel = packModel(relevance_ewbsListNo,scanType,ewbsListNo,mResultEntity.getResults(),hewbList1,ewbInfo1,null,platForm);
                            arrays.add(loadUnloadDbModel);
                        }
                    }
                    //已经扫描子号
                    List<EwbsListNoResEntity.HewbList> scanHewbList = ewbInfo1.getScanHewbList();
                    if (scanHewbList != null&&scanHewbList.size()>0){
                        for (int j = 0; j < scanHewbList.size(); j++) {
                            EwbsListNoResEntity.HewbList hewbList1 = scanHewbList.get(j);
                            // isExist searches all rows built so far, not just this waybill's. It
                            // marks only the first row with a matching sub-number, and scanned
                            // numbers that have no row are ignored.
                            int isExist = isExist(arrays, hewbList1.getHEWB_NO());
                            if (isExist>-1){
                                arrays.get(isExist).setStorageStatus("1");
                            }
                        }
                    }
                    //应到拓展跟单号
                    if (scanType.equals("22")) {
                        // For scan type 22 only, matching rows take the tally collect number, the
                        // whole-tray flag as text and a task-exists flag of "1"; a null list is
                        // skipped and unmatched numbers are ignored.
                        List<EwbsListNoResEntity.HewbList> nextHewbList = ewbInfo1.getNextHewbList();
                        if (nextHewbList !=null ){
                            for (int j = 0; j < nextHewbList.size(); j++) {
                                EwbsListNoResEntity.HewbList hewbList1 = nextHewbList.get(j);
                                int isExist = isExist(arrays, hewbList1.getHEWB_NO());
                                if (isExist>-1){
                                    arrays.get(isExist).setTallycollect(hewbList1.getTallyCollectNo());
                                    arrays.get(isExist).setIswhole(hewbList1.getBlWholeTray()+"");
                                    arrays.get(isExist).setTaskIsExist("1");
                                }
                            }
                        }
                    }
                }
                //1.判断任务下已经扫描的运单是否在本地准备导入的数据中，如果存在，则不导入。
                //2.判断如果存在，已操作过的拓展运单号存在则移除
                if (scanType.equals("24")|| scanType.equals("25")){
                    // Iterator.remove drops rows in place without a
                    // ConcurrentModificationException. A row is dropped when TmsLoadUnload already
                    // holds a scanned record for the same sub-number, related list number and scan
                    // type, so that record is not inserted twice.
                    for (Iterator<LoadUnloadDbModel> iterator = arrays.iterator(); iterator.hasNext(); ) {
                        LoadUnloadDbModel loadUnloadDbModel = iterator.next();
                        LoadUnloadDbModel loadUnloadDbModel1 = TmsLoadUnload.getInstance().findIsScanByHewbNoAndEwbsListNoAndScanType(loadUnloadDbModel.getHewbNo(),relevance_ewbsListNo,scanType);
                        if (loadUnloadDbModel1 !=null){
                            iterator.remove();
                            if (scanType.equals("25")) {
                                // For 25 the existing record is updated with the freshly computed
                                // out-stock piece count and the flag "1".
                                TmsLoadUnload.getInstance().updateOffUnloadData(loadUnloadDbModel.getHewbNo(), relevance_ewbsListNo, scanType, loadUnloadDbModel.getOutStockPiece(), "1");
                            }
                            // A row the server reports as scanned ("1") refreshes the local scan
                            // time, keeping the stored encryption value, unless the local record's
                            // status is "0".
                            if (loadUnloadDbModel.getStorageStatus().equals("1")&&!loadUnloadDbModel1.getStorageStatus().equals("0")) {
                                TmsLoadUnload.getInstance().updateScanTime(loadUnloadDbModel.getHewbNo(), "1", relevance_ewbsListNo, scanType,loadUnloadDbModel1.getEncryption(), "");
                            }
                        }
                    }
                }

                // All remaining sub-number rows are inserted in one call.
                TmsLoadUnload.getInstance().inserts(arrays);
            }

            // Receipt barcodes are handled for 22 and 23 even when the waybill list was empty.
            if (scanType.equals("23") || scanType.equals("22")) {
                List<EwbsListNoResEntity.ReceiptInfo> receiptList = mResultEntity.getResults().getReceiptList();
                // A fresh list keeps receipt rows apart from the sub-number rows already inserted;
                // when both receipt lists are absent, an empty list is passed to inserts.
                arrays = new ArrayList<>();
                if (receiptList != null && receiptList.size() > 0) {
                    for (EwbsListNoResEntity.ReceiptInfo item : receiptList) {
                        LoadUnloadDbModel loadUnloadDbModel = packReceiptModel(ewbsListNo, scanType, item,mResultEntity.getResults(),relevance_ewbsListNo);
                        arrays.add(loadUnloadDbModel);
                    }
                }

                //已经扫描条码数据
                List<EwbsListNoResEntity.ReceiptInfo> scanReceiptList = mResultEntity.getResults().getScanReceiptList();
                if (scanReceiptList != null){
                    for (EwbsListNoResEntity.ReceiptInfo item: scanReceiptList){
                        // The match is on the hewb number, which packReceiptModel fills with the
                        // receipt barcode.
                        int indexs = this.isExist(arrays,item.getReceipt());
                        if (indexs>-1){
                            arrays.get(indexs).setStorageStatus("1");
                        }
                    }
                }
                TmsLoadUnload.getInstance().inserts(arrays);
            }

            // The results entity is added first, then the totals joined by a slash, each formatted
            // by BigDecimalUtil.formatDoubleLength.
            event.setSuccess(true);
            event.addReturnParam(mResultEntity.getResults());
            event.addReturnParam(BigDecimalUtil.formatDoubleLength(listWeight)+"/"+BigDecimalUtil.formatDoubleLength(listVol));
        } else {
            event.setSuccess(false);
            event.addReturnParam(mResultEntity.getErrorMsg());
        }

    }
    /**
     * A linear search that returns the index of the first row whose hewb number equals the code.
     * It returns -1 for an empty list, an empty or null code, or no match, so cost grows with rows
     * times lookups.
     */
    private int isExist(List<LoadUnloadDbModel> arrays,String noticeCode){
        if (arrays.size()==0){
            return -1;
        }else if (TextUtils.isEmpty(noticeCode)){
            return -1;
        }
        for (int i = 0; i < arrays.size(); i++) {
            if (arrays.get(i).getHewbNo().equals(noticeCode)){
                return i;
            }
        }
        return -1;
    }

    /**
     * Request body for the download call; its fields come from the event's scan type and list
     * number plus the stored site ID.
     */
    static class EwbsListNoReq {
        private String ewbsListNo;
        private String status;
        private String ewbsListIden;
        private String moduleType;
        private String siteID;
        private String accToken;

        public EwbsListNoReq(Event event) {

            String scanType = (String) event.getParamAtIndex(1); //获取扫描类型
            ewbsListNo = (String) event.getParamAtIndex(0); //获取任务号跟清单号
            // Types 21, 26, 23, 24, 2302 and 35 send status "23" and leave ewbsListIden null. All
            // others, such as 22, 25 and 2202, send "22", with list flag "2" for 2202 and "1"
            // otherwise.
            if (scanType.equals("21") || scanType.equals("26") || scanType.equals("23")
                    || scanType.equals("24") || scanType.equals("2302") || scanType.equals("35")) {
                status = "23";
            }  else {
                status = "22";
                if (scanType.equals("2202")){
                    ewbsListIden = "2";
                }else {
                    ewbsListIden = "1";
                }

            }

            // Module type is "1" only for scan type 35.
            if (scanType.equals("35")) {
                moduleType = "1";
            } else {
                moduleType = "0";
            }

            siteID = SPUtil.getSiteId();
            // The access token is the lower-case MD5 string of the site ID followed by the current
            // time as formatted by DateUtil.formatSamp, so it is rebuilt for each request.
            accToken = EncryptionUtil.getMD5Str(siteID + DateUtil.formatSamp(new Date())).toLowerCase();
        }

        /**
         * These four getters turn null into an empty string; the list-flag and module-type getters
         * return null unchanged.
         */
        public String getEwbsListNo() {
            return this.ewbsListNo == null ? "" : this.ewbsListNo;
        }

        public void setEwbsListNo(String ewbsListNo) {
            this.ewbsListNo = ewbsListNo;
        }

        public String getStatus() {
            return this.status == null ? "" : this.status;
        }

        public void setStatus(String status) {
            this.status = status;
        }

        public String getAccToken() {
            return this.accToken == null ? "" : this.accToken;
        }

        public void setAccToken(String accToken) {
            this.accToken = accToken;
        }

        public String getSiteID() {
            return this.siteID == null ? "" : this.siteID;
        }

        public void setSiteID(String siteID) {
            this.siteID = siteID;
        }

        public String getEwbsListIden() {
            return ewbsListIden;
        }

        public void setEwbsListIden(String ewbsListIden) {
            this.ewbsListIden = ewbsListIden;
        }

        public String getModuleType() {
            return moduleType;
        }

        public void setModuleType(String moduleType) {
            this.moduleType = moduleType;
        }
    }

    /**
     * Builds one row for a sub-number. Types 21, 23, 24 and 35 take site and next site straight
     * from the result plus a per-piece weight. Types 22 and 25 swap them, using the result's next
     * site as the own site name and the stored site code. Any other type, such as 26, gets only
     * the common fields set after the branches.
     */
    private synchronized LoadUnloadDbModel packModel(String relevance_ewbsListNo,String scanType, String ewbsListNo, EwbsListNoResEntity resultEntity, EwbsListNoResEntity.HewbList hewbList, EwbsListNoResEntity.EwbInfo ewbInfo,String packType, String platForm) {
        LoadUnloadDbModel loadUnloadDbModel = new LoadUnloadDbModel();
        loadUnloadDbModel.setEwbNo(hewbList.getEWB_NO());
        loadUnloadDbModel.setHewbNo(hewbList.getHEWB_NO());
        loadUnloadDbModel.setEwbsListNo(ewbsListNo);
        if (scanType.equals("21")||scanType.equals("23")||scanType.equals("24")||scanType.equals("35")){
            loadUnloadDbModel.setSiteName(resultEntity.getSiteName());
            loadUnloadDbModel.setSiteCode(resultEntity.getSiteCode());
            loadUnloadDbModel.setNextSiteName(resultEntity.getNextSiteName());
            loadUnloadDbModel.setNextSiteCode(resultEntity.getNextSiteCode());
            loadUnloadDbModel.setMainWeight(String.valueOf(ewbInfo.getSonWeight()));
            loadUnloadDbModel.setMainVol(String.valueOf(ewbInfo.getSonVol()));
            loadUnloadDbModel.setVol(String.valueOf(ewbInfo.getSonVol()));
            // The per-piece weight is the calc weight and out-stock pieces passed to
            // BigDecimalUtil.divide.
            loadUnloadDbModel.setWeight(String.valueOf(BigDecimalUtil.divide(ewbInfo.getCalcWeight(),ewbInfo.getOutStockPiece())));
            loadUnloadDbModel.setFrgtNo(resultEntity.getFrgtNo());
            loadUnloadDbModel.setCarLineName(resultEntity.getCarLineName());
            loadUnloadDbModel.setTralCarNo(resultEntity.getTralCarNo());
            loadUnloadDbModel.setRemark3("1");
            // Remaining pieces subtract already-scanned sub-numbers: 5 out-stock with 2 scanned
            // gives 3, while 2 out-stock with 3 scanned gives -1, which is clamped to 0.
            int outStockPiece = ewbInfo.getOutStockPiece() -(ewbInfo.getScanHewbList() == null ? 0 : ewbInfo.getScanHewbList().size());
            if (outStockPiece<0){
                outStockPiece = 0;
            }
            loadUnloadDbModel.setOutStockPiece(outStockPiece+"");
        } else if (scanType.equals("22") || scanType.equals("25")) {
            loadUnloadDbModel.setSiteName(resultEntity.getNextSiteName());
            loadUnloadDbModel.setSiteCode(SPUtil.getSiteCode());
            loadUnloadDbModel.setMainWeight(String.valueOf(ewbInfo.getSonWeight()));
            loadUnloadDbModel.setMainVol(String.valueOf(ewbInfo.getSonVol()));
            loadUnloadDbModel.setNextSiteName(resultEntity.getSiteName());
            loadUnloadDbModel.setNextSiteCode(resultEntity.getSiteCode());
            loadUnloadDbModel.setRemark2(String.valueOf(ewbInfo.getSonWeight()));
            loadUnloadDbModel.setRemark3(String.valueOf(ewbInfo.getSonVol()));
            loadUnloadDbModel.setRemark4("1");
            // Only 22 keeps the related list number; 25 stores an empty string.
            loadUnloadDbModel.setRelevance_ewbsListNo(scanType.equals("22")?relevance_ewbsListNo:"");
            loadUnloadDbModel.setVol(String.valueOf(ewbInfo.getSonVol()));
            loadUnloadDbModel.setWeight(String.valueOf(ewbInfo.getSonSetlWeight()));
            loadUnloadDbModel.setOutStockPiece(ewbInfo.getOutStockPiece() + "");
            // Sets the no-task flag. At a site typed as 分拨 it follows whether the result's frgt
            // number is empty; elsewhere it follows StringUtils.checkEmpty over the result's
            // waybill list.
            if (StringUtils.getSiteType(resultEntity.getSiteCode()).equals("分拨")) {
                if (TextUtils.isEmpty(resultEntity.getFrgtNo())){
                    loadUnloadDbModel.setIsNoneTask("1");
                }else {
                    loadUnloadDbModel.setIsNoneTask("0");
                }
            } else {
                if (StringUtils.checkEmpty(resultEntity.getEwbInfo())) {
                    loadUnloadDbModel.setIsNoneTask("1");
                }else {
                    loadUnloadDbModel.setIsNoneTask("0");
                }
            }
        }

        // -1 is the starting status; the handler later sets 1 for sub-numbers the server lists as
        // scanned.
        loadUnloadDbModel.setStorageStatus("-1");
        loadUnloadDbModel.setCarNo(resultEntity.getCarNo());
        loadUnloadDbModel.setEwbDate(ewbInfo.getEwbData());
        loadUnloadDbModel.setScanType(scanType);
        loadUnloadDbModel.setPiece(ewbInfo.getPiece() + "");
        loadUnloadDbModel.setInputType("0");
        // The creator is read from the shared Common.UseId at build time.
        loadUnloadDbModel.setCreatedBy(Common.UseId);
        loadUnloadDbModel.setScanSourceId("33");
        loadUnloadDbModel.setDispatchSiteName(ewbInfo.getDispatchSiteName());
        loadUnloadDbModel.setDispatchSiteCode(ewbInfo.getDispatchSiteCode());
        loadUnloadDbModel.setDisCenterSiteName(ewbInfo.getDisCenterSiteName());
        loadUnloadDbModel.setDisCenterSiteCode(ewbInfo.getDisCenterSiteCode());
        // The scan time is the device's current time when the row is built.
        loadUnloadDbModel.setScanTime(DateUtil.getFormatNowTime());
        loadUnloadDbModel.setServiceType(ewbInfo.getServicesType());
        loadUnloadDbModel.setNormLoad(resultEntity.getCarNormLoad());
        loadUnloadDbModel.setPlatform(packType);
        loadUnloadDbModel.setUDF_13(platForm);
        loadUnloadDbModel.setPackageType(getPackType(ewbInfo));
        return loadUnloadDbModel;
    }

    /**
     * Returns "1" only when a package type is present, the value from BigDecimalUtil.divide of
     * calc weight by out-stock pieces is at least 300, and every ';'-separated part contains 托.
     * For example, "托;托" gives "1", while "托;箱" gives "0" on its second part; every other case
     * gives "0".
     */
    private String getPackType(EwbsListNoResEntity.EwbInfo ewbInfo){
        if (TextUtils.isEmpty(ewbInfo.getPackageType())){
            return "0";
        }else {
            double weight = BigDecimalUtil.divide(ewbInfo.getCalcWeight(), ewbInfo.getOutStockPiece());
            if (weight>=300){
                String[] split = ewbInfo.getPackageType().split(";");
                if (split.length>0) {
                    for (String item: split) {
                        if (!item.contains("托")) {
                            return "0";
                        }
                    }
                }
                return "1";
            }else {
                return "0";
            }
        }
    }

    /**
     * Builds one row per receipt barcode, stored in the hewb number field so isExist can find it.
     * Type 23 becomes 2301 with the result's next site; the other caller type, 22, becomes 2201
     * with the result's own site as next site plus the related list number.
     */
    private LoadUnloadDbModel packReceiptModel(String ewbsListNo,String scanType, EwbsListNoResEntity.ReceiptInfo item, EwbsListNoResEntity resultEntity,String relevance_ewbsListNo) {
        LoadUnloadDbModel loadUnloadDbModel = new LoadUnloadDbModel();
        loadUnloadDbModel.setEwbNo(item.getEwbNo());
        loadUnloadDbModel.setHewbNo(item.getReceipt());
        loadUnloadDbModel.setReceiptIdentification(item.getTrace());
        loadUnloadDbModel.setEwbsListNo(ewbsListNo);
        // Scan time here comes from DateUtil.getDateTime, not the formatter used for sub-number
        // rows.
        loadUnloadDbModel.setScanTime(DateUtil.getDateTime(new Date()));
        loadUnloadDbModel.setStorageStatus("-1");
        if (scanType.equals("23")) {
            loadUnloadDbModel.setScanType("2301");
            loadUnloadDbModel.setNextSiteName(resultEntity.getNextSiteName());
            loadUnloadDbModel.setNextSiteCode(resultEntity.getNextSiteCode());
        }else{
            loadUnloadDbModel.setScanType("2201");
            loadUnloadDbModel.setNextSiteName(resultEntity.getSiteName());
            loadUnloadDbModel.setNextSiteCode(resultEntity.getSiteCode());
            loadUnloadDbModel.setRelevance_ewbsListNo(relevance_ewbsListNo);
        }

        return loadUnloadDbModel;
    }
}
