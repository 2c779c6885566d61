/*
 * Stores and reads sort-and-weigh records in the table tmsSort of the shared SQLite database held
 * in YUNDAApplication.database. Each row links a collect number to a waybill (EWB_NO) and a master
 * waybill (HEWB_NO), along with next-site fields, four weights, picking id, goods area, upload
 * status and two picture counts. Inserts, single or batched in one transaction, write weights and
 * counts as strings. The query methods map rows back into SortWeightModel objects with
 * Double.parseDouble and getInt, and return null rather than an empty list when nothing matches.
 * Every method logs exceptions through LogUtil and turns them into false, null or a partial result
 * instead of throwing.
 */
package com.selderix.yunda_express.db.dbhelper;

import android.database.Cursor;
import android.text.TextUtils;

import com.selderix.corelib.util.LogUtil;
import com.selderix.yunda_express.YUNDAApplication;
import com.selderix.yunda_express.model.SortWeightModel;

import java.util.ArrayList;
import java.util.List;

/**
 * Holds no state besides the singleton. Every method goes through the static
 * YUNDAApplication.database, so that database must be open before any call here.
 */
public class TmsSort {

    /**
     * Created lazily by getInstance on its first call.
     */
    private static TmsSort instance;

    /**
     * Private so that instances come only from getInstance.
     */
    private TmsSort() {

    }

    /**
     * The outer null check skips locking once the instance exists. The inner check, under the
     * class lock, stops two threads that both saw null from each creating an instance.
     */
    public static TmsSort getInstance() {
        if (instance == null) {
            synchronized (TmsSort.class) {
                if (instance == null) {
                    instance = new TmsSort();
                }
            }
        }
        return instance;
    }

    /**
     * 插入单个数据
     *
     * @param model 集单
     * @return true 成功, false 失败
     */
    public boolean insert(SortWeightModel model) {
        // A null model counts as success, so inserts() steps over null entries in a list without
        // failing the whole batch.
        if (model == null) {
            return true;
        }
        try {
            // The fourteen placeholders bind in the order the columns are listed. Weights go in
            // through String.valueOf, so 1.5 is stored as "1.5", which the query methods parse
            // back with Double.parseDouble. The picture counts are concatenated with "", so a
            // count of 3 binds as "3".
            YUNDAApplication.database.execSQL(
                    "insert into tmsSort(COLLECT_NO, EWB_NO, HEWB_NO, NEXT_SITE_ID, NEXT_SITE_NAME" +
                            ", OBJ_WEI, TOTAL_WEI, COLLECT_WEI, BE_LEFT_WEI, PICKING_ID, " +
                            "GOODS_AREA, UPLOAD_STATUS, EWB_PICS, COLLECT_PICS)" +
                            " values(?,?,?,?,?,?,?,?,?,?,?,?,?,?)",
                    new String[]{model.getCollectNo(), model.getEwbNo(), model.getHewbNo(), model
                            .getNextSiteId(), model.getNextSiteName(), String.valueOf(model
                            .getObjWei()), String.valueOf(model.getTotalWei()), String.valueOf
                            (model.getCollectWei()), String.valueOf(model.getBeLeftWei()),
                            model.getPickingId(), model.getGoodsArea(), model.getUploadStatus(),
                            model.getEwbPics() + "", model.getCollectPics() + ""});
            return true;
        } catch (Exception e) {
            // The class simple name is joined directly to the message with no separator; the
            // caller only sees false.
            LogUtil.error(getClass().getSimpleName() + e.getMessage());
            return false;
        }
    }

    /**
     * 插入多个数据
     *
     * @param list 集单集合
     * @return true 成功, false 失败
     */
    public boolean inserts(List<SortWeightModel> list) {
        // A null list returns true without opening a transaction. An empty list opens a
        // transaction and commits it with nothing written.
        if (list == null) {
            return true;
        }
        try {
            // All inserts share one transaction so they commit together. insert() catches its own
            // exceptions, so a failing row is logged and the whole batch rolls back with false.
            // This catch sees only failures from the list or the transaction calls.
            YUNDAApplication.database.beginTransaction();
            for (int i = 0; i < list.size(); i++) {
                if (!insert(list.get(i))) {
                    // Returning here skips setTransactionSuccessful, so endTransaction in finally
                    // rolls back the rows already inserted. Rows after the failing one are never
                    // attempted.
                    return false;
                }
            }
            YUNDAApplication.database.setTransactionSuccessful();
            return true;
        } catch (Exception e) {
            LogUtil.error(getClass().getSimpleName() + e.getMessage());
            return false;
        } finally {
            // Runs on every exit path, including the early return inside the loop, so the
            // transaction is always closed.
            YUNDAApplication.database.endTransaction();
        }
    }

