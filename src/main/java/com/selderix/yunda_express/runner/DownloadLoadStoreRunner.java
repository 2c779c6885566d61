/*
 * Downloads the stock of one handover list and reconciles it with the local load/unload tables.
 * For each waybill in the response, each scanned sub-waybill it lists is handled in one of two
 * ways. If no local row exists, a new row built by packModel is inserted. If one does, the
 * waybill's rows are deleted or their out-stock piece count is updated. Waybill numbers stored
 * locally before the call that never appear in the response are finally set to an out-stock count
 * of "0". The result is success true, or false with a message.
 */
package com.selderix.yunda_express.runner;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.selderix.corelib.event.Event;
import com.selderix.corelib.runner.BaseNetRunner;
import com.selderix.corelib.util.LogUtil;
import com.selderix.yunda_express.db.TmsLoad;
import com.selderix.yunda_express.db.dbhelper.TmsLoadUnload;
import com.selderix.yunda_express.model.LoadStoreReqModel;
import com.selderix.yunda_express.model.LoadUnloadDbModel;
import com.selderix.yunda_express.runner.entity.LoadStoreResModel;
import com.selderix.yunda_express.util.BigDecimalUtil;
import com.selderix.yunda_express.util.DateUtil;
import com.selderix.yunda_express.util.HttpUrlConfigUtil;
import com.selderix.yunda_express.util.OkHttpManager;
import com.selderix.yunda_express.util.SPUtil;
import com.selderix.yunda_express.util.StringUtils;
import com.selderix.yunda_express.util.common.Common;

import java.util.List;

import okhttp3.Response;

public class DownloadLoadStoreRunner extends BaseNetRunner {

