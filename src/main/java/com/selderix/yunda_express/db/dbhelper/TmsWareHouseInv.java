/*
 * Stores and reads back temporary scan records in the WareHouseInventory table, using the
 * application-wide database held in YUNDAApplication. inserts writes a batch in one transaction,
 * deleteAll empties the table, and getAll maps every row back into models. Each method catches any
 * exception, logs it and reports failure through its return value instead of throwing.
 */
package com.selderix.yunda_express.db.dbhelper;

import android.database.Cursor;

import com.selderix.corelib.util.LogUtil;
import com.selderix.yunda_express.YUNDAApplication;
import com.selderix.yunda_express.model.WareHouseIvDbModel;

import java.util.ArrayList;
import java.util.List;

/**
 * 滞留扫描暂存数据（WareHouseInventory表）
 */
public class TmsWareHouseInv {

    private static TmsWareHouseInv instance;

    private TmsWareHouseInv() {
    }

    public static TmsWareHouseInv getInstance() {
        // Locking on the class object on every call keeps two threads from creating two instances.
        synchronized (TmsWareHouseInv.class) {
            if (instance == null) {
                instance = new TmsWareHouseInv();
            }
        }

        return instance;
    }

    /**
     * 批量新增，使用事务
     */
    public boolean inserts(List<WareHouseIvDbModel> list) {
        try {
            // One transaction covers the whole batch, so either every row is written or none is.
            YUNDAApplication.database.beginTransaction();
            for (WareHouseIvDbModel model : list) {
                // Thirteen values are bound in the same order as the thirteen listed columns, so a
                // new field must be added to both lists in the same position.
                YUNDAApplication.database.execSQL("insert into WareHouseInventory(SDOC_ID,CMT_ID,UDF_02,UDF_03,UDF_04,UDF_05,SCAN_TIME," +
                                "UDF_08,NEXT_SITE,NEXT_SITE_NAME,UDF_07,OBJ_ID,Weight) values(?,?,?,?,?,?,?,?,?,?,?,?,?)",
                        new Object[]{model.getSDOC_ID(), model.getCMT_ID(), model.getUDF_02(), model.getUDF_03(),
                                model.getUDF_04(), model.getUDF_05(), model.getSCAN_TIME(), model.getUDF_08(),
                                model.getNEXT_SITE(), model.getNEXT_SITE_NAME(), model.getUDF_07(), model.getOBJ_ID(),
                                model.getWeight()});
            }
            // Reached only when every insert succeeded. An empty list commits an empty transaction
            // and still returns true.
            YUNDAApplication.database.setTransactionSuccessful();
            return true;
        } catch (Exception e) {
            LogUtil.error(getClass().getSimpleName() + e.getMessage());
            return false;
        } finally {
            // Runs on success and failure alike. Without setTransactionSuccessful, endTransaction
            // rolls back every row of the batch.
            YUNDAApplication.database.endTransaction();
        }
    }

    /**
     * 删除所有数据
     */
    public boolean deleteAll() {
        try {
            // Not transactional, and returns true even when the table was already empty.
            YUNDAApplication.database.execSQL("delete from WareHouseInventory");
            return true;
        } catch (Exception e) {
            LogUtil.error(getClass().getSimpleName() + e.getMessage());
            return false;
        }
    }

    /**
     * 获取全部数据，没有数据或出错时返回空列表
     */
    public List<WareHouseIvDbModel> getAll() {
        List<WareHouseIvDbModel> list = new ArrayList<>();
        Cursor cursor = null;
        try {
            cursor = YUNDAApplication.database.rawQuery("select * from WareHouseInventory", null);
            // The cursor starts before the first row, so an empty table leaves the loop at once
            // and returns an empty list.
            while (cursor.moveToNext()) {
                WareHouseIvDbModel model = new WareHouseIvDbModel();
                // Columns are looked up by name, so the mapping does not depend on the table's
                // column order.
                model.setSDOC_ID(cursor.getString(cursor.getColumnIndex("SDOC_ID")));
                model.setCMT_ID(cursor.getString(cursor.getColumnIndex("CMT_ID")));
                model.setUDF_02(cursor.getString(cursor.getColumnIndex("UDF_02")));
                model.setUDF_03(cursor.getString(cursor.getColumnIndex("UDF_03")));
                model.setUDF_04(cursor.getString(cursor.getColumnIndex("UDF_04")));
                model.setUDF_05(cursor.getString(cursor.getColumnIndex("UDF_05")));
                model.setSCAN_TIME(cursor.getString(cursor.getColumnIndex("SCAN_TIME")));
                model.setUDF_08(cursor.getString(cursor.getColumnIndex("UDF_08")));
                model.setNEXT_SITE(cursor.getString(cursor.getColumnIndex("NEXT_SITE")));
                model.setNEXT_SITE_NAME(cursor.getString(cursor.getColumnIndex("NEXT_SITE_NAME")));
                model.setUDF_07(cursor.getString(cursor.getColumnIndex("UDF_07")));
                model.setOBJ_ID(cursor.getString(cursor.getColumnIndex("OBJ_ID")));
                model.setWeight(cursor.getString(cursor.getColumnIndex("Weight")));
                list.add(model);
            }
        } catch (Exception e) {
            LogUtil.error(getClass().getSimpleName() + e.getMessage());
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        // After an error, the list holds only the rows mapped before the failure.
        return list;
    }
}
