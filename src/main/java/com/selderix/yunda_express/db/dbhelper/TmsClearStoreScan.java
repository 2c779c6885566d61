/*
 * Stores and reads scan records in the tmsClearStoreScan SQLite table through the shared
 * YUNDAApplication.database handle, reached via a lazily created singleton. Writes go through
 * execSQL with bound arguments, and numeric model fields are turned into strings by appending "".
 * Reads select whole rows and turn each cursor row into a TaskDocListModel through packageModel.
 * The data methods catch their own exceptions, log the message and report failure as false, null
 * or 0 rather than throwing; list queries return null, not an empty list, when nothing matches.
 * Rows are addressed by prgeId together with scanType and either docId or sdocId.
 */
package com.selderix.yunda_express.db.dbhelper;

import android.database.Cursor;

import com.selderix.corelib.util.LogUtil;
import com.selderix.yunda_express.YUNDAApplication;
import com.selderix.yunda_express.model.clearance.TaskDocListModel;

import java.util.ArrayList;
import java.util.List;

/**
 * 仓库保税区扫描记录
 */
public class TmsClearStoreScan {
    private static TmsClearStoreScan instance;

    private TmsClearStoreScan() {

    }

    /**
     * Creates the instance on the first call; the second null check inside the lock stops two
     * threads that both passed the first check from each creating one.
     */
    public static TmsClearStoreScan getInstance() {
        if (instance == null) {
            synchronized (TmsClearStoreScan.class) {
                if (instance == null) {
                    instance = new TmsClearStoreScan();
                }
            }
        }
        return instance;
    }

    /**
     * Binds fifteen values in the same order as the column list, so a column added here needs a
     * matching placeholder and argument in the same position. Returns true whenever execSQL did
     * not throw; no duplicate check is made, so existDocId has to be called separately if repeats
     * matter.
     */
    public boolean insert(TaskDocListModel data) {
        try {
            YUNDAApplication.database.execSQL("insert into tmsClearStoreScan(docId, sdocId, scanSite, scanTime, scanMan, "
                            + "prodTyp, packTyp, prgeId, lessCnt, sndSdocCnt, invSdocCnt, scanCnt, uploadStatus, storageStatus, scanType) values(?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)",
                    new String[]{data.getDocId(), data.getSdocId(), data.getScanSite(), data.getScanTime(), data.getScanMan(), data.getProdTyp(),
                            data.getPackTyp(), data.getPrgeId(), data.getLessCnt() + "", data.getSndSdocCnt() + "", data.getInvSdocCnt() + "",
                            data.getScanCnt() + "", data.getUploadStatus(), data.getStorageStatus(), data.getScanType()});
            return true;
        } catch (Exception e) {
            LogUtil.error(e.getMessage());
        }
        return false;
    }

    /**
     * Runs every insert() in one transaction. insert() catches its own exceptions and returns
     * false, so a row that fails ends the batch, every row rolls back, and false comes back. False
     * also comes back if the loop itself throws, e.g. when datas is null.
     */
    public boolean inserts(List<TaskDocListModel> datas) {
        try {
            YUNDAApplication.database.beginTransaction();
            for (TaskDocListModel data : datas) {
                if (!insert(data)) {
                    return false;
                }
            }
            // Reached only after every row returned true; without this mark, endTransaction in the
            // finally block rolls back all rows.
            YUNDAApplication.database.setTransactionSuccessful();
            return true;
        } catch (Exception e) {
            LogUtil.error(e.getMessage());
        } finally {
            YUNDAApplication.database.endTransaction();
        }
        return false;
    }

    /**
     * Matches on prgeId and sdocId only, not scanType, so every scan type's row for that pair
     * takes the new site, time, man and storage status. Returns true even when no row matched,
     * because execSQL reports no row count.
     */
    public boolean update(TaskDocListModel data) {
        try {
            YUNDAApplication.database.execSQL("update tmsClearStoreScan set scanSite=?, scanTime=?, scanMan=?, storageStatus=? where prgeId = ? and sdocId=?",
                    new String[]{data.getScanSite(), data.getScanTime(), data.getScanMan(), data.getStorageStatus(), data.getPrgeId(), data.getSdocId()});
            return true;
        } catch (Exception e) {
            LogUtil.error(e.getMessage());
        }
        return false;
    }

