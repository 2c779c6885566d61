/*
 * Keeps scanned seal numbers with their scan type in the local tmsSealingList table. Seals are
 * added one at a time or in a batch and read back per scan type as SealingListDbModel objects
 * through inPackage. They can be removed by scan type, by seal number, or all at once. The table
 * is reached through the shared YUNDAApplication.database, and failures are logged and returned as
 * false or an empty list.
 */
package com.selderix.yunda_express.db.dbhelper;

import android.database.Cursor;

import com.selderix.corelib.util.LogUtil;
import com.selderix.yunda_express.YUNDAApplication;
import com.selderix.yunda_express.model.SealingListDbModel;

import java.util.ArrayList;
import java.util.List;

/**
 * 封签记录
 */

public class TmsSealingList {
    private static TmsSealingList instance;
    public static final String TAG = "[TmsSealingList]";

    private TmsSealingList() {
    }

    /**
     * Synchronizes every call on the class and creates the one instance on first use.
     */
    public static TmsSealingList getInstance() {
        synchronized (TmsSealingList.class) {
            if (instance == null) {
                instance = new TmsSealingList();
            }
        }

        return instance;
    }

    /**
     * 单个新增
     */
    public boolean insert(String Sealing,String SCAN_TYPE) {
        try {
            YUNDAApplication.database.execSQL("insert into tmsSealingList(Sealing,SCAN_TYPE) values(?,?)",
                    new String[]{Sealing,SCAN_TYPE});
            return true;
        } catch (Exception e) {
            LogUtil.error(getClass().getSimpleName() + e.getMessage());
            return false;
        }
    }

    /**
     * 批量新增
     */
    public int inserts(List<String> Sealings,String SCAN_TYPE) {
        // There is no duplicate check and no transaction, so each seal is inserted on its own and
        // a failure leaves earlier rows stored. With three seals of which one fails, two rows
        // remain and 2 is returned.
        int insertCount = 0;

        for (String Sealing : Sealings) {
                boolean insert = insert(Sealing,SCAN_TYPE);
                if (insert) {
                    insertCount++;
                }

        }

        return insertCount;
    }

    /**
     * 根据扫描类型物理删除
     */
    public boolean deleteByScanType(String SCAN_TYPE) {
        try {
            YUNDAApplication.database.execSQL("delete from tmsSealingList where SCAN_TYPE = ? ", new String[]{SCAN_TYPE});
            return true;
        } catch (Exception e) {
            LogUtil.error(getClass().getSimpleName() + e.getMessage());
            return false;
        }
    }
    /**
     * 根据封签号物理删除
     */
    public boolean deleteBySealing(String Sealing) {
        // Removes that seal under every scan type, since only the Sealing column is matched.
        try {
            YUNDAApplication.database.execSQL("delete from tmsSealingList where Sealing = ? ", new String[]{Sealing});
            return true;
        } catch (Exception e) {
            LogUtil.error(getClass().getSimpleName() + e.getMessage());
            return false;
        }
    }
    /**
     * 直接清空记录
     */
    public boolean delete() {
        try {
            YUNDAApplication.database.execSQL("delete from tmsSealingList");
            return true;
        } catch (Exception e) {
            LogUtil.error(TAG+e.getMessage());
            return false;
        }
    }
    /**
     * 根据扫描类型查询
     */
    public List<SealingListDbModel> getByScanType(String SCAN_TYPE) {
        Cursor cursor = null;
        // Created up front so the method returns an empty list, never null, when no rows match or
        // the query fails.
        List<SealingListDbModel> list = new ArrayList<SealingListDbModel>();

        try {
          String sql = "select * from tmsSealingList where SCAN_TYPE = ?";
            cursor = YUNDAApplication.database.rawQuery(sql, new String[]{SCAN_TYPE});
            if (cursor != null && cursor.getCount() > 0) {
                while (cursor.moveToNext()) {
                    SealingListDbModel model = inPackage(cursor);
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
     * Maps the cursor's current row. A failed column lookup is logged and leaves the remaining
     * fields unset.
     */
    public SealingListDbModel inPackage(Cursor cursor) {
        SealingListDbModel model = new SealingListDbModel();
        try {
            model.setSealing(cursor.getString(cursor.getColumnIndex("Sealing")));
            model.setSCAN_TYPE(cursor.getString(cursor.getColumnIndex("SCAN_TYPE")));
        } catch (Exception e) {
            LogUtil.error(getClass().getSimpleName() + e.getMessage());
        }

        return model;
    }

}
