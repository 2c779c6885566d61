/*
 * Stores and reads rows of the SQLite table tmsClearStore through the shared
 * YUNDAApplication.database handle, mapping each row to and from a BuildCleanStoreModel. Writes
 * bind the model's fields as strings in a fixed column order. Reads run parameterised selects and
 * convert each cursor row with packModel. The uploadStatus column splits the rows: the list
 * queries pick "0" or "1", and updateStorageStatus moves matching rows to "1". The insert, query,
 * update and delete methods catch their own exceptions, log the message, and report failure as
 * false or null rather than throwing.
 */
package com.selderix.yunda_express.db.dbhelper;

import android.database.Cursor;

import com.selderix.corelib.util.LogUtil;
import com.selderix.yunda_express.YUNDAApplication;
import com.selderix.yunda_express.model.clearance.BuildCleanStoreModel;

import java.util.ArrayList;
import java.util.List;

/**
 * Tms剃除柜库存类
 */

public class TmsClearStore {

    /**
     * The one shared instance, created lazily by getInstance; the class keeps no other state, so
     * callers share only the application's database handle.
     */
    private static TmsClearStore instance;

    /**
     * Private so that getInstance is the only way to obtain an instance.
     */
    private TmsClearStore(){}

    /** 单例获取 */
    public static TmsClearStore getInstance() {
        // 当实例不存在
        if (null == instance) {
            // The second null check inside the lock stops two threads that both passed the first
            // check from each creating an instance.
            synchronized (TmsClearStore.class) {
                // 当实例不存在
                if (null == instance) {
                    instance = new TmsClearStore();
                }
            }
        }
        return instance;
    }

    /**
     * 保存剃除柜数据
     */
    public boolean insert(BuildCleanStoreModel model) {
        try {
            // The fourteen placeholders are filled by position, so the column list here and the
            // array order below must change together.
            String sql = "insert into tmsClearStore(invSdocCnt, shipArea, mc, docId, prgeTyp, invDocCnt, uploadStatus, "
                    + "diffCod, prodTyp, prgeMan, endTm, diffStatus, scanType, lessCnt) "
                    + "values(?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
            // The three int counts go through String.valueOf so that all fourteen values fit one
            // String array; for example, a lessCnt of 3 is bound as "3".
            YUNDAApplication.database.execSQL(sql, new String[]{String.valueOf(model.getInvSdocCnt()), model.getShipArea(), model.getMc(),
                    model.getDocId(), model.getPrgeTyp(), String.valueOf(model.getInvDocCnt()), model.getUploadStatus(), model.getDiffCod(), model.getProdTyp(),
                    model.getPrgeMan(), model.getEndTm(), model.getDiffStatus(), model.getScanType(), String.valueOf(model.getLessCnt())});
            // True only means execSQL did not throw.
            return true;
        } catch (Exception e) {
            LogUtil.error(e.getMessage());
            return false;
        }
    }

    /**
     * 批量插入剃除柜数据
     */
    public boolean inserts(List<BuildCleanStoreModel> list) {
        // A null list counts as nothing to insert and returns true without opening a transaction;
        // an empty list opens and commits an empty transaction.
        if (null == list) {
            return true;
        }
        try {
            // insert catches its own exceptions and returns false, so a row that fails ends the
            // batch, every row rolls back, and this method returns false.
            YUNDAApplication.database.beginTransaction();
            for (BuildCleanStoreModel bill : list) {
                if (!insert(bill)) {
                    return false;
                }
            }
            // Reached only after every row was inserted; endTransaction in the finally block runs
            // on every path, so the transaction is always closed, including after the early
            // return.
            YUNDAApplication.database.setTransactionSuccessful();
        } catch (Exception e) {
            LogUtil.error(e.getMessage());
            return false;
        } finally {
            YUNDAApplication.database.endTransaction();
        }
        return true;
    }

