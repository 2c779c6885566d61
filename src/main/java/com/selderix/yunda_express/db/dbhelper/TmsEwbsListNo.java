/*
 * Stores and reads rows of the tmsEwbsListNo table in the application's shared database, through
 * one instance obtained from getInstance. In practice a row is addressed by EWBS_LIST_NO together
 * with SCAN_TYPE, and the single-row lookup, the update and two of the deletes filter on that
 * pair. Each row carries a STATUS string: find(scanType) returns only rows whose STATUS is "0",
 * and update sets STATUS to "1", so an updated row drops out of that list while find(number,
 * scanType) still returns it. Errors are logged and turned into false or null results rather than
 * thrown.
 */
package com.selderix.yunda_express.db.dbhelper;

import android.database.Cursor;

import com.selderix.corelib.util.LogUtil;
import com.selderix.yunda_express.YUNDAApplication;
import com.selderix.yunda_express.model.EwbsListNoModel;

import java.util.ArrayList;
import java.util.List;

/**
 * 总包号表操作
 */
public class TmsEwbsListNo {
    public final static String TAG = "[TmsEwbsListNo]";
    private static TmsEwbsListNo instance = null;

    private TmsEwbsListNo() {
    }

    /**
     * Creates the instance lazily. The check outside the lock skips locking once the instance
     * exists, and the check inside it stops two threads that both saw null from each building one.
     */
    public static TmsEwbsListNo getInstance() {
        if (instance == null) {
            synchronized (TmsEwbsListNo.class) {
                if (instance == null) {
                    instance = new TmsEwbsListNo();
                }
            }
        }
        return instance;
    }

    public boolean insert(EwbsListNoModel model) {
        // A null model counts as success, so the caller gets true and nothing is written.
        if (model == null) {
            return true;
        }

        try {
            // Values bind in the order of the column list. The int fields EWB_LIST_STATUS,
            // SITE_TYPE and NEXT_SITE_TYPE are passed as decimal text through String.valueOf, so 2
            // becomes "2", and packageModel reads them back with getInt.
            YUNDAApplication.database.execSQL("insert into tmsEwbsListNo("
                            + "EWBS_LIST_NO,"
                            + "EWB_LIST_STATUS,"
                            + "SITE_NAME,"
                            + "SITE_CODE,"
                            + "SITE_TYPE,"
                            + "NEXT_SITE_NAME,"
                            + "NEXT_SITE_CODE,"
                            + "CAR_NO,"
                            + "NEXT_SITE_TYPE,"
                            + "STATUS,"
                            + "SCAN_TYPE) values(?,?,?,?,?,?,?,?,?,?,?)",
                    new String[]{
                            model.getEWBS_LIST_NO(),
                            String.valueOf(model.getEWB_LIST_STATUS()),
                            model.getSITE_NAME(),
                            model.getSITE_CODE(),
                            String.valueOf(model.getSITE_TYPE()),
                            model.getNEXT_SITE_NAME(),
                            model.getNEXT_SITE_CODE(),
                            model.getCAR_NO(),
                            String.valueOf(model.getNEXT_SITE_TYPE()),
                            model.getSTATUS(),
                            model.getSCAN_TYPE(),
                    });
            return true;
        } catch (Exception e) {
            LogUtil.info(TAG + e.getMessage());
        }
        // Reached only when execSQL threw, after the message has been logged at info level.
        return false;
    }

    /**
     * Writes the whole list inside one transaction so the rows are committed together. A null list
     * returns true without touching the database.
     */
    public boolean inserts(List<EwbsListNoModel> models) {
        if (models == null) {
            return true;
        }

        try {
            YUNDAApplication.database.beginTransaction();

            // Each row goes through insert, which catches its own exceptions and returns false.
            // That result is not read here, so a failing row is only logged and the transaction is
            // still marked successful for the remaining rows.
            for (int i = 0; i < models.size(); i++)
                insert(models.get(i));

            YUNDAApplication.database.setTransactionSuccessful();
        } catch (Exception e) {
            LogUtil.error(getClass().getSimpleName() + e.getMessage());
            return false;
        } finally {
            // Runs on every path. It commits when setTransactionSuccessful was reached and rolls
            // back otherwise.
            YUNDAApplication.database.endTransaction();
        }

        return true;
    }

