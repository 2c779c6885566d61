/*
 * Records fixed-item codes scanned against a list number and scan type in the local tmsPropInv
 * table. A row is identified by the triple of list number, item code and scan type: isExist checks
 * that triple, and inserts uses it to skip codes already stored. Deletes and reads work on all
 * codes for one list number and scan type, and rows are mapped to PropInvDBModel through
 * inPackage. Errors are logged with the class name prefixed and turned into false, zero or an
 * empty result.
 */
package com.selderix.yunda_express.db.dbhelper;

import android.database.Cursor;

import com.selderix.corelib.util.LogUtil;
import com.selderix.yunda_express.YUNDAApplication;
import com.selderix.yunda_express.model.PropInvDBModel;

import java.util.ArrayList;
import java.util.List;

/**
 * 固定物品清单记录
 */

public class TmsPropInv {

    private static TmsPropInv instance;
    public static final String TAG = "TmsPropInv";

    private TmsPropInv() {
    }

    /**
     * Takes the class lock on every call, then creates the single instance the first time.
     */
    public static TmsPropInv getInstance() {
        synchronized (TmsPropInv.class) {
            if (instance == null) {
                instance = new TmsPropInv();
            }
        }

        return instance;
    }

    /**
     * 单个新增
     */
    public boolean insert(String ewbsListNo, String invCode , String scanType) {
        try {
            YUNDAApplication.database.execSQL("insert into tmsPropInv(ewbsListNo,invCode,scanType) values(?,?,?)",
                    new String[]{ewbsListNo, invCode , scanType });
            return true;
        } catch (Exception e) {
            LogUtil.error(getClass().getSimpleName() + e.getMessage());
            return false;
        }
    }

    /**
     * 批量新增，排除重复数据
     */
    public int inserts(String ewbsListNo, List<String> invCodes , String scanType) {
        // Counts only rows actually written. Each code is checked and inserted before the next,
        // with no transaction, so repeats inside the list are skipped too. For codes A, B, A with
        // B already stored, only the first A is written and 1 is returned.
        int insertCount = 0;

        for (String invCode : invCodes) {
            boolean exist = isExist(ewbsListNo, invCode , scanType);
            if (!exist) {
                boolean insert = insert(ewbsListNo, invCode , scanType);
                if (insert) {
                    insertCount++;
                }
            }
        }

        return insertCount;
    }

    /**
     * 判断是否存在，单号、固定物品码、扫描类型 联合查询
     */
    public boolean isExist(String ewbsListNo, String invCode , String scanType) {
        Cursor cursor = null;

        try {
            cursor = YUNDAApplication.database.rawQuery("select * from tmsPropInv where ewbsListNo = ? and invCode = ? and scanType = ?",
                    new String[]{ewbsListNo, invCode , scanType});

            // Any matching row means the triple exists. A failed query falls through to false,
            // which lets inserts try to add the code.
            if (cursor != null && cursor.getCount() > 0) {
                return true;
            }

        } catch (Exception e) {
            LogUtil.error(getClass().getSimpleName() + e.getMessage());
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }

        return false;
    }

    /**
     * 根据运单号和扫描类型物理删除
     */
    public boolean deleteByEwbsListNo(String ewbsListNo ,String scanType) {
        try {
            YUNDAApplication.database.execSQL("delete from tmsPropInv where ewbsListNo = ? and scanType = ?", new String[]{ewbsListNo ,scanType});
            return true;
        } catch (Exception e) {
            LogUtil.error(getClass().getSimpleName() + e.getMessage());
            return false;
        }
    }

    /**
     * 根据运单号和扫描类型查询
     */
    public List<PropInvDBModel> getByEwbsListNo(String ewbsListNo  ,String scanType ) {
        Cursor cursor = null;
        // Created up front, so callers get an empty list, never null, when nothing matches or the
        // read fails.
        List<PropInvDBModel> list = new ArrayList<PropInvDBModel>();

        try {
            cursor = YUNDAApplication.database.rawQuery("select * from tmsPropInv where ewbsListNo = ? and scanType = ?", new String[]{ewbsListNo ,scanType});
            if (cursor != null && cursor.getCount() > 0) {
                while (cursor.moveToNext()) {
                    PropInvDBModel invDBModel = inPackage(cursor);
                    list.add(invDBModel);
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
     * Reads the cursor's current row. If a column lookup fails, the error is logged and the model
     * is returned with only the fields set before it.
     */
    public PropInvDBModel inPackage(Cursor cursor) {
        PropInvDBModel model = new PropInvDBModel();
        try {
            model.setEwbsListNo(cursor.getString(cursor.getColumnIndex("ewbsListNo")));
            model.setInvCode(cursor.getString(cursor.getColumnIndex("invCode")));
            model.setScanType(cursor.getString(cursor.getColumnIndex("scanType")));
        } catch (Exception e) {
            LogUtil.error(getClass().getSimpleName() + e.getMessage());
        }

        return model;
    }

}