    /**
     * 通过　ewbNo  获取对应的数据
     *
     * @param ewbNo ewbNo
     * @return 集单信息
     */
    public List<SortWeightModel> queryByEwbNo(String ewbNo) {
        // Null or empty input returns null, the same result as no match, so callers must
        // null-check rather than test for an empty list.
        if (TextUtils.isEmpty(ewbNo)) {
            return null;
        }
        Cursor cursor = null;

        List<SortWeightModel> list = null;
        try {
            // The subquery finds the COLLECT_NO of a row whose EWB_NO or HEWB_NO equals the input,
            // and the outer query returns every row with that collect number. For example, waybill
            // A in collect C1 yields all rows of C1. As a scalar subquery it uses only its first
            // row. When nothing matches it yields NULL, and COLLECT_NO = NULL selects no rows.
            cursor = YUNDAApplication.database.rawQuery("select * from tmsSort where COLLECT_NO " +
                    "= " +
                    "(select COLLECT_NO from tmsSort where (EWB_NO = ? or HEWB_NO = ?))", new
                    String[]
                    {ewbNo, ewbNo});
            // The list is created only when rows exist, which is why no match gives null.
            if (cursor != null && cursor.getCount() > 0) {
                list = new ArrayList<>();
                while (cursor.moveToNext()) {
                    SortWeightModel model = new SortWeightModel();
                    model.setCollectNo(cursor.getString(cursor.getColumnIndex("COLLECT_NO")));
                    model.setEwbNo(cursor.getString(cursor.getColumnIndex("EWB_NO")));
                    model.setHewbNo(cursor.getString(cursor.getColumnIndex("HEWB_NO")));
                    model.setNextSiteId(cursor.getString(cursor.getColumnIndex("NEXT_SITE_ID")));
                    model.setNextSiteName(cursor.getString(cursor.getColumnIndex("NEXT_SITE_NAME")
                    ));
                    // If a weight column holds NULL or non-numeric text, parseDouble throws. The
                    // catch below then logs the error and the method returns the rows mapped
                    // before that one.
                    model.setObjWei(Double.parseDouble(
                            cursor.getString(cursor.getColumnIndex("OBJ_WEI"))));
                    model.setTotalWei(Double.parseDouble(
                            cursor.getString(cursor.getColumnIndex("TOTAL_WEI"))));
                    model.setCollectWei(Double.parseDouble(
                            cursor.getString(cursor.getColumnIndex("COLLECT_WEI"))));
                    model.setBeLeftWei(Double.parseDouble(
                            cursor.getString(cursor.getColumnIndex("BE_LEFT_WEI"))));
                    model.setUploadStatus(cursor.getString(cursor.getColumnIndex("UPLOAD_STATUS")
                    ));
                    model.setPickingId(cursor.getString(cursor.getColumnIndex("PICKING_ID")));
                    model.setGoodsArea(cursor.getString(cursor.getColumnIndex("GOODS_AREA")));
                    // Reads back as ints the picture counts that insert stored as text.
                    model.setCollectPics(cursor.getInt(cursor.getColumnIndex("COLLECT_PICS")));
                    model.setEwbPics(cursor.getInt(cursor.getColumnIndex("EWB_PICS")));
                    list.add(model);
                }
            }
        } catch (Exception e) {
            // After an exception, list is either null or holds the models added before the
            // failure.
            LogUtil.error(getClass().getSimpleName() + e.getMessage());
        } finally {
            // The cursor is closed on every path, including after an exception during mapping.
            if (cursor != null) {
                cursor.close();
            }
        }
        return list;
    }