    /**
     * Returns null, not an empty list, when no row matches or the query throws, so callers must
     * check for null. Otherwise it returns one model per row with STATUS "0" and the given scan
     * type, in cursor order.
     */
    public List<EwbsListNoModel> find(String scanType) {
        Cursor cursor = null;
        List<EwbsListNoModel> models = null;
        try {
            cursor = YUNDAApplication.database.rawQuery(
                    "select * from tmsEwbsListNo where STATUS = ? and SCAN_TYPE = ?",
                    new String[]{"0",scanType});
            if (cursor != null) {
                if (cursor.getCount() > 0) {
                    models = new ArrayList<EwbsListNoModel>();
                    while (cursor.moveToNext()) {
                        models.add(packageModel(cursor));
                    }
                }
            }
        } catch (Exception e) {
            LogUtil.info(TAG + e.getMessage());
        } finally {
            // Closing in finally releases the cursor on both the normal path and the exception
            // path.
            if (cursor != null) {
                cursor.close();
            }
        }
        return models;
    }

    /**
     * Returns the first matching row, or null when none exists or the query throws. The query has
     * no ORDER BY, so if several rows share the number and scan type, the one returned is
     * whichever SQLite yields first.
     */
    public EwbsListNoModel find(String EWBS_LIST_NO, String scanType) {
        Cursor cursor = null;
        try {
            cursor = YUNDAApplication.database.rawQuery(
                    "select * from tmsEwbsListNo where EWBS_LIST_NO = ? and SCAN_TYPE = ?",
                    new String[]{EWBS_LIST_NO, scanType});
            if (cursor != null) {
                if (cursor.getCount() > 0) {

                    if (cursor.moveToFirst()) {
                        return packageModel(cursor);
                    }
                }
            }
        } catch (Exception e) {
            LogUtil.info(TAG + e.getMessage());
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return null;
    }

    /**
     * Returns true whenever the statement runs, even if no row matched the number and scan type.
     */
    public boolean update(String ewbs_list_no, String scanType) {
        try {
            YUNDAApplication.database.execSQL(
                    "update tmsEwbsListNo set STATUS = ? where EWBS_LIST_NO = ? and SCAN_TYPE = ?",
                    new String[]{"1", ewbs_list_no, scanType});
            return true;
        } catch (Exception e) {
            LogUtil.error(TAG + e.getMessage());
        }
        return false;
    }

    /**
     * As with update, true means only that the statement ran; it is also returned when no row
     * matched.
     */
    public boolean delete(String ewbs_list_no, String scanType) {
        try {
            YUNDAApplication.database.execSQL(
                    "delete from tmsEwbsListNo where EWBS_LIST_NO = ? and SCAN_TYPE = ?",
                    new String[]{ewbs_list_no, scanType});
            return true;
        } catch (Exception e) {
            LogUtil.error(TAG + e.getMessage());
        }
        return false;
    }

    /**
     * 删除所有
     */
    public boolean delete(){
        try {
            // Removes the rows of every scan type at once; delete(scanType) limits this to one
            // type.
            YUNDAApplication.database.execSQL("delete from tmsEwbsListNo");
            return true;
        } catch (Exception e) {
            LogUtil.error(TAG + e.getMessage());
        }
        return false;
    }

    /**
     * 根据类型删除
     */
    public boolean delete(String scanType) {
        try {
            YUNDAApplication.database.execSQL("delete from tmsEwbsListNo where SCAN_TYPE = ?",
                    new String[]{scanType});
            return true;
        } catch (Exception e) {
            LogUtil.error(TAG + e.getMessage());
        }
        return false;
    }

    /**
     * Maps the current cursor row to a model by column name, so the column order of select * does
     * not matter. The caller must already have positioned the cursor on a row.
     */
    private EwbsListNoModel packageModel(Cursor cursor) {
        EwbsListNoModel model = new EwbsListNoModel();
        model.setCAR_NO(cursor.getString(cursor.getColumnIndex("CAR_NO")));
        model.setEWB_LIST_STATUS(cursor.getInt(cursor.getColumnIndex("EWB_LIST_STATUS")));
        model.setEWBS_LIST_NO(cursor.getString(cursor.getColumnIndex("EWBS_LIST_NO")));
        model.setNEXT_SITE_CODE(cursor.getString(cursor.getColumnIndex("NEXT_SITE_CODE")));
        model.setNEXT_SITE_NAME(cursor.getString(cursor.getColumnIndex("NEXT_SITE_NAME")));
        model.setSITE_CODE(cursor.getString(cursor.getColumnIndex("SITE_CODE")));
        model.setSITE_NAME(cursor.getString(cursor.getColumnIndex("SITE_NAME")));
        model.setSITE_TYPE(cursor.getInt(cursor.getColumnIndex("SITE_TYPE")));
        model.setNEXT_SITE_TYPE(cursor.getInt(cursor.getColumnIndex("NEXT_SITE_TYPE")));
        model.setSTATUS(cursor.getString(cursor.getColumnIndex("STATUS")));
        model.setSCAN_TYPE(cursor.getString(cursor.getColumnIndex("SCAN_TYPE")));
        return model;
    }
}
