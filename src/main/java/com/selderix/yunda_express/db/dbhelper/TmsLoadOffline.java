/*
 * Reads load and unload scan rows from the tmsLoadUnload table, keeping those whose scanType is
 * "24" and whose storageStatus is "3" or "0". Each row is mapped field by field to a
 * LoadUnloadDbModel. Access goes through one shared instance from getInstance. The class only
 * queries the table and neither inserts nor changes rows.
 */
package com.selderix.yunda_express.db.dbhelper;

import android.database.Cursor;

import com.selderix.corelib.util.LogUtil;
import com.selderix.yunda_express.YUNDAApplication;
import com.selderix.yunda_express.model.LoadUnloadDbModel;

import java.util.ArrayList;
import java.util.List;

/**
 * 装卸车扫描表
 */
public class TmsLoadOffline {
    private static TmsLoadOffline instance = null;

    private TmsLoadOffline() {
    }

    /**
     * Lazily creates the instance, with a null check before and inside the class lock so
     * concurrent first calls still build only one.
     */
    public static TmsLoadOffline getInstance() {

        if (instance == null) {
            synchronized (TmsLoadOffline.class) {
                if (instance == null) {
                    instance = new TmsLoadOffline();
                }
            }
        }
        return instance;
    }

    /**
     * 根据状态查询 是否是24操作
     */
    public List<LoadUnloadDbModel> find() {
        Cursor cursor = null;
        // Stays null unless the query returns rows. Callers therefore get null, not an empty list,
        // when nothing matches or the query fails before the first row.
        List<LoadUnloadDbModel> list = null;
        try {
            //扫描类型为24,storageStatus状态为3或0
            String sql = "select * from tmsLoadUnload where scanType = ? and (storageStatus = ? or storageStatus = ?)";
            // The values bind in order to the three placeholders. The parentheses in the SQL
            // matter: without them, "and" binds tighter than "or", and any row with storageStatus
            // "0" would match whatever its scanType.
            String selectArgs[] = {"24", "3", "0"};
            cursor = YUNDAApplication.database.rawQuery(sql, selectArgs);
            if (cursor != null) {
                if (cursor.getCount() > 0) {
                    list = new ArrayList<LoadUnloadDbModel>();
                    // If packModel throws on a row, the catch below logs it, and the list keeps
                    // the rows mapped before that one.
                    while (cursor.moveToNext()) {
                        list.add(packModel(cursor));
                    }
                }
            }
        } catch (Exception e) {
            LogUtil.error("[TmsLoadUnload findByScanType()]" + e.getMessage());
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return list;
    }

    /**
     * Copies each column by name from the current row into the model, all read as strings. The
     * cursor must already sit on a row. A failure here propagates to find rather than being
     * handled locally.
     */
    private LoadUnloadDbModel packModel(Cursor cursor) throws Exception {
        LoadUnloadDbModel model = new LoadUnloadDbModel();
        model.setEwbNo(cursor.getString(cursor.getColumnIndex("ewbNo")));
        model.setHewbNo(cursor.getString(cursor.getColumnIndex("hewbNo")));
        model.setStorageStatus(cursor.getString(cursor.getColumnIndex("storageStatus")));
        model.setScanTime(cursor.getString(cursor.getColumnIndex("scanTime")));
        model.setEwbsListNo(cursor.getString(cursor.getColumnIndex("ewbsListNo")));
        model.setSiteName(cursor.getString(cursor.getColumnIndex("siteName")));
        model.setCarNo(cursor.getString(cursor.getColumnIndex("carNo")));
        model.setMainWeight(cursor.getString(cursor.getColumnIndex("mainWeight")));
        model.setMainVol(cursor.getString(cursor.getColumnIndex("mainVol")));
        model.setWeight(cursor.getString(cursor.getColumnIndex("weight")));
        model.setVol(cursor.getString(cursor.getColumnIndex("vol")));
        model.setPiece(cursor.getString(cursor.getColumnIndex("piece")));
        model.setServiceType(cursor.getString(cursor.getColumnIndex("serviceType")));
        model.setOutStockPiece(cursor.getString(cursor.getColumnIndex("outStockPiece")));
        model.setInputType(cursor.getString(cursor.getColumnIndex("inputType")));
        model.setSiteCode(cursor.getString(cursor.getColumnIndex("siteCode")));
        model.setCreatedBy(cursor.getString(cursor.getColumnIndex("createdBy")));
        model.setPackageNum(cursor.getString(cursor.getColumnIndex("packageNum")));
        model.setPackageCount(cursor.getString(cursor.getColumnIndex("packageCount")));
        model.setScanType(cursor.getString(cursor.getColumnIndex("scanType")));
        model.setScanSourceId(cursor.getString(cursor.getColumnIndex("scanSourceId")));
        model.setEwbDate(cursor.getString(cursor.getColumnIndex("ewbDate")));
        model.setNextSiteCode(cursor.getString(cursor.getColumnIndex("nextSiteCode")));
        model.setNextSiteName(cursor.getString(cursor.getColumnIndex("nextSiteName")));
        model.setDispatchSiteCode(cursor.getString(cursor.getColumnIndex("dispatchSiteCode")));
        model.setDispatchSiteName(cursor.getString(cursor.getColumnIndex("dispatchSiteName")));
        model.setDisCenterSiteCode(cursor.getString(cursor.getColumnIndex("disCenterSiteCode")));
        model.setDisCenterSiteName(cursor.getString(cursor.getColumnIndex("disCenterSiteName")));
        model.setSendSiteCode(cursor.getString(cursor.getColumnIndex("sendSiteCode")));
        model.setSendSiteName(cursor.getString(cursor.getColumnIndex("sendSiteName")));
        model.setGroupCode(cursor.getString(cursor.getColumnIndex("groupCode")));
        model.setGroupName(cursor.getString(cursor.getColumnIndex("groupName")));
        model.setRemark1(cursor.getString(cursor.getColumnIndex("remark1")));
        model.setRemark2(cursor.getString(cursor.getColumnIndex("remark2")));
        model.setRemark3(cursor.getString(cursor.getColumnIndex("remark3")));
        model.setReceiptIdentification(cursor.getString(cursor.getColumnIndex("receiptIdentification")));
        return model;
    }
}
