/*
 * Keeps the warehouse-area lookup table tmsWareHouse in the shared database handle
 * YUNDAApplication.database. Each row is mapped to a WareHouseDbModel with three string fields.
 * Most methods are static synchronized on the class, so calls to them from different threads run
 * one at a time; getAll is not. Bulk loading goes through inserts, which wraps repeated insert
 * calls in one transaction. Failures are logged and reported as false, -1 or null instead of being
 * thrown.
 */
package com.selderix.yunda_express.db.dbhelper;

import android.database.Cursor;

import com.selderix.corelib.util.LogUtil;
import com.selderix.yunda_express.YUNDAApplication;
import com.selderix.yunda_express.model.WareHouseDbModel;

import java.util.ArrayList;
import java.util.List;

public class TmsWareHouse {

    // 插入新的库区数据
    public static synchronized boolean insert(WareHouseDbModel wareHouseDbModel) {
        try {
            // The values bind in column order, wareHouse, wareHouseName, wareHouseCode; any
            // exception from execSQL is logged and turned into false.
            YUNDAApplication.database.execSQL("insert into tmsWareHouse(wareHouse,wareHouseName,wareHouseCode) values(?,?,?)", new Object[]{
                    wareHouseDbModel.getWareHouse(), wareHouseDbModel.getWareHouseName(), wareHouseDbModel.getWareHouseCode()
            });
            return true;
        }catch (Exception e){
            LogUtil.info("[TmsWareHouse.insert]" + e);
            return false;
        }
    }

    // 批量插入库区数据，使用事务
    public static synchronized boolean inserts(List<WareHouseDbModel> list) {
        try {
            // A null list throws inside the try, so it returns false and endTransaction still
            // runs. An empty list skips the loop, commits nothing and returns true.
            YUNDAApplication.database.beginTransaction();
            for (int i = 0; i < list.size(); i++) {
                // insert catches its own exceptions and returns false, so a failing row ends
                // the loop. The batch is rolled back and this method returns false.
                if (!insert(list.get(i))) {
                    return false;
                }
            }
            // Reached only after every row has been inserted. For example, with three rows where
            // the second fails, the first row is rolled back and the third is never tried.
            YUNDAApplication.database.setTransactionSuccessful();
        }catch (Exception e){
            LogUtil.error("[TmsWareHouse.inserts]" + e);
            return false;
        }finally {
            // Runs on every path, including the early return inside the loop, so the transaction
            // never stays open; without setTransactionSuccessful it rolls back.
            YUNDAApplication.database.endTransaction();
        }
        return true;
    }

    // 获取总数
    public static synchronized int selectCount() {
        Cursor cursor = null;
        try{
            String sql = "select count(*) from tmsWareHouse ";
            // count(*) always yields exactly one row, so a value of 0 means an empty table and -1
            // in practice comes only from the catch.
            cursor = YUNDAApplication.database.rawQuery(sql, null);
            if(cursor.moveToNext()){
                return cursor.getInt(0);
            }
            return -1;
        }catch (Exception e){
            LogUtil.info("[tmsWareHouse.selectCount]" + e);
            return -1;
        }finally {
            if(cursor != null){
                cursor.close();
            }
        }
    }

    // 删除所有库区数据
    public static synchronized boolean deleteAll() {
        try {
            // With no where clause, every row is removed; callers such as a reload would typically
            // follow it with inserts.
            YUNDAApplication.database.execSQL("DELETE FROM tmsWareHouse");
            return true;
        }catch (Exception e){
            LogUtil.info("[tmsWareHouse.deleteAll]" + e);
            return false;
        }
    }

    /**
     * 根据WareHouse (所属库区编码，不区分大小写) 查询库区是否存在
     * @param wareHouse 库区编码
     * @return 库区信息，不存在时为null
     */
    public static synchronized WareHouseDbModel findByAreaCode(String wareHouse) {
        Cursor cursor = null;
        WareHouseDbModel wareHouseDbModel = null;
        // UPPER on both sides makes the match ignore case, so "a01" finds a stored "A01". SQLite's
        // UPPER folds only ASCII letters. Only the first matching row is returned.
        String sql = "select * from tmsWareHouse where UPPER(wareHouse) = UPPER(?)";
        try{
            cursor = YUNDAApplication.database.rawQuery(sql, new String[]{wareHouse});
            if(cursor.moveToFirst()){
                wareHouseDbModel = new WareHouseDbModel();
                wareHouseDbModel.setWareHouse(cursor.getString(cursor.getColumnIndex("wareHouse")));
                wareHouseDbModel.setWareHouseName(cursor.getString(cursor.getColumnIndex("wareHouseName")));
                wareHouseDbModel.setWareHouseCode(cursor.getString(cursor.getColumnIndex("wareHouseCode")));
            }
        }catch (Exception e){
            LogUtil.info("[tmsWareHouse.findByAreaCode]" + e);
            return null;
        }finally {
            if(cursor!=null) {
                cursor.close();
            }
        }
        return wareHouseDbModel;
    }

