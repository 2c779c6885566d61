/*
 * Keeps a local record of scanned items in tmsHeadless. Each row holds an item number (sdoc_ID),
 * the scan site, the scanning user, the scan time as text and a status. Rows are written singly or
 * in one batched transaction and read back as HeadlessDbModel lists. Cleanup either empties the
 * table or drops rows older than a day offset. The time filters compare scanTime as text against
 * "HH:mm:ss"-suffixed strings, so the stored scanTime must follow the same pattern for the ranges
 * to select the intended rows.
 */
package com.selderix.yunda_express.db.dbhelper;

import android.database.Cursor;

import com.selderix.corelib.util.LogUtil;
import com.selderix.yunda_express.YUNDAApplication;
import com.selderix.yunda_express.model.HeadlessDbModel;
import com.selderix.yunda_express.util.DateUtil;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * 无头件相关表操作
 */
public class TmsHeadless {
    private static TmsHeadless instance = null;

    private TmsHeadless() {
    }

    /**
     * Lazily creates the single shared instance, checking for null both before and inside a class
     * lock.
     */
    public static TmsHeadless getInstance() {
        if (instance == null) {
            synchronized (TmsSort.class) {
                if (instance == null) {
                    instance = new TmsHeadless();
                }
            }
        }
        return instance;
    }


    /**
     * Returns false only when the try block throws. A null model also ends here as false, because
     * its getters throw inside the try.
     */
    public boolean insert(HeadlessDbModel headlessModel) {
        boolean insert_result = true;
        try {
            YUNDAApplication.database.execSQL(
                    "insert into tmsHeadless(sdoc_ID, scan_SITE, scan_MAN, scanTime, RD_STATUS) values(?,?,?,?,?)",
                    new String[]{
                            headlessModel.getHeadlessnum(),
                            headlessModel.getScan_site(),
                            headlessModel.getScan_man(),
                            headlessModel.getScanTime(),
                            headlessModel.getStatus()
                    });
        } catch (Exception e) {
            insert_result = false;
            LogUtil.error(TmsHeadless.class.getSimpleName() + e.getMessage());
        }
        return insert_result;
    }


    /**
     * Wraps all rows in one transaction. A null list returns true without touching the database.
     */
    public boolean inserts(List<HeadlessDbModel> models) {
        boolean insert_result = true;
        if (null == models) {
            return true;
        }
        try {
            YUNDAApplication.database.beginTransaction();
            for (HeadlessDbModel dbModel : models) {
                // insert catches its own errors, so a failing row is logged and skipped while the
                // other rows are still committed.
                insert(dbModel);
            }
            YUNDAApplication.database.setTransactionSuccessful();
        } catch (Exception e) {
            insert_result = false;
            LogUtil.error(e.getMessage());
        } finally {
            // Runs on every path and commits only if setTransactionSuccessful was reached.
            YUNDAApplication.database.endTransaction();
        }
        return insert_result;
    }

    public boolean deleteAll() {
        boolean delete_result = true;
        try {
            YUNDAApplication.database.execSQL("DELETE FROM tmsHeadless");
        } catch (Exception e) {
            delete_result = false;
            LogUtil.error(TmsHeadless.class.getSimpleName() + e.getMessage());
        }
        return delete_result;
    }


    /**
     * Static, unlike the other members, so it can be called without getInstance. It never returns
     * null: on an error it returns the rows read so far, which may be an empty list.
     */
    public static List<HeadlessDbModel> getAll() {
        List<HeadlessDbModel> headlessNumList = new ArrayList<>();
        Cursor c = null;
        try {
            c = YUNDAApplication.database.rawQuery("SELECT * FROM tmsHeadless", null);
            while (c.moveToNext()) {
                HeadlessDbModel model = new HeadlessDbModel();
                model.setHeadlessnum(c.getString(c.getColumnIndex("sdoc_ID")));
                model.setScan_site(c.getString(c.getColumnIndex("scan_SITE")));
                model.setScan_man(c.getString(c.getColumnIndex("scan_MAN")));
                model.setScanTime(c.getString(c.getColumnIndex("scanTime")));
                model.setStatus(c.getString(c.getColumnIndex("RD_STATUS")));

                headlessNumList.add(model);
            }
        } catch (Exception e) {
            LogUtil.info("[TmsHeadless.getAll]" + e);
        } finally {
            if (null != c) {
                c.close();
            }
        }
        return headlessNumList;
    }

