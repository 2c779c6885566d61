/*
 * Reads and updates the tmsLoadUnload table of YUNDAApplication.database for unload work, through
 * one lazily created shared instance. Each query builds a parameterized SQL string and runs it
 * with rawQuery or execSQL. Result rows are passed to packModel to become LoadUnloadDbModel
 * objects, and every cursor is closed in a finally block. Errors are caught and logged, so callers
 * get a fallback value instead of an exception: "0/0", false or null. Rows are selected by
 * ewbsListNo, ewbNo, hewbNo, packageNum and scanType, and the update methods mark rows by writing
 * "1" into remark1 and sometimes into storageStatus.
 */
package com.selderix.yunda_express.db.dbhelper;

import android.database.Cursor;

import com.selderix.corelib.util.LogUtil;
import com.selderix.yunda_express.YUNDAApplication;
import com.selderix.yunda_express.model.LoadUnloadDbModel;

import java.util.ArrayList;
import java.util.List;

/**
 * Subclass of TmsLoadUnload whose only constructor is private, so getInstance is the only way to
 * obtain it.
 */
public class TmsUnload extends TmsLoadUnload {
    public static final String TAG = "[TmsUnload]";

    private static TmsUnload instance;
    private TmsUnload() {
        super();
    }

    /**
     * Double-checked locking: the outer null test skips the lock once the instance exists, and the
     * inner test under the class lock stops two threads that both saw null from each building an
     * instance.
     */
    public static TmsUnload getInstance() {
        if (null == instance) {
            synchronized (TmsUnload.class) {
                if (null == instance) {
                    instance = new TmsUnload();
                }
            }
        }
        return instance;
    }
    // 根据任务号查询已扫描数量
    public synchronized String findCountByEwbsListNos(String ewbsListNo, String scanType) {
        Cursor cursor = null;
        // This is the fallback when nothing is read or the query throws. The method is
        // synchronized on the instance, so concurrent callers run this query one at a time.
        String result = "0/0";
        try {
            // Both counts come from one aggregate row: the number of distinct ewbNo values, then
            // the number of non-null hewbNo values. For a task with rows for waybills A, A and B,
            // each with a hewbNo, the result is "2/3". An aggregate query returns a row even when
            // nothing matches, so an empty task yields "0/0".
            String sql = "select count(distinct ewbNo), count(hewbNo) from tmsLoadUnload"
                    + " where ewbsListNo = ? and scanType = ?";
            cursor = YUNDAApplication.database.rawQuery(sql, new String[]{ewbsListNo, scanType});

            if (null != cursor && cursor.getCount() > 0) {
                if (cursor.moveToFirst()) {
                    String ewbCount = cursor.getInt(0) + "";
                    result = ewbCount + "/" + cursor.getInt(1) ;
                }
            }
        } catch (Exception e) {
            // The error is logged and result stays "0/0", so a failed read looks the same as an
            // empty task.
            LogUtil.error("[TmsLoadUnload findCountByEwbsListNo()]" + e.getMessage());
        } finally {
            if (null != cursor) {
                cursor.close();
            }
        }
        return result;
    }


    /**
     * Sets remark1 to "1" on every row with this hewbNo and scanType across all task numbers.
     * Returns true whenever execSQL does not throw, even when no row matched.
     */
    public boolean updateRemarkByHewbs(String hewbsNo, String scanType) {
        try {
            String sql = "update tmsLoadUnload set remark1 = ? where hewbNo = ? and scanType = ?";
            YUNDAApplication.database.execSQL(sql, new String[]{"1", hewbsNo,scanType});
            return true;
        } catch (Exception e) {
            LogUtil.error("[TmsLoadUnload updateStorageStatus()]" + e.getMessage());
        }
        return false;
    }
    /**
     * Like the three-argument updateRemarkByHewbs, but it also sets storageStatus to "1".
     */
    public boolean updateRemarkByHewbs1(String ewbsListNo, String hewbsNo, String scanType) {
        try {
            String sql = "update tmsLoadUnload set remark1 = ? , storageStatus = ? where ewbsListNo = ? and hewbNo = ? and scanType = ?";
            YUNDAApplication.database.execSQL(sql, new String[]{"1","1", ewbsListNo, hewbsNo, scanType});
            return true;
        } catch (Exception e) {
            LogUtil.error("[TmsLoadUnload updateStorageStatus()]" + e.getMessage());
        }
        return false;
    }