    /**
     * 通过　CollectNo  获取对应的数据
     *
     * @param CollectNo CollectNo
     * @return 集单集合
     */
    public List<SortWeightModel> queryByCollectNo(String CollectNo) {
        // Null or empty input returns null without querying.
        if (TextUtils.isEmpty(CollectNo)) {
            return null;
        }
        Cursor cursor = null;

        List<SortWeightModel> list = null;
        try {
            // Exact match on collect number; returns every row of that collect, whatever its
            // upload status.
            cursor = YUNDAApplication.database.rawQuery("select * from tmsSort where COLLECT_NO " +
                    "= ?", new
                    String[]
                    {CollectNo});
            if (cursor != null && cursor.getCount() > 0) {
                list = new ArrayList<>();
                while (cursor.moveToNext()) {
                    SortWeightModel model = new SortWeightModel();
                    model.setCollectNo(cursor.getString(cursor.getColumnIndex("COLLECT_NO")));
                    model.setEwbNo(cursor.getString(cursor.getColumnIndex("EWB_NO")));
                    model.setHewbNo(cursor.getString(cursor.getColumnIndex("HEWB_NO")));
                    model.setNextSiteId(cursor.getString(cursor.getColumnIndex("NEXT_SITE_ID")));
                    model.setNextSiteName(cursor.getString(cursor.getColumnIndex("NEXT_SITE_NAME")
                    ));
                    model.setObjWei(Double.parseDouble(
                            cursor.getString(cursor.getColumnIndex("OBJ_WEI"))));
                    model.setTotalWei(Double.parseDouble(
                            cursor.getString(cursor.getColumnIndex("TOTAL_WEI"))));
                    model.setCollectWei(Double.parseDouble(
                            cursor.getString(cursor.getColumnIndex("COLLECT_WEI"))));
                    model.setBeLeftWei(Double.parseDouble(
                            cursor.getString(cursor.getColumnIndex("BE_LEFT_WEI"))));
                    model.setUploadStatus(cursor.getString(cursor.getColumnIndex("UPLOAD_STATUS")
                    ));
                    model.setPickingId(cursor.getString(cursor.getColumnIndex("PICKING_ID")));
                    model.setGoodsArea(cursor.getString(cursor.getColumnIndex("GOODS_AREA")));
                    model.setCollectPics(cursor.getInt(cursor.getColumnIndex("COLLECT_PICS")));
                    model.setEwbPics(cursor.getInt(cursor.getColumnIndex("EWB_PICS")));
                    list.add(model);
                }
            }
        } catch (Exception e) {
            LogUtil.error(getClass().getSimpleName() + e.getMessage());
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return list;
    }

    /**
     * 通过　运单或者主运单获取集单信息
     *
     * @param ewbNo 　运单或者主运单
     * @return　集单信息
     */
    public List<SortWeightModel> query(String ewbNo) {
        // Unlike queryByEwbNo, this returns only the rows that match the waybill or master waybill
        // directly, not the rest of their collect.
        if (TextUtils.isEmpty(ewbNo)) {
            return null;
        }
        Cursor cursor = null;

        List<SortWeightModel> list = null;
        try {
            cursor = YUNDAApplication.database.rawQuery("select * from tmsSort where (EWB_NO = ?" +
                    " or HEWB_NO = ?)", new String[]
                    {ewbNo, ewbNo});
            if (cursor != null && cursor.getCount() > 0) {
                list = new ArrayList<>();
                while (cursor.moveToNext()) {
                    SortWeightModel model = new SortWeightModel();
                    model.setCollectNo(cursor.getString(cursor.getColumnIndex("COLLECT_NO")));
                    model.setEwbNo(cursor.getString(cursor.getColumnIndex("EWB_NO")));
                    model.setHewbNo(cursor.getString(cursor.getColumnIndex("HEWB_NO")));
                    model.setNextSiteId(cursor.getString(cursor.getColumnIndex("NEXT_SITE_ID")));
                    model.setNextSiteName(cursor.getString(cursor.getColumnIndex("NEXT_SITE_NAME")
                    ));
                    model.setObjWei(Double.parseDouble(
                            cursor.getString(cursor.getColumnIndex("OBJ_WEI"))));
                    model.setTotalWei(Double.parseDouble(
                            cursor.getString(cursor.getColumnIndex("TOTAL_WEI"))));
                    model.setCollectWei(Double.parseDouble(
                            cursor.getString(cursor.getColumnIndex("COLLECT_WEI"))));
                    model.setBeLeftWei(Double.parseDouble(
                            cursor.getString(cursor.getColumnIndex("BE_LEFT_WEI"))));
                    model.setUploadStatus(cursor.getString(cursor.getColumnIndex("UPLOAD_STATUS")
                    ));
                    model.setPickingId(cursor.getString(cursor.getColumnIndex("PICKING_ID")));
                    model.setGoodsArea(cursor.getString(cursor.getColumnIndex("GOODS_AREA")));
                    model.setCollectPics(cursor.getInt(cursor.getColumnIndex("COLLECT_PICS")));
                    model.setEwbPics(cursor.getInt(cursor.getColumnIndex("EWB_PICS")));
                    list.add(model);
                }
            }
        } catch (Exception e) {
            LogUtil.error(getClass().getSimpleName() + e.getMessage());
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return list;
    }

    /**
     * 获取所有集单
     *
     * @return 　集单集合
     */
    public List<SortWeightModel> query() {
        // Reads the whole table with no filter; an empty table returns null.
        Cursor cursor = null;
        List<SortWeightModel> list = null;
        try {
            cursor = YUNDAApplication.database.rawQuery("select * from tmsSort",
                    null);
            if (cursor != null && cursor.getCount() > 0) {
                list = new ArrayList<>();
                while (cursor.moveToNext()) {
                    SortWeightModel model = new SortWeightModel();
                    model.setCollectNo(cursor.getString(cursor.getColumnIndex("COLLECT_NO")));
                    model.setHewbNo(cursor.getString(cursor.getColumnIndex("HEWB_NO")));
                    model.setEwbNo(cursor.getString(cursor.getColumnIndex("EWB_NO")));
                    model.setNextSiteId(cursor.getString(cursor.getColumnIndex("NEXT_SITE_ID")));
                    model.setNextSiteName(cursor.getString(cursor.getColumnIndex("NEXT_SITE_NAME")));
                    model.setObjWei(Double.parseDouble(
                            cursor.getString(cursor.getColumnIndex("OBJ_WEI"))));
                    model.setTotalWei(Double.parseDouble(
                            cursor.getString(cursor.getColumnIndex("TOTAL_WEI"))));
                    model.setCollectWei(Double.parseDouble(
                            cursor.getString(cursor.getColumnIndex("COLLECT_WEI"))));
                    model.setBeLeftWei(Double.parseDouble(
                            cursor.getString(cursor.getColumnIndex("BE_LEFT_WEI"))));
                    model.setUploadStatus(cursor.getString(cursor.getColumnIndex("UPLOAD_STATUS")));
                    model.setPickingId(cursor.getString(cursor.getColumnIndex("PICKING_ID")));
                    model.setGoodsArea(cursor.getString(cursor.getColumnIndex("GOODS_AREA")));
                    model.setCollectPics(cursor.getInt(cursor.getColumnIndex("COLLECT_PICS")));
                    model.setEwbPics(cursor.getInt(cursor.getColumnIndex("EWB_PICS")));
                    list.add(model);
                }
            }
        } catch (Exception e) {
            LogUtil.error(getClass().getSimpleName() + e.getMessage());
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return list;
    }

    /**
     * @param hewbNo 主运单号
     * @return true 代表 已经上传过; false 代表 没有上传过
     */
    public boolean queryIsSort(String hewbNo) {
        // Counts only rows whose UPLOAD_STATUS equals the string "1". Rows with any other status,
        // or none, leave the result false.
        Cursor cursor = null;
        boolean isHas = false;
        try {
            cursor = YUNDAApplication.database.rawQuery("select * from tmsSort where HEWB_NO = ? " +
                    "and UPLOAD_STATUS = ?", new
                    String[]
                    {hewbNo, String.valueOf(1)});
            // Any number of matching rows, one or more, gives true.
            if (cursor != null && cursor.getCount() > 0) {
                isHas = true;
            }
        } catch (Exception e) {
            // An error during the query is logged, and the method falls through to return false.
            LogUtil.error(getClass().getSimpleName() + e.getMessage());
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return isHas;
    }

    /**
     * @param ewbNo 运单
     * @return true 代表 已经上传过; false 代表 没有上传过
     */
    public boolean queryEwbNoIsSort(String ewbNo) {
        Cursor cursor = null;
        boolean isHas = false;
        try {
            // Same check as queryIsSort, but on EWB_NO instead of HEWB_NO.
            cursor = YUNDAApplication.database.rawQuery("select * from tmsSort where EWB_NO = ? " +
                    "and UPLOAD_STATUS = ?", new
                    String[]
                    {ewbNo, String.valueOf(1)});
            if (cursor != null && cursor.getCount() > 0) {
                isHas = true;
            }
        } catch (Exception e) {
            LogUtil.error(getClass().getSimpleName() + e.getMessage());
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return isHas;
    }

    /**
     * 通过集单号和上传状态获取集单
     *
     * @param CollectNo 集单号
     * @param UploadStatus 上传状态
     * @return 　集单集合
     */
    public List<SortWeightModel> queryByCollectNo(String CollectNo, String UploadStatus) {
        // Unlike the one-argument overload, this has no empty-input guard, so the parameters go
        // straight into the query.
        Cursor cursor = null;
        List<SortWeightModel> list = null;
        try {
            // Both values are compared as text, so UploadStatus must be given in the same string
            // form that insert stored, for example "1".
            cursor = YUNDAApplication.database.rawQuery("select * from tmsSort where COLLECT_NO = " +
                            "?" +
                            " and UPLOAD_STATUS = ?",
                    new String[]{CollectNo, UploadStatus});
            if (cursor != null && cursor.getCount() > 0) {
                list = new ArrayList<>();
                while (cursor.moveToNext()) {
                    SortWeightModel model = new SortWeightModel();
                    model.setCollectNo(cursor.getString(cursor.getColumnIndex("COLLECT_NO")));
                    model.setHewbNo(cursor.getString(cursor.getColumnIndex("HEWB_NO")));
                    model.setEwbNo(cursor.getString(cursor.getColumnIndex("EWB_NO")));
                    model.setNextSiteId(cursor.getString(cursor.getColumnIndex("NEXT_SITE_ID")));
                    model.setNextSiteName(cursor.getString(cursor.getColumnIndex("NEXT_SITE_NAME")));
                    model.setObjWei(Double.parseDouble(
                            cursor.getString(cursor.getColumnIndex("OBJ_WEI"))));
                    model.setTotalWei(Double.parseDouble(
                            cursor.getString(cursor.getColumnIndex("TOTAL_WEI"))));
                    model.setCollectWei(Double.parseDouble(
                            cursor.getString(cursor.getColumnIndex("COLLECT_WEI"))));
                    model.setBeLeftWei(Double.parseDouble(
                            cursor.getString(cursor.getColumnIndex("BE_LEFT_WEI"))));
                    model.setUploadStatus(cursor.getString(cursor.getColumnIndex("UPLOAD_STATUS")));
                    model.setPickingId(cursor.getString(cursor.getColumnIndex("PICKING_ID")));
                    model.setGoodsArea(cursor.getString(cursor.getColumnIndex("GOODS_AREA")));
                    model.setCollectPics(cursor.getInt(cursor.getColumnIndex("COLLECT_PICS")));
                    model.setEwbPics(cursor.getInt(cursor.getColumnIndex("EWB_PICS")));
                    list.add(model);
                }
            }
        } catch (Exception e) {
            LogUtil.error(getClass().getSimpleName() + e.getMessage());
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return list;
    }

    /**
     * 通过主运单删除集单信息
     *
     * @param hewbNo 主运单号
     * @return 　true 成功, false 失败
     */
    public boolean delete(String hewbNo) {
        // Empty input returns true with nothing deleted. execSQL reports no row count, so true is
        // also returned when no row matched.
        if (TextUtils.isEmpty(hewbNo)) {
            return true;
        }
        try {
            YUNDAApplication.database.execSQL("delete from tmsSort where HEWB_NO = ?", new
                    String[]{hewbNo});
            return true;
        } catch (Exception e) {
            LogUtil.error(getClass().getSimpleName() + e.getMessage());
            return false;
        }
    }

    /**
     * 通过集单号删除集单
     *
     * @param CollectNo 集单号
     * @return true 成功, false 失败
     */
    public boolean deleteByCollectNo(String CollectNo) {
        // As in delete, empty input returns true, and true does not mean any row was removed;
        // every row of the collect goes, whatever its upload status.
        if (TextUtils.isEmpty(CollectNo)) {
            return true;
        }
        try {
            YUNDAApplication.database.execSQL("delete from tmsSort where COLLECT_NO = ?", new
                    String[]{CollectNo});
            return true;
        } catch (Exception e) {
            LogUtil.error(getClass().getSimpleName() + e.getMessage());
            return false;
        }
    }
}