    /**
     * 根据wareHouseName 查询储位是否在数据库中存在
     * @param wareHouseName 储位名称
     * @return 储位信息，不存在时为null
     */
    public static synchronized WareHouseDbModel findByName(String wareHouseName) {
        Cursor cursor = null;
        WareHouseDbModel wareHouseDbModel = null;
        // An exact, case-sensitive match, unlike findByAreaCode; only the first matching row is
        // used.
        String sql = "select * from tmsWareHouse where wareHouseName = ?";
        try{
            cursor = YUNDAApplication.database.rawQuery(sql, new String[]{wareHouseName});
            if(cursor.moveToFirst()){
                wareHouseDbModel = new WareHouseDbModel();
                wareHouseDbModel.setWareHouse(cursor.getString(cursor.getColumnIndex("wareHouse")));
                wareHouseDbModel.setWareHouseName(cursor.getString(cursor.getColumnIndex("wareHouseName")));
                wareHouseDbModel.setWareHouseCode(cursor.getString(cursor.getColumnIndex("wareHouseCode")));
            }
        }catch (Exception e){
            LogUtil.info("[tmsWareHouse.findByName]" + e);
            return null;
        }finally {
            if(cursor!=null) {
                cursor.close();
            }
        }
        return wareHouseDbModel;
    }

    // 根据wareHouseCode,查询库区信息(已全部查出)，返回数据集
    public static synchronized List<WareHouseDbModel> findByCode(String wareHouseCode) {
        Cursor cursor = null;
        // Created before the query, so no match gives an empty list while an exception gives null,
        // unlike the null-on-empty lists in TmsUnloadOffline.
        List<WareHouseDbModel> list = new ArrayList<>();
        String sql = "select * from tmsWareHouse where wareHouseCode = ?";
        try{
            cursor = YUNDAApplication.database.rawQuery(sql, new String[]{wareHouseCode});
            if(cursor != null && cursor.getCount() > 0){
                while (cursor.moveToNext()) {
                    WareHouseDbModel wareHouseDbModel = new WareHouseDbModel();
                    wareHouseDbModel.setWareHouse(cursor.getString(cursor.getColumnIndex("wareHouse")));
                    wareHouseDbModel.setWareHouseName(cursor.getString(cursor.getColumnIndex("wareHouseName")));
                    wareHouseDbModel.setWareHouseCode(cursor.getString(cursor.getColumnIndex("wareHouseCode")));
                    list.add(wareHouseDbModel);
                }
            }
            return list;
        }catch (Exception e){
            LogUtil.info("[tmsWareHouse.findByCode]" + e);
            return null;
        }finally {
            if(cursor!=null) {
                cursor.close();
            }
        }
    }

    //获取全部信息
    public static List<WareHouseDbModel> getAll() {
        // Not synchronized, unlike the other methods. Errors are only logged, so it never returns
        // null; it returns whatever rows were read before the failure, possibly none.
        String sql = "SELECT * FROM " + "tmsWareHouse ";
        List<WareHouseDbModel> mList = new ArrayList<WareHouseDbModel>();
        Cursor cursor = null;
        try {
            cursor = YUNDAApplication.database.rawQuery(sql, null);
            while (cursor.moveToNext()) {
                WareHouseDbModel model = new WareHouseDbModel();
                model.setWareHouse(cursor.getString(cursor.getColumnIndex("wareHouse")));
                model.setWareHouseName(cursor.getString(cursor.getColumnIndex("wareHouseName")));
                model.setWareHouseCode(cursor.getString(cursor.getColumnIndex("wareHouseCode")));
                mList.add(model);
            }
        } catch (Exception e) {
            LogUtil.info("[tmsWareHouse.getAll]" + e);
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return mList;
    }

}