    /**
     * Overload that limits the remark1 update to one ewbsListNo; the two-argument form changes
     * that hewbNo in every task.
     */
    public boolean updateRemarkByHewbs(String ewbsListNo, String hewbsNo, String scanType) {
        try {
            String sql = "update tmsLoadUnload set remark1 = ? where ewbsListNo = ? and hewbNo = ? and scanType = ?";
            YUNDAApplication.database.execSQL(sql, new String[]{"1", ewbsListNo, hewbsNo, scanType});
            return true;
        } catch (Exception e) {
            LogUtil.error("[TmsLoadUnload updateStorageStatus()]" + e.getMessage());
        }
        return false;
    }
    /**
     * Overrides the parent method with an update that sets both remark1 and storageStatus to "1"
     * for the given task, hewbNo and scanType.
     */
    @Override
    public boolean updateRemarkByHewbs2(String ewbsListNo, String hewbsNo, String scanType) {
        try {
            String sql = "update tmsLoadUnload set remark1 = ? , storageStatus = ? where ewbsListNo = ? and hewbNo = ? and scanType = ?";
            YUNDAApplication.database.execSQL(sql, new String[]{"1","1", ewbsListNo, hewbsNo, scanType});
            return true;
        } catch (Exception e) {
            LogUtil.error("[TmsLoadUnload updateStorageStatus()]" + e.getMessage());
        }
        return false;
    }
    /**
     * Returns the most recently scanned row of the task among four scan types, or null when none
     * matches or the query fails.
     */
    public LoadUnloadDbModel findByEwbsNo(String ewbsListNo,String scanType1,String scanType2,String scanType3,
                                          String scanType4) {
        Cursor cursor = null;
        LoadUnloadDbModel loadUnloadDb = null;
        try {
            String sql = "select * from tmsLoadUnload where ewbsListNo = ? and" +
                    " (scanType = ? or scanType = ? or scanType = ? or scanType = ?) order by scanTime desc limit 1";
            cursor = YUNDAApplication.database.rawQuery(sql, new String[]{ewbsListNo,scanType1,scanType2,scanType3,scanType4});
            // On a fresh cursor, moveToNext lands on the first row, which the order by and limit 1
            // make the newest one.
            if (null != cursor && cursor.getCount() > 0 && cursor.moveToNext()) {
                loadUnloadDb = packModel(cursor);
            }
        } catch (Exception e) {
            LogUtil.error("[TmsLoadUnload findByScanType()]" + e.getMessage());
        } finally {
            if (null != cursor) {
                cursor.close();
            }
        }
        return loadUnloadDb;
    }
    /**
     * Picks one row of the task among two scan types. It prefers the highest packageCount and,
     * among rows tied on it, the latest scanTime.
     */
    public LoadUnloadDbModel findByEwbsNoForUnload(String ewbsListNo,String scanType1,String scanType2) {
        Cursor cursor = null;
        LoadUnloadDbModel loadUnloadDb = null;
        try {
            String sql = "select * from tmsLoadUnload where ewbsListNo = ? and" +
                    " (scanType = ? or scanType = ?)order by packageCount desc,scanTime desc limit 1";
            cursor = YUNDAApplication.database.rawQuery(sql, new String[]{ewbsListNo,scanType1,scanType2});
            if (null != cursor && cursor.getCount() > 0 && cursor.moveToNext()) {
                loadUnloadDb = packModel(cursor);
            }
        } catch (Exception e) {
            LogUtil.error("[TmsLoadUnload findByScanType()]" + e.getMessage());
        } finally {
            if (null != cursor) {
                cursor.close();
            }
        }
        return loadUnloadDb;
    }
    /**
     * Returns every row with either scan type. When there are no rows or the query fails, it
     * returns null rather than an empty list, so callers must check for null.
     */
    public List<LoadUnloadDbModel> findEwbsListNo(String scanType1,String scanType2) {
        Cursor cursor = null;
        List<LoadUnloadDbModel> list = null;
        try {
            String sql = "select * from tmsLoadUnload where (scanType = ? or scanType = ?)";
            cursor = YUNDAApplication.database.rawQuery(sql, new String[]{scanType1,scanType2});
            if (null != cursor && cursor.getCount() > 0) {
                list = new ArrayList<>();
                while (cursor.moveToNext()) {
                    LoadUnloadDbModel loadUnloadDb = packModel(cursor);
                    list.add(loadUnloadDb);
                }
            }
        } catch (Exception e) {
            LogUtil.error("[TmsLoadUnload findByScanType()]" + e.getMessage());
        } finally {
            if (null != cursor) {
                cursor.close();
            }
        }
        return list;
    }
    public List<LoadUnloadDbModel> findLoadEwbsListNos() {
        Cursor cursor = null;
        List<LoadUnloadDbModel> list = null;
        try {
            // The four scan types are fixed constants bound as parameters, so callers cannot
            // choose them.
            String sql = "select * from tmsLoadUnload where scanType in (?,?,?,?)";
            cursor = YUNDAApplication.database.rawQuery(sql, new String[]{"23","24","21","35"});
            if (null != cursor && cursor.getCount() > 0) {
                list = new ArrayList<>();
                while (cursor.moveToNext()) {
                    LoadUnloadDbModel loadUnloadDb = packModel(cursor);
                    list.add(loadUnloadDb);
                }
            }
        } catch (Exception e) {
            LogUtil.error("[TmsLoadUnload findByScanType()]" + e.getMessage());
        } finally {
            if (null != cursor) {
                cursor.close();
            }
        }
        return list;
    }
    /**
     * Single-scan-type variant, with the same null-on-empty result as the other list queries.
     */
    public List<LoadUnloadDbModel> findNorLoadEwbsListNos(String scanType) {
        Cursor cursor = null;
        List<LoadUnloadDbModel> list = null;
        try {
            String sql = "select * from tmsLoadUnload where scanType = ?";
            cursor = YUNDAApplication.database.rawQuery(sql, new String[]{scanType});
            if (null != cursor && cursor.getCount() > 0) {
                list = new ArrayList<>();
                while (cursor.moveToNext()) {
                    LoadUnloadDbModel loadUnloadDb = packModel(cursor);
                    list.add(loadUnloadDb);
                }
            }
        } catch (Exception e) {
            LogUtil.error("[TmsLoadUnload findByScanType()]" + e.getMessage());
        } finally {
            if (null != cursor) {
                cursor.close();
            }
        }
        return list;
    }
    /**
     * Returns all rows whose scanType is 23 or 35, or null when there are none.
     */
    public List<LoadUnloadDbModel> findNorLoadEwbsListNos1(String scanType) {
        Cursor cursor = null;
        List<LoadUnloadDbModel> list = null;
        try {
            String sql = "select * from tmsLoadUnload where scanType = ? or scanType = ?";
            cursor = YUNDAApplication.database.rawQuery(sql, new String[]{"23","35"});
            if (null != cursor && cursor.getCount() > 0) {
                list = new ArrayList<>();
                while (cursor.moveToNext()) {
                    LoadUnloadDbModel loadUnloadDb = packModel(cursor);
                    list.add(loadUnloadDb);
                }
            }
        } catch (Exception e) {
            LogUtil.error("[TmsLoadUnload findByScanType()]" + e.getMessage());
        } finally {
            if (null != cursor) {
                cursor.close();
            }
        }
        return list;
    }

