/*
 * Stores waybill entities in the tmsEwbNo table so that each can be found again by waybill number,
 * waybill list number and scan type together. insert flattens an EwbNoResEntity into twenty text
 * bind values, query rebuilds an entity from the first matching row, and deleteByEwbsListNo drops
 * every waybill stored under one list. Access goes through a lazily created single instance that
 * holds no state of its own, so the only thing its methods share is YUNDAApplication.database.
 * Failures are logged with TAG and returned as false or null.
 */
package com.selderix.yunda_express.db.dbhelper;

import android.database.Cursor;

import com.selderix.corelib.util.LogUtil;
import com.selderix.yunda_express.YUNDAApplication;
import com.selderix.yunda_express.runner.entity.scanPlatformEntity.res.EwbNoResEntity;

public class TmsEwbNo {
    private static final String TAG = "TmsEwbNo";

    public static TmsEwbNo instance;

    private TmsEwbNo() {
    }

    public static TmsEwbNo getInstance() {
        // The outer null check skips locking once the instance exists; the inner check, inside the
        // lock, stops two threads that both saw null from each creating an instance.
        if (instance == null) {
            synchronized (TmsEwbNo.class) {
                if (instance == null) {
                    instance = new TmsEwbNo();
                }
            }
        }
        return instance;
    }

    /**
     * 添加一条运单信息
     */
    public boolean insert(String ewbsListNo, String scanType,EwbNoResEntity ewbNoResEntity) {
        try {
            // Numbers are bound as text through String.valueOf, so a weight of 2.5 is sent as
            // "2.5". ewbsListNo and scanType come last, matching the last two columns, and are the
            // keys that query and deleteByEwbsListNo search on.
            YUNDAApplication.database
                    .execSQL(
                            "insert into tmsEwbNo(ewbNo, sendSiteCode, sendSiteName, dispatchSiteCode, dispatchSiteName, " +
                                    "mainWeight, weight, mainVol, vol, ewbData, discenterSiteCode, calcWeight, servicesType," +
                                    " piece, outStockPiece, routea, changeType, printTagFlag, ewbsListNo, scanType) " +
                                    "values(?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)",
                            new String[]{(ewbNoResEntity.getEwbNo()), ewbNoResEntity.getSendSiteCode(), ewbNoResEntity.getSendSiteName(),
                                    ewbNoResEntity.getDispatchSiteCode(), ewbNoResEntity.getDispatchSiteName(), String.valueOf(ewbNoResEntity.getMainWeight()),
                                    String.valueOf(ewbNoResEntity.getWeight()), String.valueOf(ewbNoResEntity.getMainVol()), String.valueOf(ewbNoResEntity.getVol()),
                                    ewbNoResEntity.getEwbData(), ewbNoResEntity.getDiscenterSiteCode(), String.valueOf(ewbNoResEntity.getCalcWeight()),
                                    ewbNoResEntity.getServicesType(), String.valueOf(ewbNoResEntity.getPiece()), ewbNoResEntity.getOutStockPiece(),
                                    ewbNoResEntity.getRoutea(), ewbNoResEntity.getChangeType(), String.valueOf(ewbNoResEntity.getPrintTagFlag()),
                                    ewbsListNo, scanType});
            return true;
        } catch (Exception e) {
            LogUtil.error(TAG + e.getMessage());
            return false;
        }
    }

    public EwbNoResEntity query(String ewbNo,String ewbsListNo, String scanType) {
        Cursor c = null;
        try {
            c = YUNDAApplication.database.rawQuery("select * from tmsEwbNo where " +
                    "ewbNo = ? and ewbsListNo = ? and scanType = ?",
                    new String[]{ewbNo, ewbsListNo, scanType});

            // With no matching row, null is returned at once; the finally block still closes the
            // cursor.
            if (c == null || c.getCount() <= 0) {
                return null;
            }
            // Only the first row is mapped, so duplicate key triples return whichever row SQLite
            // yields first. ewbsListNo and scanType are not copied back onto the entity.
            if (c.moveToFirst()) {//移动到最前面
                EwbNoResEntity ewbNoResEntity = new EwbNoResEntity();
                ewbNoResEntity.setEwbNo(c.getString(c.getColumnIndex("ewbNo")));
                ewbNoResEntity.setSendSiteCode(c.getString(c.getColumnIndex("sendSiteCode")));
                ewbNoResEntity.setSendSiteName(c.getString(c.getColumnIndex("sendSiteName")));
                ewbNoResEntity.setDispatchSiteCode(c.getString(c.getColumnIndex("dispatchSiteCode")));
                ewbNoResEntity.setDispatchSiteName(c.getString(c.getColumnIndex("dispatchSiteName")));
                ewbNoResEntity.setEwbData(c.getString(c.getColumnIndex("ewbData")));
                ewbNoResEntity.setDiscenterSiteCode(c.getString(c.getColumnIndex("discenterSiteCode")));
                ewbNoResEntity.setServicesType(c.getString(c.getColumnIndex("servicesType")));
                ewbNoResEntity.setOutStockPiece(c.getString(c.getColumnIndex("outStockPiece")));
                ewbNoResEntity.setChangeType(c.getString(c.getColumnIndex("changeType")));
                ewbNoResEntity.setRoutea(c.getString(c.getColumnIndex("routea")));
                // getDouble and getInt turn the values stored as text by insert back into numbers.
                ewbNoResEntity.setMainWeight(c.getDouble(c.getColumnIndex("mainWeight")));
                ewbNoResEntity.setWeight(c.getDouble(c.getColumnIndex("weight")));
                ewbNoResEntity.setMainVol(c.getDouble(c.getColumnIndex("mainVol")));
                ewbNoResEntity.setVol(c.getDouble(c.getColumnIndex("vol")));
                ewbNoResEntity.setCalcWeight(c.getDouble(c.getColumnIndex("calcWeight")));
                ewbNoResEntity.setPiece(c.getInt(c.getColumnIndex("piece")));
                ewbNoResEntity.setPrintTagFlag(c.getInt(c.getColumnIndex("printTagFlag")));
                return ewbNoResEntity;
            }

        } catch (Exception e) {
            LogUtil.error(TAG + e.getMessage());
        } finally {
            if (c != null) {
                c.close();
            }
        }
        // Reached when an exception was caught, or when moveToFirst fails even though the count
        // was positive.
        return null;
    }

    /**
     * 通过运单清单号删除对应运单清单的运单
     */
    public boolean deleteByEwbsListNo(String ewbsListNo) {
        try {
            // Matches on ewbsListNo alone, so rows of every scan type under that list are removed;
            // if nothing matches, the method still returns true.
            YUNDAApplication.database.execSQL("delete from tmsEwbNo where ewbsListNo = ? ", new String[]{ewbsListNo});
            return true;
        } catch (Exception e) {
            LogUtil.error(TAG + e.getMessage());
            return false;
        }
    }
}