    @Override
    protected void onEventRunInside(Event event) throws Exception {
        // Parameters are positional. Index 0 is the request model, 1 is the list number that keys
        // every local lookup and write, and 2 is the scan type. The rest are copied unchanged into
        // new rows, through packModel or by the setters after it.
        LoadStoreReqModel reqModel = (LoadStoreReqModel) event.getParamAtIndex(0);
        String ewbslist = (String) event.getParamAtIndex(1);
        String scanType = (String) event.getParamAtIndex(2);
        String nextSiteCode = (String) event.getParamAtIndex(3);
        String nextSiteName = (String) event.getParamAtIndex(4);
        String car = (String) event.getParamAtIndex(5);
        String platformType = (String) event.getParamAtIndex(6);
        String frgtNo = (String) event.getParamAtIndex(7);
        String tralCarNo = (String) event.getParamAtIndex(8);
        String carLineName = (String) event.getParamAtIndex(9);
        String udf13 = (String) event.getParamAtIndex(10);
        String arvSiteBlStore = (String) event.getParamAtIndex(11);

        String groupCode = StringUtils.findGroupCode();
        String url = HttpUrlConfigUtil.getScanDownloadUrl() + "download/stock";
        try {
            LogUtil.info("DownloadLoadStoreRunner req " + reqModel.toMap());
            LogUtil.info("DownloadLoadStoreRunner url " + url);
            Response response = OkHttpManager.getHttpsInstance().postSync(url, reqModel.toMap());
            if (response.isSuccessful()) {
                String str = response.body().string();
                LogUtil.info("DownloadLoadStoreRunner res " + str);
                if (!TextUtils.isEmpty(str)) {
                    LoadStoreResModel resModel = new Gson().fromJson(str, LoadStoreResModel.class);
                    // A non-zero code returns the server message. A zero code with null data or an
                    // empty ewbinfo list fails with a fixed no-stock message, so success is set
                    // only when at least one waybill came back.
                    if (resModel.getCode() != 0) {
                        event.addReturnParam(resModel.getMsg());
                        event.setSuccess(false);
                    } else if (resModel.getData() == null
                            || resModel.getData().getEwbinfo() == null
                            || resModel.getData().getEwbinfo().size() == 0) {
                        event.addReturnParam("暂无库存");
                        event.setSuccess(false);
                    } else {
                        LoadStoreResModel.Datas datas = resModel.getData();
                        LogUtil.info("库存=" + datas.getEwbinfo().size());
                        if (datas.getEwbinfo() != null && datas.getEwbinfo().size() > 0) {
                            // Snapshot of the waybill numbers already stored locally for this scan
                            // type and list. Each number met in the response is removed from it,
                            // so after the loop it holds only local numbers the server no longer
                            // lists.
                            List<String> list = TmsLoadUnload.getInstance().findEwbNosByLoadStore(scanType, ewbslist);
                            for (int i = 0; i < datas.getEwbinfo().size(); i++) {
                                LoadStoreResModel.Ewbinfo ewbinfo = datas.getEwbinfo().get(i);
                                List<LoadStoreResModel.ScanHewbList> scanHewbLists = ewbinfo.getScanHewbList();
                                List<LoadStoreResModel.HewbList> lists = ewbinfo.getHewbList();
                                // A waybill whose scanned sub-waybill list is null or empty gets
                                // no insert, update or delete, and its number stays in the
                                // snapshot.
                                if (scanHewbLists != null && scanHewbLists.size() > 0) {
                                    for (int k = 0; k < scanHewbLists.size(); k++) {
                                        LoadStoreResModel.ScanHewbList scanHewbList = scanHewbLists.get(k);
                                        // The existence check is per sub-waybill within this list,
                                        // so a sub-waybill that comes back on a later download
                                        // takes the else branch instead of being inserted again.
                                        if (!TmsLoad.getInstance().isHewbNoExist(scanHewbList.getHEWB_NO(), ewbslist)) {
                                            //扫描数据库中不存在此运单出库数据
                                            LoadUnloadDbModel model = packModel(scanType, ewbslist, resModel, scanHewbList, ewbinfo, nextSiteCode, nextSiteName, car, groupCode, platformType, udf13, arvSiteBlStore);
                                            // packModel starts every new row at storage status
                                            // "-1". The status becomes "0" only when the same
                                            // sub-waybill number also appears in the waybill's
                                            // hewb list.
                                            if (isScan(lists, scanHewbList.getHEWB_NO())) {
                                                //在采集数据中说明扫描过
                                                model.setStorageStatus("0");
                                            }
                                            model.setFrgtNo(frgtNo);
                                            model.setTralCarNo(tralCarNo);
                                            model.setCarLineName(carLineName);
                                            TmsLoadUnload.getInstance().insert(model);
                                        } else {
                                            //数据库中存在此运单数据
                                            if (ewbinfo.getOUT_STOCK_PIECE() == 0 && !TmsLoad.getInstance().isScanHewbNo(ewbinfo.getEWB_NO(), ewbslist)) {
                                                TmsLoad.getInstance().deleteByEwbNo(ewbinfo.getEWB_NO(), ewbslist, "23");
                                            } else {
                                                //更新出库件数
                                                TmsLoadUnload.getInstance().updateOutStockPieceByEwbNo(ewbslist, ewbinfo.getEWB_NO(), ewbinfo.getOUT_STOCK_PIECE() + "", ewbinfo.getTYP(), ewbinfo.getDB_TIME());
                                            }
                                        }
                                        // This runs for every scanned sub-waybill, inserted or
                                        // not, so any waybill with at least one scanned
                                        // sub-waybill leaves the snapshot.
                                        delete(list, scanHewbList.getEWB_NO());
                                    }
                                }
                            }
                            // Local waybills absent from the response get their out-stock count
                            // set to "0" through the three-argument overload, leaving type and DB
                            // time untouched.
                            if (list != null && list.size() > 0) {
                                for (int i = 0; i < list.size(); i++) {
                                    TmsLoadUnload.getInstance().updateOutStockPieceByEwbNo(ewbslist, list.get(i), "0");
                                }
                            }
                        }
                        event.setSuccess(true);
                    }
                }
            } else {
                // On a failed status the body is never read, so the response is closed here
                // explicitly.
                response.close();
                event.addReturnParam("连接服务器失败");
                event.setSuccess(false);
            }
        } catch (Exception e) {
            LogUtil.error(this.getClass().getSimpleName() + e.getMessage());
            event.addReturnParam("连接服务器失败");
            event.setSuccess(false);
        }
    }