    /**
     * 获取无头件列表
     *
     * @param searchDate 时间精确到天
     */
    public List<HeadlessDbModel> selectHeadlessList(Date searchDate) {
        // Returns an empty list, never null, when nothing matches or the query fails.
        Cursor cursor = null;
        List<HeadlessDbModel> headlessDbModels = new ArrayList<>();
        // With a date, the window runs from 00:00:00 to 23:59:59 of that day in text form. Because
        // the comparisons below are strict, a row stamped exactly 00:00:00 or 23:59:59 is left
        // out.
        String startTime = searchDate == null ? null : DateUtil.formatDate(searchDate) + " 00:00:00";
        String endTime = searchDate == null ? null : DateUtil.formatDate(searchDate) + " 23:59:59";
        String sqlQuery = "select  * from tmsHeadless";
        try {
            // Without a date the whole table is returned in no set order. With a date, the rows
            // are sorted by scanTime text, ascending.
            if (searchDate != null) {
                sqlQuery = "select  * from tmsHeadless where scanTime>'" + startTime + "' and scanTime<'" + endTime + "' order by scanTime";
            }
            cursor = YUNDAApplication.database.rawQuery(sqlQuery, null);
            while (cursor.moveToNext()) {
                HeadlessDbModel model = new HeadlessDbModel();
                model.setHeadlessnum(cursor.getString(cursor.getColumnIndex("sdoc_ID")));
                model.setScan_site(cursor.getString(cursor.getColumnIndex("scan_SITE")));
                model.setScan_man(cursor.getString(cursor.getColumnIndex("scan_MAN")));
                model.setScanTime(cursor.getString(cursor.getColumnIndex("scanTime")));
                model.setStatus(cursor.getString(cursor.getColumnIndex("RD_STATUS")));
                headlessDbModels.add(model);
            }
        } catch (Exception e) {
            LogUtil.info("[TmsHeadless.select]" + e);
        } finally {
            if (null != cursor) {
                cursor.close();
            }
        }
        return headlessDbModels;
    }

    /**
     * 删除扫描时间早于当前时间偏移 day 天的无头件信息
     */
    public boolean deleteForDay(int day) {
        try {
            // The cutoff is the current time shifted by day through DateUtil.diffDate, formatted
            // to the second. Every row whose scanTime text sorts below the cutoff is deleted.
            String dayTime = DateUtil.format(DateUtil.diffDate(new Date(), day), "yyyy-MM-dd HH:mm:ss");
            YUNDAApplication.database.execSQL("delete from tmsHeadless " + " where  scanTime<'" + dayTime + "'");
            return true;
        } catch (Exception e) {
            LogUtil.info("[tmsHeadless.deleteForDay]" + e);
            return false;
        }
    }

    /**
     * find by headless_num
     *
     * @return true 找到了相同的无头件
     */
    public boolean findByHeadlessNum(String headless_num) {
        // Returns true only when at least one row has this sdoc_ID. No match and a query error
        // both give false.
        Cursor cursor = null;
        try {
            cursor = YUNDAApplication.database.rawQuery(
                    "select * from tmsHeadless where sdoc_ID = ?", new String[]{headless_num});
            if (cursor != null) {
                if (cursor.getCount() > 0) {

                    if (cursor.moveToFirst()) {
                        return true;
                    } else {
                        return false;
                    }
                }
            }
        } catch (Exception e) {
            LogUtil.info("[tmsHeadless.findByHeadlessNum]" + e.getMessage());
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return false;
    }

}
