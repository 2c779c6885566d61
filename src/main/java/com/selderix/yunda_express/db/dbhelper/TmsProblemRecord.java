/*
 * Stores problem-registration records in the local tmsProblemRecord table, saving each request's
 * doc id as barcode and its scan time as uploadTime, and reads them back as ProblemRegisterReq
 * objects. All methods use the shared YUNDAApplication.database handle. The query method and
 * deleteForDay compare uploadTime as text, so stored times need the "yyyy-MM-dd HH:mm:ss" layout
 * for those comparisons to follow time order. Failures are logged and returned as false or null,
 * never thrown.
 */
package com.selderix.yunda_express.db.dbhelper;

import android.database.Cursor;

import com.selderix.corelib.util.LogUtil;
import com.selderix.yunda_express.YUNDAApplication;
import com.selderix.yunda_express.model.problem.ProblemRegisterReq;
import com.selderix.yunda_express.util.DateUtil;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class TmsProblemRecord {

    private static TmsProblemRecord instance;

    /**
     * Creates the single shared instance lazily. The second null check inside the lock stops two
     * threads that both saw null from each creating one.
     */
    public static TmsProblemRecord getInstance() {

        if (instance == null) {
            synchronized (TmsProblemRecord.class) {
                if (instance == null) {
                    instance = new TmsProblemRecord();
                }
            }
        }
        return instance;
    }

    private TmsProblemRecord() {

    }

    /**
     * Binds doc id and scan time as parameters. Any SQL error is logged and reported as false
     * instead of being thrown.
     */
    public boolean insert(ProblemRegisterReq req) {

        try {
            YUNDAApplication.database.execSQL("insert into tmsProblemRecord(barcode, uploadTime) values(?, ?)", new String[]{req.getDoc_id(), req.getScan_time()});
            return true;
        } catch (Exception e) {
            LogUtil.error(e);
        }
        return false;
    }

    // 物理删除uploadTime早于指定天数之前的记录
    public static boolean deleteForDay(int day) {
        try {
            // The cutoff is written as zero-padded "yyyy-MM-dd HH:mm:ss" text so the string < test
            // below orders like time: month 09 sorts before 10 because both have two digits. Rows
            // whose uploadTime text is earlier than the cutoff are removed.
            String uploadTime = DateUtil.format(DateUtil.diffDate(new Date(), day), "yyyy-MM-dd HH:mm:ss");
            YUNDAApplication.database.execSQL("delete from tmsProblemRecord where uploadTime<'" + uploadTime + "'");
            return true;
        } catch (Exception e) {
            LogUtil.info("[TmsProblemRecord.deleteForDay]"+e);
            return  false;
        }
    }

    /**
     * All inserts share one transaction. Because insert logs and swallows its own SQL errors, a
     * failed row is skipped, the others still commit and true is returned. Only an exception
     * thrown here, such as from a null list, leads to rollback and false.
     */
    public boolean inserts(List<ProblemRegisterReq> list) {

        try {
            YUNDAApplication.database.beginTransaction();
            for (int i = 0; i < list.size(); i++) {
                insert(list.get(i));
            }
            YUNDAApplication.database.setTransactionSuccessful();
            return true;
        } catch (Exception e) {
            LogUtil.error(e);
        } finally {
            YUNDAApplication.database.endTransaction();
        }
        return false;
    }

    /**
     * Returns null, not an empty list, when the table has no rows or the query fails, so callers
     * must null-check.
     */
    public List<ProblemRegisterReq> queryAll() {


        Cursor cursor = null;
        List<ProblemRegisterReq> list = null;
        try {
            cursor = YUNDAApplication.database.rawQuery("select * from tmsProblemRecord", null);
            if (cursor != null && cursor.getCount() > 0) {
                list = new ArrayList<ProblemRegisterReq>();
                while (cursor.moveToNext()) {
                    ProblemRegisterReq pContent = new ProblemRegisterReq();
                    pContent.setDoc_id(cursor.getString(cursor.getColumnIndex("barcode")));
                    pContent.setScan_time(cursor.getString(cursor.getColumnIndex("uploadTime")));
                    list.add(pContent);
                }
            }
        } catch (Exception e) {
            LogUtil.error(e);
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return list;
    }

    /**
     * grabTime is compared as text, so it must use the same layout as uploadTime. Rows strictly
     * later than it come back newest first, and null means none matched or the query failed.
     */
    public List<ProblemRegisterReq> query(String grabTime) {

        Cursor cursor = null;
        List<ProblemRegisterReq> list = null;
        try {
            cursor = YUNDAApplication.database.rawQuery("select * from tmsProblemRecord where uploadTime > ? order by uploadTime desc", new String[]{grabTime});
            if (cursor != null && cursor.getCount() > 0) {
                list = new ArrayList<ProblemRegisterReq>();
                while (cursor.moveToNext()) {
                    ProblemRegisterReq pContent = new ProblemRegisterReq();
                    pContent.setDoc_id(cursor.getString(cursor.getColumnIndex("barcode")));
                    pContent.setScan_time(cursor.getString(cursor.getColumnIndex("uploadTime")));
                    list.add(pContent);
                }
            }
        } catch (Exception e) {

            LogUtil.error(e);
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return list;
    }

    public boolean deleteAll() {

        try {
            YUNDAApplication.database.execSQL("delete from tmsProblemRecord");
            return true;
        } catch (Exception e) {
            LogUtil.error(e);
            return false;
        }
    }
}