    /**
     * Returns hewbNo values for rows with the given storageStatus and scanType, restricted to one
     * ewbNo chosen by a subquery.
     */
    public List<String> findHewbsNoByStatus(String scanType, String storageStatus) {
        List<String> hewbsNo = null;
        Cursor cursor = null;
        try {
            // The subquery is used as a scalar value, so SQLite compares ewbNo with the first
            // value it yields. The trailing limit 1 comes after the subquery's closing
            // parenthesis, so it caps the outer select and leaves at most one hewbNo in the list.
            String sql = "select hewbNo from tmsLoadUnload"
                    + " where storageStatus = ? and scanType = ? and ewbNo = "
                    + "(select distinct ewbNo from tmsLoadUnload"
                    + " where storageStatus = ? and scanType = ?) limit 1";
            cursor = YUNDAApplication.database.rawQuery(sql, new String[]{storageStatus, scanType, storageStatus, scanType});
            if (null != cursor && cursor.getCount() > 0) {
                hewbsNo = new ArrayList<>();
                while (cursor.moveToNext()) {
                    hewbsNo.add(cursor.getString(0));
                }
            }
        } catch (Exception e) {
            LogUtil.error(TAG + e.getMessage());
            // Drops any partly filled list, so a failed read returns null.
            hewbsNo = null;
        } finally {
            if (null != cursor) {
                cursor.close();
            }
        }
        return hewbsNo;
    }

