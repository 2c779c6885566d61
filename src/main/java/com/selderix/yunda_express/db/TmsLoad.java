/*
 * Answers questions about scan rows in the tmsLoadUnload table of the app-wide database. It tells
 * whether a waybill is marked with remark3 "1", whether a row with a given hewbNo or ewbNo exists
 * on a list, and how many distinct waybills a list holds. Each query is synchronized on the single
 * instance from getInstance and closes its cursor in finally. Errors are logged and turned into
 * false or "0".
 */
package com.selderix.yunda_express.db;

import android.database.Cursor;

import com.selderix.corelib.util.LogUtil;
import com.selderix.yunda_express.YUNDAApplication;
import com.selderix.yunda_express.db.dbhelper.TmsLoadUnload;

public class TmsLoad extends TmsLoadUnload {

    public static TmsLoad instance;

    private TmsLoad() {
    }

    /**
     * Double-checked creation: the lock is taken only while instance is still null.
     */
    public static TmsLoad getInstance() {
        if (instance == null) {
            synchronized (TmsLoad.class) {
                if (instance == null) {
                    instance = new TmsLoad();
                }
            }
        }
        return instance;
    }

    /**
     * Returns true if any scanType "23" row for ewbNo has remark3 equal to "1"; with no rows it
     * returns false.
     */
    public synchronized boolean isLoadStore(String ewbNo){
        Cursor cursor = null;
        boolean isStore = false;
        try {
            cursor = YUNDAApplication.database.rawQuery(
                    "select remark3 from tmsLoadUnload where scanType = ? and ewbNo = ?",
                    new String[]{"23",ewbNo});

            if (cursor == null || cursor.getCount() <= 0) {
                return false;
            }
            // Every row is read instead of stopping at the first match, so one "1" among several
            // rows is enough.
            while (cursor.moveToNext()){
                if ("1".equals(cursor.getString(0)))
                    isStore = true;
            }
            return isStore;
        } catch (Exception e) {
            LogUtil.error("[TmsLoadUnload findCountByEwbsListNo()]"
                    + e.getMessage());
            // On an exception the value found so far is returned, which is true if a match was
            // already seen.
            return isStore;
        } finally {
            if (cursor != null)
                cursor.close();
        }
    }

    /**
     * 确定有存在ewbNo？
     * @param hewbNo
     * @param ewbsListNo
     * @return boolean
     */
    public synchronized boolean isHewbNoExist(String hewbNo, String ewbsListNo) {
        Cursor cursor = null;
        boolean bExist = false;
        try {
            cursor = YUNDAApplication.database.rawQuery(
                    "select * from tmsLoadUnload where scanType = ? and hewbNo = ? and ewbsListNo = ?",
                    new String[]{"23", hewbNo, ewbsListNo});

            if (cursor == null || cursor.getCount() <= 0) {
                return bExist;
            }

            // True as soon as at least one row matches scanType, hewbNo and ewbsListNo together.
            if (cursor.moveToFirst()) {
                bExist = true;
            }
        } catch (Exception e) {
            LogUtil.error("[TmsLoadUnload isHewbNoExist()]" + e.getMessage());
        } finally {
            if (cursor != null)
                cursor.close();
        }

        return bExist;
    }

    /**
     * 确定有存在ewbNo？
     * @param ewbNo
     * @param ewbsListNo
     * @return boolean
     */
    public synchronized boolean isScanHewbNo(String ewbNo, String ewbsListNo) {
        Cursor cursor = null;
        boolean bExist = false;
        try {
            cursor = YUNDAApplication.database.rawQuery(
                    "select * from tmsLoadUnload where scanType = ? and ewbNo = ? and ewbsListNo = ? and storageStatus = ?",
                    new String[]{"23", ewbNo, ewbsListNo,"0"});

            if (cursor == null || cursor.getCount() <= 0) {
                return bExist;
            }

            // Any matching row with storageStatus "0" counts; none of its columns are read.
            bExist = true;
        } catch (Exception e) {
            LogUtil.error("[TmsLoadUnload isHewbNoExist()]" + e.getMessage());
        } finally {
            if (cursor != null)
                cursor.close();
        }

        return bExist;
    }

    /**
     * Counts distinct ewbNo values on the list with one of the four scanType codes and
     * storageStatus "0"; for example, rows for ewbNo A, A and B give "2". The result is a string,
     * and it is "0" when nothing matches or the query fails.
     */
    public synchronized String findLoadCountByEwbsListNo(String ewbsListNo) {
        Cursor cursor = null;
        try {
            cursor = YUNDAApplication.database.rawQuery(
                    "select count(distinct ewbNo) from tmsLoadUnload where ewbsListNo = ? and " +
                            "scanType in (?,?,?,?) and storageStatus = ?",
                    new String[]{ewbsListNo, "23",
                            "21",
                            "24",
                            "35","0"});

            if (cursor == null || cursor.getCount() <= 0
                    || cursor.moveToFirst() == false) {
                return "0";
            }
            return String.valueOf(cursor.getInt(0));
        } catch (Exception e) {
            LogUtil.error("[TmsLoadUnload findCountByEwbsListNo()]"
                    + e.getMessage());
        } finally {
            if (cursor != null)
                cursor.close();
        }

        return "0";
    }
}
