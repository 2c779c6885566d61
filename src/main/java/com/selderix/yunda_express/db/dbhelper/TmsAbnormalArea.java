/*
 * Stores abnormal-scan upload records in the AbnormalAreaUpload table, each row holding an
 * AbnormalAreaUploadModel's fields plus a separate Weight column. insert and inserts write rows,
 * and getAll reads them back through inPackage into an AbnormalAreaDBModel built from a model list
 * and a weight list. The delete methods remove rows by UDF_01, by SDOC_ID or all at once. The
 * single instance comes from getInstance, and database errors are caught, logged and reported as
 * false or a partly filled result.
 */
package com.selderix.yunda_express.db.dbhelper;

import android.database.Cursor;

import com.selderix.corelib.util.LogUtil;
import com.selderix.yunda_express.YUNDAApplication;
import com.selderix.yunda_express.model.AbnormalAreaDBModel;
import com.selderix.yunda_express.model.AbnormalAreaUploadModel;

import java.util.ArrayList;
import java.util.List;

/**
 * 异常扫描数据的数据库操作
 */
public class TmsAbnormalArea {

    private static TmsAbnormalArea instance;

    public static final String load = "1";
    public static final String unload = "2";
    private TmsAbnormalArea() {
    }

    /**
     * Double-checked creation: the lock is taken only while instance is still null.
     */
    public static TmsAbnormalArea getInstance() {
        if (instance == null) {
            synchronized (TmsAbnormalArea.class) {
                if (instance == null) {
                    instance = new TmsAbnormalArea();
                }
            }
        }
        return instance;
    }

    /**
     * <b>方法名： insert</b> ------([将一条数据及其重量插入数据库])
     *
     * @param model object
     * @param weight 重量
     * @return boolean true为成功，反之为失败
     */
    public boolean insert(AbnormalAreaUploadModel model,Double weight) {
        // The 24 column names, the 24 placeholders and the 24 array entries line up in order, so
        // adding a column means changing all three together.
        try {
            // The weight is stored as text from String.valueOf, for example 2.5 becomes "2.5", and
            // getAll parses it back with Double.parseDouble.
            YUNDAApplication.database
                    .execSQL("insert into AbnormalAreaUpload(DOC_ID,SDOC_ID,CLS_ID,SCAN_SITE,SCAN_MAN,SCAN_TYPE,SCAN_TIME,NEXT_SITE," +
                                    "WORK_MAN,WORK_TEAM,WORK_GRP,GUN_ID,UDF_09,UDF_10,UDF_16,UDF_11,UDF_01,UDF_02,UDF_03,CMT_ID," +
                                    "CMT_INF,OP_FID,Weight,UDF_05) " +
                                    "values(?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)",
                            new String[]{model.getDOC_ID(), model.getSDOC_ID(), model.getCLS_ID(), model.getSCAN_SITE(),
                                    model.getSCAN_MAN(), model.getSCAN_TYPE(), model.getSCAN_TIME(), model.getNEXT_SITE(),
                                    model.getWORK_MAN(), model.getWORK_TEAM(), model.getWORK_GRP(), model.getGUN_ID(),
                                    model.getUDF_09(), model.getUDF_10(), model.getUDF_16(), model.getUDF_11(), model.getUDF_01(),
                                    model.getUDF_02(), model.getUDF_03(), model.getCMT_ID(), model.getCMT_INF(), model.getOP_FID(),
                                    String.valueOf(weight), model.getUDF_05()});
            return true;
        } catch (Exception e) {
            LogUtil.error(getClass().getSimpleName() + e.getMessage());
            return false;
        }
    }

    /**
     * Inserts the pairs list[i] and weights[i] one at a time with no transaction, stopping at the
     * first failure; rows already inserted stay in the table. weights needs at least as many
     * entries as list, or get throws IndexOutOfBoundsException.
     */
    public boolean inserts(List<AbnormalAreaUploadModel> list,List<Double> weights) {
        for (int i = 0; i < list.size(); i++) {
            if(!insert(list.get(i),weights.get(i))){
                return false;
            }
        }
        return true;
    }

    /**
     * <b>方法名：deleteAll</b> ------([根据标志删除数据库数据])
     *
     * @param SCAN_TYPE 表示搜索的标志（查询条件） 
     * @return boolean
     */

    public boolean deleteAll(String SCAN_TYPE) {
        // The argument is matched against the UDF_01 column, not SCAN_TYPE, which is the same
        // column getAll filters on.
        try {
            String sql = "delete from AbnormalAreaUpload"
                    + " where UDF_01" + " = ?";

            YUNDAApplication.database.execSQL(sql, new Object[]{SCAN_TYPE});
            return true;
        } catch (Exception e) {
            LogUtil.error(getClass().getSimpleName() + e.getMessage());
            return false;
        }
    }

    /**
     * <b>方法名：deleteAll</b> ------([删除所有数据])
     *
     * @return boolean
     */

    public boolean deleteAll() {
        try {
            // Removes every row whatever its UDF_01 value.
            YUNDAApplication.database.execSQL("delete from AbnormalAreaUpload");
            return true;
        } catch (Exception e) {
            LogUtil.error(getClass().getSimpleName() + e.getMessage());
            return false;
        }
    }