    /**
     * Returns true when at least one row of the task, hewbNo and scanType has storageStatus "3".
     * The SQL binds ewbListNo first, so the argument array order differs from the parameter order.
     */
    public boolean findOfflineHewbNoByEwbNoIsScan(String hewbNo,String scanType,String ewbListNo) {
        boolean flag = false;
        Cursor cursor = null;
        try {
            String sql = "select count(*) from tmsLoadUnload where ewbsListNo = ? and hewbNo = ? and scanType = ? and storageStatus = ?";
            cursor = YUNDAApplication.database.rawQuery(sql, new String[]{ewbListNo,hewbNo, scanType,"3"});
            if (null != cursor && cursor.getCount() > 0 && cursor.moveToFirst()) {
                flag = cursor.getInt(0) > 0;
            }
        } catch (Exception e) {
            LogUtil.error( TAG + e.getMessage());
        } finally {
            if (null != cursor) {
                cursor.close();
            }
        }
        return flag;
    }
    /**
     * Finds the packageNum of the given hewbNo, then returns every row of the same scanType that
     * shares that packageNum, including the hewbNo's own row.
     */
    public List<LoadUnloadDbModel> findScanDataByHewbNo(String hewbNo,String scanType) {
        Cursor cursor = null;
        List<LoadUnloadDbModel> list = null;
        try {
            // If hewbNo has several rows, the scalar subquery uses the first one. If it has none,
            // the subquery gives NULL, the comparison matches nothing, and the method returns
            // null.
            String sql = "select * from tmsLoadUnload where scanType = ? and packageNum = " +
                    "(select packageNum from tmsLoadUnload where scanType = ? and hewbNo = ?)";
            cursor = YUNDAApplication.database.rawQuery(sql, new String[]{scanType,scanType,hewbNo});
            if (null != cursor && cursor.getCount() > 0) {
                list = new ArrayList<>();
                while (cursor.moveToNext()) {
                    LoadUnloadDbModel loadUnloadDb = packModel(cursor);
                    list.add(loadUnloadDb);
                }
            }
        } catch (Exception e) {
            LogUtil.error("[TmsLoadUnload findByScanType()]" + e.getMessage());
        } finally {
            if (null != cursor) {
                cursor.close();
            }
        }
        return list;
    }
}
