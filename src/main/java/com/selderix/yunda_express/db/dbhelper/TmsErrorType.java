/*
 * Keeps error type records in the tmsErrorType table of YUNDAApplication.database, converting
 * between ErrorTypeEntity objects and rows. The four flag fields are written as integers through
 * BooleanTool.boolean2Int in insert and turned back into booleans with BooleanTool.int2Boolean in
 * getAll, so the two conversions must stay paired for a flag to round-trip. insert, deleteAll and
 * selectCount are synchronized on the class, while getAll is not. Each method catches its own
 * exceptions and reports failure through its return value.
 */
package com.selderix.yunda_express.db.dbhelper;

import android.database.Cursor;

import com.selderix.corelib.util.LogUtil;
import com.selderix.yunda_express.YUNDAApplication;
import com.selderix.yunda_express.model.ErrorTypeEntity;
import com.selderix.yunda_express.util.BooleanTool;

import java.util.ArrayList;
import java.util.List;

public class TmsErrorType {
    public synchronized static boolean insert(ErrorTypeEntity model) {
        try {
            // The ten column names must line up one by one with the ten values in the bind array,
            // since binding is purely by position.
            YUNDAApplication.database.execSQL("insert into tmsErrorType(SLIP_ID,SLIP_CODE,SLIP_NAME,SLIP_PINYIN,PARENT_SLIP_CODE,IS_PIC_UP,IS_CENTER_USE,IS_SITE_USE,IS_SIGN_USE,RD_STATUS) values(?,?,?,?,?,?,?,?,?,?)",
                    new Object[]{model.getSLIP_ID(), model.getSLIP_CODE(), model.getSLIP_NAME(), model.getSLIP_PINYIN(),
                            model.getPARENT_SLIP_CODE(), BooleanTool.boolean2Int(model.IS_PIC_UP()), BooleanTool.boolean2Int(model.IS_CENTER_USE()), BooleanTool.boolean2Int(model.IS_SITE_USE()), BooleanTool.boolean2Int(model.IS_SIGN_USE()), model.getRD_STATUS()});
            return true;
        } catch (Exception e) {
            LogUtil.info("[TmsErrorType.insert]"+e);
            return false;
        }
    }

    public synchronized static boolean deleteAll() {
        try {
            YUNDAApplication.database.execSQL("DELETE FROM tmsErrorType");
            return true;
        } catch (Exception ex) {
            LogUtil.info("[TmsErrorType.deleteAll]"+ex);
            return false;
        }
    }

    public static List<ErrorTypeEntity> getAll() {
        List<ErrorTypeEntity> list = new ArrayList<ErrorTypeEntity>();
        Cursor cursor = null;
        try {
            cursor = YUNDAApplication.database.rawQuery("SELECT * FROM tmsErrorType", null);//获取表里所有数据
            // A failure partway through returns the rows already added rather than an empty list,
            // because the catch does not clear it.
            while (cursor.moveToNext()) {
                ErrorTypeEntity rateEntity = new ErrorTypeEntity();
                // SLIP_ID and RD_STATUS are read with getInt to match the entity's setters, while
                // the code, name, pinyin and parent columns are read as strings.
                rateEntity.setSLIP_ID(cursor.getInt(cursor.getColumnIndex("SLIP_ID")));
                rateEntity.setSLIP_CODE(cursor.getString(cursor.getColumnIndex("SLIP_CODE")));
                rateEntity.setSLIP_NAME(cursor.getString(cursor.getColumnIndex("SLIP_NAME")));
                rateEntity.setSLIP_PINYIN(cursor.getString(cursor.getColumnIndex("SLIP_PINYIN")));
                rateEntity.setPARENT_SLIP_CODE(cursor.getString(cursor.getColumnIndex("PARENT_SLIP_CODE")));
                rateEntity.setIS_PIC_UP(BooleanTool.int2Boolean(cursor.getInt(cursor.getColumnIndex("IS_PIC_UP"))));
                rateEntity.setIS_CENTER_USE(BooleanTool.int2Boolean(cursor.getInt(cursor.getColumnIndex("IS_CENTER_USE"))));
                rateEntity.setIS_SITE_USE(BooleanTool.int2Boolean(cursor.getInt(cursor.getColumnIndex("IS_SITE_USE"))));
                rateEntity.setIS_SIGN_USE(BooleanTool.int2Boolean(cursor.getInt(cursor.getColumnIndex("IS_SIGN_USE"))));
                rateEntity.setRD_STATUS(cursor.getInt(cursor.getColumnIndex("RD_STATUS")));
                list.add(rateEntity);
            }
        } catch (Exception e) {
            LogUtil.info("[tmsErrorType.getAll]"+e);
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return list;
    }

    /**
     * 查询总条数
     */
    public synchronized static int selectCount() {
        Cursor c = null;
        try {
            c = YUNDAApplication.database.rawQuery("select count(*) from tmsErrorType " , null);
            // count(*) always returns one row, so an empty table yields 0, and -1 in practice
            // means the query itself failed.
            if(c.moveToNext()){
                return c.getInt(0);
            }
            return -1;
        } catch (Exception ex) {
            LogUtil.info("[tmsErrorType.selectCount]"+ex);
            return -1;
        } finally {
            if(c!=null) c.close();
        }
    }


}
