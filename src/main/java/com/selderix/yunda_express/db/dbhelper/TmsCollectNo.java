/*
 * Keeps a local table of collection numbers, each with an IS_UPLOAD flag, so repeated numbers can
 * be spotted when data is uploaded. Access goes through a lazily created singleton. isExist checks
 * for a number, insert and update write the flag using the two status constants, delete() clears
 * rows already marked uploaded, and query returns a number's flag or -1. Each method logs its
 * errors under TAG and returns false or -1 instead of throwing.
 */
package com.selderix.yunda_express.db.dbhelper;

import android.database.Cursor;

import com.selderix.corelib.util.LogUtil;
import com.selderix.yunda_express.YUNDAApplication;

/**
 * 常规代收款,收款量单号
 * 上传数据时判断出现的重复提单
 */
public class TmsCollectNo {
    public static final String TAG = "TmsCollectNo";
    private static TmsCollectNo instance;
    /**
     * insert and update append "" to the int, so IS_UPLOAD holds "0" or "1".
     */
    public static final int STATUS_UPLOAD_COMMON = 0; // 未上传状态
    public static final int STATUS_UPLOAD_SUCCESS = 1; // 已上传状态

    public static TmsCollectNo getInstance() {
        if (instance == null) {
            synchronized (TmsCollectNo.class) {
                if (instance == null) {
                    instance = new TmsCollectNo();
                }
            }
        }
        return instance;
    }

    /**
     * True for any row with this number, whatever its upload flag.
     */
    public boolean isExist(String collectNo) {
        Cursor cursor = null;
        try {
            cursor = YUNDAApplication.database.rawQuery("select * from tmsCollectNo where COLLECT_NO = ?",
                    new String[]{collectNo});
            if (cursor != null && cursor.getCount() > 0) {
                return true;
            }
        } catch (Exception e) {
            LogUtil.error(e.getMessage());
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return false;
    }

    public boolean insert(String collectNo, int isUpload) {
        try {
            YUNDAApplication.database.execSQL("insert into tmsCollectNo(COLLECT_NO, IS_UPLOAD) values(?, ?)",
                    new String[]{collectNo, isUpload + ""});
            return true;
        } catch (Exception e) {
            LogUtil.error(TAG + e.getMessage());
        }
        return false;
    }

    /**
     * Removes only rows flagged STATUS_UPLOAD_SUCCESS, so numbers still at STATUS_UPLOAD_COMMON
     * stay in the table.
     */
    public boolean delete() {
        try {
            YUNDAApplication.database.execSQL("delete from tmsCollectNo where IS_UPLOAD = ?", new String[]{STATUS_UPLOAD_SUCCESS + ""});
            return true;
        } catch (Exception e) {
            LogUtil.error(TAG + e.getMessage());
        }
        return false;
    }

    public boolean delete(String collectNo) {
        try {
            YUNDAApplication.database.execSQL("delete from tmsCollectNo where COLLECT_NO = ?", new String[]{collectNo});
            return true;
        } catch (Exception e) {
            LogUtil.error(TAG + e.getMessage());
        }
        return false;
    }

    public boolean update(String collectNo, int isUpload) {
        try {
            YUNDAApplication.database.execSQL("update tmsCollectNo set IS_UPLOAD = ? where COLLECT_NO = ?",
                    new String[]{isUpload + "", collectNo});
            return true;
        } catch (Exception e) {
            LogUtil.error(TAG + e.getMessage());
        }
        return false;
    }

    /**
     * -1 means no row or a query error; otherwise it is the first row's flag, for example 1 after
     * update(no, STATUS_UPLOAD_SUCCESS). SQLite converts the stored text to an int for getInt.
     */
    public int query(String collectNo) {
        int isUpload = -1;
        Cursor cursor = null;
        try {
            cursor = YUNDAApplication.database.rawQuery("select IS_UPLOAD from tmsCollectNo where COLLECT_NO = ?",
                    new String[]{collectNo});
            if (cursor != null && cursor.getCount() > 0) {
                if (cursor.moveToFirst()) {
                    isUpload = cursor.getInt(0);
                }
            }
        } catch (Exception e) {
            LogUtil.error(TAG + e.getMessage());
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return isUpload;
    }
}