    /**
     * Does a linear search of the waybill's hewb list for an exact match of the sub-waybill
     * number. A null or empty list gives false, and hewbNo must be non-null because equals is
     * called on it.
     */
    private boolean isScan(List<LoadStoreResModel.HewbList> hewbList, String hewbNo) {
        if (hewbList != null && hewbList.size() > 0) {
            for (int i = 0; i < hewbList.size(); i++) {
                if (hewbNo.equals(hewbList.get(i).getHEWB_NO())) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Removes occurrences of the waybill number from the snapshot in place, at most one per pass
     * of the loop, and returns the same list. A null or empty list is returned unchanged.
     */
    private List<String> delete(List<String> list, String ewbno) {
        if (list != null && list.size() > 0) {
            for (int i = 0; i < list.size(); i++) {
                if (list.contains(ewbno)) {
                    list.remove(ewbno);
                }
            }
        }
        return list;
    }

    /**
     * Builds one new local row from a scanned sub-waybill and its parent waybill. Main weight,
     * main volume and volume come from the SON_ fields, while weight is the calculated weight per
     * piece: CALC_WEIGHT 30 over PIECE 3 gives 10. Storage status starts at "-1", the scan time is
     * now, and site name and code come from stored preferences.
     */
    private synchronized LoadUnloadDbModel packModel(String scanType, String ewbslist, LoadStoreResModel model,
                                                     LoadStoreResModel.ScanHewbList scanHewb, LoadStoreResModel.Ewbinfo ewbinfo, String nextSiteCode, String nextSiteName, String car,
                                                     String groupCode, String platformType, String udf13, String arvSiteBlStore) {
        LoadUnloadDbModel d = new LoadUnloadDbModel();
        d.setEwbNo(scanHewb.getEWB_NO());

        d.setHewbNo(scanHewb.getHEWB_NO());
        d.setEwbsListNo(ewbslist);
        d.setSiteName(SPUtil.getSiteName());
        d.setSiteCode(SPUtil.getSiteCode());
        d.setNextSiteName(nextSiteName);
        d.setNextSiteCode(nextSiteCode);
        d.setEwbDate(ewbinfo.getEWB_DATE());
        d.setMainWeight(ewbinfo.getSON_WEIGHT() + "");
        d.setMainVol(ewbinfo.getSON_VOL() + "");
        d.setVol(ewbinfo.getSON_VOL() + "");
        d.setWeight(BigDecimalUtil.divide(ewbinfo.getCALC_WEIGHT(), ewbinfo.getPIECE()) + "");
        d.setStorageStatus("-1");
        d.setCarNo(car);
        d.setOutStockPiece(String.valueOf(ewbinfo.getOUT_STOCK_PIECE()));
        d.setScanType(scanType);
        d.setPiece(String.valueOf(ewbinfo.getPIECE()));
        d.setInputType("0");
        d.setCreatedBy(Common.UseId);
        d.setScanSourceId("33");
        d.setDispatchSiteName(ewbinfo.getDISPATCH_SITE_NAME());
        d.setDispatchSiteCode(ewbinfo.getDISPATCH_SITE_CODE());
        d.setDisCenterSiteName(ewbinfo.getDIS_CENTER_SITE_NAME());
        d.setDisCenterSiteCode(ewbinfo.getDIS_CENTER_SITE_CODE());
        d.setScanTime(DateUtil.getFormatNowTime());
        d.setServiceType(ewbinfo.getTYP());
        d.setRemark3("1");
        d.setPlatform(platformType);
        d.setDB_TIME(ewbinfo.getDB_TIME());
        d.setUDF_13(udf13);
        d.setArvSiteBlStore(arvSiteBlStore);
        d.setPackageType(getPackType(ewbinfo));
        return d;
    }

    /**
     * Returns "1" only when PACKAGE_TYPE is non-empty, calculated weight per piece is at least
     * 300, and every ';'-separated segment contains the character 托; otherwise it returns "0". For
     * example, 900 over 3 pieces gives 300, so "a托;b托" yields "1" and "a托;b" yields "0" at its
     * second segment. 600 over 3 pieces gives 200, which yields "0" without looking at the type. A
     * value made only of semicolons splits to an empty array and yields "1".
     */
    private String getPackType(LoadStoreResModel.Ewbinfo ewbinfo) {
        String mTray = "0";
        if (!TextUtils.isEmpty(ewbinfo.getPACKAGE_TYPE()) && BigDecimalUtil.divide(ewbinfo.getCALC_WEIGHT(), ewbinfo.getPIECE()) >= 300) {
            String[] packageType = ewbinfo.getPACKAGE_TYPE().split(";");
            if (packageType.length > 0) {
                for (String s : packageType) {
                    if (!s.contains("托")) {
                        mTray = "0";
                        return mTray;
                    }
                }
            }
            mTray = "1";
        }
        return mTray;
    }
}