    /**
     * True when at least one row has this prgeId, scanType and docId; a query failure is logged
     * and reads as "not present".
     */
    public boolean existDocId(String prgeId, String scanType, String docId) {
        Cursor cursor = null;
        try {
            cursor = YUNDAApplication.database.rawQuery("select * from tmsClearStoreScan where prgeId = ? and scanType = ? and docId = ?",
                    new String[]{prgeId, scanType, docId});
            if (cursor == null) {
                return false;
            }

            int count = cursor.getCount();
            if (count > 0) {
                return true;
            } else {
                return false;
            }
        } catch (Exception e) {
            LogUtil.error(e.getMessage());
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return false;
    }

    /**
     * Returns every row for the prgeId and scanType in cursor order, or null when none match or
     * the query fails, so callers must null-check before iterating.
     */
    public List<TaskDocListModel> queryByPrgeId(String prgeId, String scanType) {
        Cursor cursor = null;
        try {
            cursor = YUNDAApplication.database.rawQuery("select * from tmsClearStoreScan where prgeId = ? and scanType = ?",
                    new String[]{prgeId, scanType});
            if (cursor == null || cursor.getCount() <= 0) {
                return null;
            } else {
                List<TaskDocListModel> list = new ArrayList<TaskDocListModel>();

                while (cursor.moveToNext()) {
                    list.add(packageModel(cursor));
                }

                return list;
            }
        } catch (Exception e) {
            LogUtil.error(e.getMessage());
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return null;
    }

    /**
     * Same shape as the two-argument queryByPrgeId but keeps only rows whose storageStatus is "1";
     * uploadStatus is not consulted.
     */
    public List<TaskDocListModel> queryAllNotUploadByPrgeId(String prgeId, String scanType) {
        Cursor cursor = null;
        try {
            cursor = YUNDAApplication.database.rawQuery("select * from tmsClearStoreScan where prgeId = ? and scanType = ? and storageStatus=?",
                    new String[]{prgeId, scanType, "1"});
            if (cursor == null || cursor.getCount() <= 0) {
                return null;
            } else {
                List<TaskDocListModel> list = new ArrayList<TaskDocListModel>();

                while (cursor.moveToNext()) {
                    list.add(packageModel(cursor));
                }

                return list;
            }
        } catch (Exception e) {
            LogUtil.error(e.getMessage());
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return null;
    }

    /**
     * List form of the prgeId, scanType and docId lookup; queryByDocId below takes the same keys
     * in a different order and returns only the first row.
     */
    public List<TaskDocListModel> queryBydocId(String prgeId, String scanType, String docId) {
        Cursor cursor = null;
        try {
            cursor = YUNDAApplication.database.rawQuery("select * from tmsClearStoreScan where prgeId = ? and scanType = ? and docId=?",
                    new String[]{prgeId, scanType, docId});
            if (cursor == null || cursor.getCount() <= 0) {
                return null;
            } else {
                List<TaskDocListModel> list = new ArrayList<TaskDocListModel>();

                while (cursor.moveToNext()) {
                    list.add(packageModel(cursor));
                }

                return list;
            }
        } catch (Exception e) {
            LogUtil.error(e.getMessage());
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return null;
    }

    /**
     * count(*) always yields a single row, so the result is the number of matching rows with
     * storageStatus "1". For example, three rows for docId D of which two have storageStatus "1"
     * give 2. A query error also returns 0, which looks the same as no scans. The arguments come
     * in as docId, prgeId, scanType.
     */
    public int queryCountByDocId(String docId, String prgeId, String scanType) {
        int result = 0;

        Cursor cursor = null;
        try {
            cursor = YUNDAApplication.database.rawQuery("select count(*) from tmsClearStoreScan where docId=? and prgeId=? and scanType=? and storageStatus=?",
                    new String[]{docId, prgeId, scanType, "1"});
            if (cursor == null || cursor.getCount() <= 0) {
                return result;
            } else {
                if (cursor.moveToFirst()) {
                    result = cursor.getInt(0);
                }
            }
        } catch (Exception e) {
            LogUtil.error(e.getMessage());
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return result;
    }

    /**
     * Overload of queryByPrgeId told apart by the sdocId parameter; it returns only the first
     * matching row, or null when none match.
     */
    public TaskDocListModel queryByPrgeId(String prgeId, String sdocId, String scanType) {
        Cursor cursor = null;
        try {
            cursor = YUNDAApplication.database.rawQuery("select * from tmsClearStoreScan where prgeId = ? and sdocId=? and scanType = ?",
                    new String[]{prgeId, sdocId, scanType});
            if (cursor == null || cursor.getCount() <= 0) {
                return null;
            } else {
                if (cursor.moveToFirst()) {
                    return packageModel(cursor);
                }
            }
        } catch (Exception e) {
            LogUtil.error(e.getMessage());
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return null;
    }

    /**
     * Arguments come in as prgeId, docId, scanType; if several rows match, only the first one the
     * cursor yields is returned.
     */
    public TaskDocListModel queryByDocId(String prgeId, String docId, String scanType) {
        Cursor cursor = null;
        try {
            cursor = YUNDAApplication.database.rawQuery("select * from tmsClearStoreScan where prgeId = ? and docId=? and scanType = ?",
                    new String[]{prgeId, docId, scanType});
            if (cursor == null || cursor.getCount() <= 0) {
                return null;
            } else {
                if (cursor.moveToFirst()) {
                    return packageModel(cursor);
                }
            }
        } catch (Exception e) {
            LogUtil.error(e.getMessage());
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return null;
    }

    /**
     * Removes every row for the prgeId and scanType whatever their storage or upload status; true
     * means only that no exception was thrown.
     */
    public boolean deleteByPrgeId(String prgeId, String scanType) {
        try {
            YUNDAApplication.database.execSQL("delete from tmsClearStoreScan where prgeId = ? and scanType=?", new String[]{prgeId, scanType});
            return true;
        } catch (Exception e) {
            LogUtil.error(e.getMessage());
        }
        return false;
    }

    public boolean deleteByDocId(String docId, String prgeId, String scanType) {
        try {
            // The parameters arrive as docId, prgeId, scanType but are bound as prgeId, scanType,
            // docId to follow the placeholder order.
            YUNDAApplication.database.execSQL("delete from tmsClearStoreScan where prgeId = ? and scanType=? and docId=?", new String[]{prgeId, scanType, docId});
            return true;
        } catch (Exception e) {
            LogUtil.error(e.getMessage());
        }
        return false;
    }

    /**
     * Reads each column by name, so the table's column order does not matter, but every named
     * column must exist, since getColumnIndex gives -1 for a missing one. Any exception here rises
     * to the calling query, which logs it and returns null.
     */
    private TaskDocListModel packageModel(Cursor cursor) {
        TaskDocListModel model = new TaskDocListModel();
        model.setDocId(cursor.getString(cursor.getColumnIndex("docId")));
        model.setInvSdocCnt(cursor.getInt(cursor.getColumnIndex("invSdocCnt")));
        // lessCnt is read back as a string while invSdocCnt, scanCnt and sndSdocCnt are read as
        // ints.
        model.setLessCnt(cursor.getString(cursor.getColumnIndex("lessCnt")));
        model.setPackTyp(cursor.getString(cursor.getColumnIndex("packTyp")));
        model.setPrgeId(cursor.getString(cursor.getColumnIndex("prgeId")));
        model.setProdTyp(cursor.getString(cursor.getColumnIndex("prodTyp")));
        model.setScanCnt(cursor.getInt(cursor.getColumnIndex("scanCnt")));
        model.setScanMan(cursor.getString(cursor.getColumnIndex("scanMan")));
        model.setScanSite(cursor.getString(cursor.getColumnIndex("scanSite")));
        model.setScanTime(cursor.getString(cursor.getColumnIndex("scanTime")));
        model.setSndSdocCnt(cursor.getInt(cursor.getColumnIndex("sndSdocCnt")));
        model.setUploadStatus(cursor.getString(cursor.getColumnIndex("uploadStatus")));
        model.setStorageStatus(cursor.getString(cursor.getColumnIndex("storageStatus")));
        model.setSdocId(cursor.getString(cursor.getColumnIndex("sdocId")));
        model.setScanType(cursor.getString(cursor.getColumnIndex("scanType")));
        return model;
    }
}
