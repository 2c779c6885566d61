/*
 * Keeps transport-mode dictionary entries in the tmsTranportMode table and reads them back as
 * TransportModeEntity objects, through static methods over the shared YUNDAApplication.database.
 * insert, deleteAll and selectCount are synchronized on the class, so those three never overlap;
 * getAll is not synchronized. Every method catches exceptions, logs them at info level and signals
 * failure through its return value: false, an empty list or -1.
 */
package com.selderix.yunda_express.db.dbhelper;

import android.database.Cursor;

import com.selderix.corelib.util.LogUtil;
import com.selderix.yunda_express.YUNDAApplication;
import com.selderix.yunda_express.model.TransportModeEntity;

import java.util.ArrayList;
import java.util.List;

/**
 * 运输方式
 */
public class TmsTransportMode {

    /**
     * 插入运输方式数据库
     *
     * @param code 要插入的对象
     * @return 返回是否成功
     */

    public static synchronized boolean insert(TransportModeEntity code) {
        try {
            // DICT_ID and RD_STATUS are bound as objects, and getAll reads both back as ints. A
            // null entity throws inside the try and returns false. Each call commits on its own,
            // with no surrounding transaction.
            YUNDAApplication.database.execSQL("insert into tmsTranportMode(DICT_ID,DICT_CODE,DICT_NAME,DICT_PINYIN,RD_STATUS) values(?,?,?,?,?)",
                    new Object[]{code.getDICT_ID(), code.getDICT_CODE(), code.getDICT_NAME(), code.getDICT_PINYIN(), code.getRD_STATUS()});
        } catch (Exception e) {
            LogUtil.info("[TmsTransportMode.insert]" + e);
            return false;
        }
        return true;
    }


    /**
     * 删除所有运输方式
     *
     * @return 返回删除是否成功
     */
    public static synchronized boolean deleteAll() {
        try {
            // Clears the whole table with no condition.
            YUNDAApplication.database.execSQL("DELETE FROM tmsTranportMode");
        } catch (Exception e) {
            LogUtil.info("[TmsTransportMode.deleteAll]" + e);
            return false;
        }
        return true;
    }


    /**
     * 获取所有运输方式列表
     *
     * @return 返回运输列表
     */
    public static List<TransportModeEntity> getAll() {
        // Created up front so the result is never null. No rows or a failed query gives an empty
        // list, and a failure during the loop gives the rows read so far.
        List<TransportModeEntity> list = new ArrayList<>();
        Cursor cursor = null;
        try {
            cursor = YUNDAApplication.database.rawQuery("SELECT * FROM tmsTranportMode", null);
            while (cursor.moveToNext()) {
                TransportModeEntity entity = new TransportModeEntity();
                // getColumnIndex returns -1 for an absent column, so a table lacking any of these
                // names makes the read throw and ends the loop.
                entity.setDICT_ID(cursor.getInt(cursor.getColumnIndex("DICT_ID")));
                entity.setDICT_CODE(cursor.getString(cursor.getColumnIndex("DICT_CODE")));
                entity.setDICT_NAME(cursor.getString(cursor.getColumnIndex("DICT_NAME")));
                entity.setDICT_PINYIN(cursor.getString(cursor.getColumnIndex("DICT_PINYIN")));
                entity.setRD_STATUS(cursor.getInt(cursor.getColumnIndex("RD_STATUS")));
                list.add(entity);
            }
        } catch (Exception e) {
            LogUtil.info("[TmsTransportMode.getAll]" + e);
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }

        return list;
    }

    /**
     * 获取已存储运输方式总数
     * @return 总数，失败返回-1
     */
    public static synchronized int selectCount() {
        Cursor cursor = null;
        try {
            cursor = YUNDAApplication.database.rawQuery("select count(*) from tmsTranportMode ", null);
            // The single row from count(*) holds the total in column 0, for example 0 for an empty
            // table, which is distinct from the -1 error value.
            if (cursor.moveToNext()) {
                return cursor.getInt(0);
            }
        } catch (Exception e) {
            LogUtil.info("[TmsTransportMode.selectCount]"  + e);
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        // Reached after a logged exception, or if the query returned no row.
        return -1;
    }

}