    /**
     * 查询所有未上传的
     */
    public List<BuildCleanStoreModel> queryAll(String scanType) {
        BuildCleanStoreModel model;
        List<BuildCleanStoreModel> list;
        Cursor cursor = null;
        try {
            // Only rows with uploadStatus "0" for the given scanType, ordered by the stored endTm
            // values, largest first.
            String sql = "select * from tmsClearStore where scanType = ? and uploadStatus = ? order by endTm desc";
            cursor = YUNDAApplication.database.rawQuery(sql, new String[] {scanType, "0"});
            // When nothing matches, or the query throws, the method returns null rather than an
            // empty list, so callers must check for null.
            if (null != cursor && cursor.getCount() > 0) {
                list = new ArrayList<>();
                while (cursor.moveToNext()) {
                    model = packModel(cursor);
                    list.add(model);
                }
                // Returning here still runs the finally block, which closes the cursor; this is
                // harmless because the rows were already copied into models.
                return list;
            }
        } catch (Exception e) {
            LogUtil.error(e.getMessage());
        } finally {
            if (null != cursor) {
                cursor.close();
            }
        }
        return null;
    }

    /**
     * 根据docId查询是否暂停
     */
    public boolean isPauseByDocId(String docId, String scanType) {
        Cursor cursor = null;
        try {
            // Matches uploadStatus "1", the value that updateStorageStatus writes.
            String sql = "select * from tmsClearStore where docId = ? and scanType = ? and uploadStatus = ?";
            cursor = YUNDAApplication.database.rawQuery(sql, new String[]{docId, scanType, "1"});
            if (null != cursor) {
                // Any single matching row is enough for true.
                return cursor.getCount() > 0;
            }
        } catch (Exception e) {
            LogUtil.error(e.getMessage());
        } finally {
            if (null != cursor) {
                cursor.close();
            }
        }
        // Also reached when the query throws, so an error looks the same as no match.
        return false;
    }

    /**
     * 根据diffId查询是否暂停
     */
    public boolean isPauseByDiffId(String diffId, String scanType) {
        Cursor cursor = null;
        try {
            // Same check as isPauseByDocId, but matched on the diffCod column instead of docId.
            String sql = "select * from tmsClearStore where diffCod = ? and scanType = ? and uploadStatus = ?";
            cursor = YUNDAApplication.database.rawQuery(sql, new String[]{diffId, scanType, "1"});
            if (null != cursor) {
                return cursor.getCount() > 0;
            }
        } catch (Exception e) {
            LogUtil.error(e.getMessage());
        } finally {
            if (null != cursor) {
                cursor.close();
            }
        }
        return false;
    }

    /**
     * 根据diffId修改上传状态
     */
    public boolean updateStorageStatus(String docId) {
        try {
            // One value is compared with both columns; for example, "A1" marks rows whose diffCod
            // is "A1" and rows whose docId is "A1". Those rows then leave queryAll and
            // queryByPrgeTyp and show up in queryByUploadStatus and both isPause checks.
            String sql = "update tmsClearStore set uploadStatus = ? where diffCod=? or docId=?";
            YUNDAApplication.database.execSQL(sql, new String[]{"1", docId, docId});
            return true;
        } catch (Exception e) {
            LogUtil.error(e.getMessage());
            return false;
        }
    }

    /**
     * 根据prge_typ查询
     */
    public List<BuildCleanStoreModel> queryByPrgeTyp(String prgeTyp) {
        List<BuildCleanStoreModel> list;
        BuildCleanStoreModel model;
        Cursor cursor = null;
        try {
            // Unlike queryAll, this is not filtered by scanType and applies no ordering.
            String sql = "select * from tmsClearStore where prgeTyp = ? and uploadStatus = ? ";
            cursor = YUNDAApplication.database.rawQuery(sql, new String[]{prgeTyp, "0"});
            if (null != cursor && cursor.getCount() > 0) {
                list = new ArrayList<>();
                while (cursor.moveToNext()) {
                    model = packModel(cursor);
                    list.add(model);
                }
                // As in queryAll, no match or an error gives null, not an empty list.
                return list;
            }
        } catch (Exception e) {
            LogUtil.error(e.getMessage());
        } finally {
            if (null != cursor) {
                cursor.close();
            }
        }
        return null;
    }

    /**
     * 已完成未上传的
     */
    public List<BuildCleanStoreModel> queryByUploadStatus(String scanType) {
        List<BuildCleanStoreModel> list;
        BuildCleanStoreModel model;
        Cursor cursor = null;
        try {
            // The counterpart of queryAll: rows with uploadStatus "1" for the scanType, in no set
            // order.
            String sql = "select * from tmsClearStore where uploadStatus = ? and scanType = ?";
            cursor = YUNDAApplication.database.rawQuery(sql, new String[]{"1", scanType});
            if (null != cursor && cursor.getCount() > 0) {
                list = new ArrayList<>();
                while (cursor.moveToNext()) {
                    model = packModel(cursor);
                    list.add(model);
                }
                return list;
            }
        } catch (Exception e) {
            LogUtil.error(e.getMessage());
        } finally {
            if (null != cursor) {
                cursor.close();
            }
        }
        return null;
    }