    /**
     * <b>方法名：delete</b> ------([根据具体的工单号删除数据库信息])
     *
     * @param SDOC_ID 工单号 
     * @return boolean
     */
    public boolean delete(String SDOC_ID) {
        try {
            // Removes all rows sharing this SDOC_ID; finding no match is not an error, and the
            // method still returns true.
            YUNDAApplication.database
                    .execSQL(
                            "delete from AbnormalAreaUpload where SDOC_ID = ? ",
                            new String[]{SDOC_ID});
            return true;
        } catch (Exception e) {
            LogUtil.error(getClass().getSimpleName() + e.getMessage());
            return false;
        }
    }

    /**
     * <b>方法名：getAll</b> ------([根据标志查询数据库中的数据])
     *
     * @return AbnormalAreaDBModel  数据及对应重量
     */
    public AbnormalAreaDBModel getAll(String SCAN_TYPE) {
        // For each row, the model is added to list and then its parsed weight to weights, so
        // entries at the same index belong to the same row.
        List<AbnormalAreaUploadModel> list = new ArrayList<>();
        List<Double> weights = new ArrayList<>();
        AbnormalAreaDBModel model = new AbnormalAreaDBModel(list,weights);
        Cursor cursor = null;
        try {
            String sql = "select * from AbnormalAreaUpload where UDF_01 = ?";
            cursor = YUNDAApplication.database.rawQuery(sql,
                    new String[]{SCAN_TYPE});
            // With no matching rows nothing is added, and the model is returned as built.
            if (cursor != null && cursor.getCount() > 0) {
                while (cursor.moveToNext()) {
                    list.add(inPackage(cursor));
                    // A Weight value that does not parse ends the loop through the catch, and rows
                    // read before it are kept.
                    weights.add(Double.parseDouble(cursor.getString(cursor.getColumnIndex("Weight"))));
                }
            }
        } catch (Exception e) {
            LogUtil.error(getClass().getSimpleName() + e.getMessage());
        } finally {
            if (cursor != null)
                cursor.close();
        }
        return model;
    }

    /**
     * Copies each named column of the current cursor row into a new model; Weight is not read
     * here. If a column lookup fails, the fields set so far are kept and the partly filled model
     * is still returned.
     */
    private AbnormalAreaUploadModel inPackage(Cursor cursor) {
        AbnormalAreaUploadModel model = new AbnormalAreaUploadModel();
        try {
            model.setDOC_ID(cursor.getString(cursor
                    .getColumnIndex("DOC_ID")));
            model.setSDOC_ID(cursor.getString(cursor
                    .getColumnIndex("SDOC_ID")));
            model.setCLS_ID(cursor.getString(cursor
                    .getColumnIndex("CLS_ID")));
            model.setSCAN_SITE(cursor.getString(cursor
                    .getColumnIndex("SCAN_SITE")));
            model.setSCAN_MAN(cursor.getString(cursor
                    .getColumnIndex("SCAN_MAN")));
            model.setSCAN_TYPE(cursor.getString(cursor
                    .getColumnIndex("SCAN_TYPE")));
            model.setSCAN_TIME(cursor.getString(cursor
                    .getColumnIndex("SCAN_TIME")));
            model.setNEXT_SITE(cursor.getString(cursor
                    .getColumnIndex("NEXT_SITE")));

            model.setWORK_MAN(cursor.getString(cursor
                    .getColumnIndex("WORK_MAN")));
            model.setWORK_TEAM(cursor.getString(cursor
                    .getColumnIndex("WORK_TEAM")));
            model.setWORK_GRP(cursor.getString(cursor
                    .getColumnIndex("WORK_GRP")));
            model.setGUN_ID(cursor.getString(cursor
                    .getColumnIndex("GUN_ID")));

            model.setUDF_09(cursor.getString(cursor
                    .getColumnIndex("UDF_09")));
            model.setUDF_10(cursor.getString(cursor
                    .getColumnIndex("UDF_10")));
            model.setUDF_16(cursor.getString(cursor
                    .getColumnIndex("UDF_16")));
            model.setUDF_11(cursor.getString(cursor
                    .getColumnIndex("UDF_11")));

            model.setUDF_01(cursor.getString(cursor.getColumnIndex("UDF_01")));
            model.setUDF_02(cursor.getString(cursor.getColumnIndex("UDF_02")));
            model.setUDF_03(cursor.getString(cursor.getColumnIndex("UDF_03")));

            model.setCMT_ID(cursor.getString(cursor.getColumnIndex("CMT_ID")));
            model.setCMT_INF(cursor.getString(cursor.getColumnIndex("CMT_INF")));

            model.setOP_FID(cursor.getString(cursor.getColumnIndex("OP_FID")));

            model.setUDF_05(cursor.getString(cursor.getColumnIndex("UDF_05")));

        } catch (Exception e) {
            LogUtil.error(getClass().getSimpleName() + e.getMessage());
        }
        return model;

    }
}
