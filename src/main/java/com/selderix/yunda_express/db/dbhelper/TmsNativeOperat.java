/*
 * Records per-waybill operations in tmsNativeOperat: the user id and name, the scan type, the
 * operation type and the time. insertDataToNativeTable builds a row from its arguments, the
 * current time and the user values held in Common, then hands it to insert. select lists one
 * waybill's rows, latest OperatTime first. The delete methods clear the table or remove rows older
 * than a day offset. All members are static; those marked synchronized share the class lock, so
 * they never overlap one another.
 */
package com.selderix.yunda_express.db.dbhelper;

import android.database.Cursor;

import com.selderix.corelib.util.LogUtil;
import com.selderix.yunda_express.YUNDAApplication;
import com.selderix.yunda_express.model.NativeOperatModel;
import com.selderix.yunda_express.util.DateUtil;
import com.selderix.yunda_express.util.common.Common;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * 本地响应单据 数据操作
 */
public class TmsNativeOperat {

    /**
     * 插入一条新的数据
     *
     * @return true 插入成功
     */
    public static synchronized boolean insert(NativeOperatModel NativeOperatModel) {
        boolean insert_result = true;
        try {
            // Binds six values in column order; ID is not written here. Returns false when execSQL
            // throws, which includes a null model, since its getters throw inside the try.
            YUNDAApplication.database.execSQL(
                    "insert into tmsNativeOperat(UserId,UserName,ScanType,OperatHawb,OperatType,OperatTime) values(?,?,?,?,?,?)",
                    new Object[]{
                            NativeOperatModel.getUserId(),
                            NativeOperatModel.getUserName(),
                            NativeOperatModel.getScanType(),
                            NativeOperatModel.getOperatHawb(),
                            NativeOperatModel.getOperatType(),
                            NativeOperatModel.getOperatTime()
                    });
        } catch (Exception e) {
            insert_result = false;
            LogUtil.info("[TmsNativeOperat.insert] " + e.getMessage());
        }
        return insert_result;
    }

    /**
     * 获取本地响应单
     */
    public static synchronized List<NativeOperatModel> select(String hawb) {
        List<NativeOperatModel> models = new ArrayList<>();
        Cursor cursor = null;
        try {
            // Ordering is by OperatTime as text, so newest-first holds only while every stored
            // time uses one sortable pattern. Returns an empty list, never null, when nothing
            // matches or the query fails.
            cursor = YUNDAApplication.database.rawQuery("SELECT * from tmsNativeOperat where OperatHawb = ? ORDER BY OperatTime DESC", new String[]{hawb});
            while (cursor.moveToNext()) {
                NativeOperatModel NativeOperatModel = new NativeOperatModel();
                NativeOperatModel.setId(cursor.getInt(cursor.getColumnIndex("ID")));
                NativeOperatModel.setUserId(cursor.getString(cursor.getColumnIndex("UserId")));
                NativeOperatModel.setUserName(cursor.getString(cursor.getColumnIndex("UserName")));
                NativeOperatModel.setScanType(cursor.getInt(cursor.getColumnIndex("ScanType")));
                NativeOperatModel.setOperatTime(cursor.getString(cursor.getColumnIndex("OperatTime")));
                NativeOperatModel.setOperatHawb(cursor.getString(cursor.getColumnIndex("OperatHawb")));
                NativeOperatModel.setOperatType(cursor.getInt(cursor.getColumnIndex("OperatType")));
                models.add(NativeOperatModel);
            }
        } catch (Exception e) {
            LogUtil.info("[TmsNativeOperat.select] " + e.getMessage());
        } finally {
            if (null != cursor)
                cursor.close();
        }
        return models;
    }

    /**
     * 删除全部数据
     */
    public static synchronized void deleteAll() {
        try {
            // Any exception is caught and dropped without a log entry, so callers cannot tell
            // whether the table was cleared.
            YUNDAApplication.database.execSQL("DELETE FROM tmsNativeOperat");
        } catch (Exception e) {
        }
    }

    /**
     * 删除操作时间早于当前时间偏移 day 天的本地响应单
     */
    public static synchronized boolean deleteForDay(int day) {
        try {
            // The cutoff is the current time shifted by day through DateUtil.diffDate, formatted
            // as "yyyy-MM-dd HH:mm:ss". Rows are compared as text, so OperatTime must be stored in
            // that same pattern for the deletion to follow time order.
            String dayTime = DateUtil.format(DateUtil.diffDate(new Date(), day),
                    "yyyy-MM-dd HH:mm:ss");
            YUNDAApplication.database.execSQL("delete from tmsNativeOperat "
                    + " where  OperatTime<'" + dayTime + "'");
            return true;
        } catch (Exception e) {
            LogUtil.info("[tmsNativeOperat.deleteForDay]" + e);
            return false;
        }
    }

    /**
     * 把数据插入本地响应单
     *
     * @param waybillNo  运单号
     * @param scanType   动作
     * @param operatType 操作指令
     */
    public static void insertDataToNativeTable(String waybillNo, int scanType, int operatType) {
        // This method is not synchronized itself; the write is serialized by insert's class lock.
        // The user id and name are read from Common at call time.
        NativeOperatModel normalOperatDto = new NativeOperatModel();
        normalOperatDto.setOperatHawb(waybillNo);
        normalOperatDto.setScanType(scanType);
        normalOperatDto.setOperatType(operatType);
        normalOperatDto.setOperatTime(DateUtil.getDateTime(new Date()));
        normalOperatDto.setUserId(Common.UseId);
        normalOperatDto.setUserName(Common.UseName);
        // The boolean from insert is dropped, so a failed write shows up only in the log.
        insert(normalOperatDto);
    }
}