    /**
     * 根据docId查询
     */
    public BuildCleanStoreModel queryByDocId(String docId) {
        Cursor cursor = null;
        try {
            String sql = "select * from tmsClearStore where docId = ?";
            cursor = YUNDAApplication.database.rawQuery(sql, new String[]{docId});
            // Only the first row is returned when several share a docId, and neither scanType nor
            // uploadStatus is checked.
            if (null != cursor && cursor.getCount() > 0 && cursor.moveToFirst()) {
                return packModel(cursor);
            }
        } catch (Exception e) {
            LogUtil.error(e.getMessage());
        } finally {
            if (null != cursor) {
                cursor.close();
            }
        }
        return null;
    }

    /**
     * 根据docId 删除
     */
    public boolean deleteByDocId(String docId) {
        try {
            String sql = "delete from tmsClearStore where docId = ?";
            // Returns true even when no row matched, because execSQL does not report how many rows
            // it deleted.
            YUNDAApplication.database.execSQL(sql, new String[]{docId});
            return true;
        } catch (Exception e) {
            LogUtil.error(e.getMessage());
            return false;
        }
    }

    /**
     * 根据差异id 删除全部
     */
    public boolean deleteByDiffCod(String diffCod) {
        try {
            String sql = "delete from tmsClearStore where diffCod = ?";
            // Removes rows of every scanType and upload status that carry this diffCod.
            YUNDAApplication.database.execSQL(sql, new String[]{diffCod});
            return true;
        } catch (Exception e) {
            LogUtil.error(e.getMessage());
            return false;
        }
    }

    /**
     * 删除全部
     */
    public boolean delete() {
        try {
            // This overload with no argument clears the whole table, whatever the scanType or
            // upload status.
            String sql = "delete from tmsClearStore";
            YUNDAApplication.database.execSQL(sql);
            return true;
        } catch (Exception e) {
            LogUtil.error(e.getMessage());
            return false;
        }
    }

    /**
     * 根据scanType 删除全部
     */
    public boolean delete(String scanType) {
        try {
            // Unlike delete(), this keeps rows of other scanTypes.
            String sql = "delete from tmsClearStore where scanType = ?";
            YUNDAApplication.database.execSQL(sql, new String[]{scanType});
            return true;
        } catch (Exception e) {
            LogUtil.error(e.getMessage());
            return false;
        }
    }

    /**
     * 将Cursor 转成 model
     */
    private BuildCleanStoreModel packModel(Cursor cursor) {
        // Columns are looked up by name, so the column order of select * does not matter. The
        // cursor must already sit on a row, and this method does not move it; the three counts are
        // read as ints and the rest as strings.
        BuildCleanStoreModel model = new BuildCleanStoreModel();
        model.setShipArea(cursor.getString(cursor.getColumnIndex("shipArea")));
        model.setPrgeTyp(cursor.getString(cursor.getColumnIndex("prgeTyp")));
        model.setMc(cursor.getString(cursor.getColumnIndex("mc")));
        model.setDocId(cursor.getString(cursor.getColumnIndex("docId")));
        model.setInvDocCnt(cursor.getInt(cursor.getColumnIndex("invDocCnt")));
        model.setInvSdocCnt(cursor.getInt(cursor.getColumnIndex("invSdocCnt")));
        model.setUploadStatus(cursor.getString(cursor.getColumnIndex("uploadStatus")));
        model.setDiffCod(cursor.getString(cursor.getColumnIndex("diffCod")));
        model.setProdTyp(cursor.getString(cursor.getColumnIndex("prodTyp")));
        model.setPrgeMan(cursor.getString(cursor.getColumnIndex("prgeMan")));
        model.setEndTm(cursor.getString(cursor.getColumnIndex("endTm")));
        model.setDiffStatus(cursor.getString(cursor.getColumnIndex("diffStatus")));
        model.setScanType(cursor.getString(cursor.getColumnIndex("scanType")));
        model.setLessCnt(cursor.getInt(cursor.getColumnIndex("lessCnt")));
        return model;
    }
}
