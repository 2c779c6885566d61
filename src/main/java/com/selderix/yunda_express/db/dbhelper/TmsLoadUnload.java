/*
 * Keeps the tmsLoadUnload table of the shared SQLite handle YUNDAApplication.database in step with
 * scan records. It inserts LoadUnloadDbModel rows and reads them back by waybill, hewbNo, list
 * number, linking list number, package or tally value. It also rewrites status and marker columns,
 * deletes rows, and builds count, weight and volume summary strings. Queries that return whole
 * rows turn each cursor row into a model through packModel, and the list-taking overloads call a
 * single-key method per element and join the results in input order. Every method catches its own
 * exceptions, logs them through LogUtil and falls back to false, null, an empty list or a zero
 * string, so callers learn of failure only from those values. Multi-row inserts and list deletes
 * run in one transaction that commits only when every step succeeded, and the synchronized methods
 * serialise only against each other on the single instance.
 */
package com.selderix.yunda_express.db.dbhelper;

import android.database.Cursor;
import android.text.TextUtils;

import com.selderix.corelib.util.LogUtil;
import com.selderix.yunda_express.YUNDAApplication;
import com.selderix.yunda_express.model.LoadUnloadDbModel;
import com.selderix.yunda_express.util.BigDecimalUtil;
import com.selderix.yunda_express.util.DateUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * Holds no per-instance data: every method works on the static database handle, so the instance
 * from getInstance only serves as the entry point and as the lock for the synchronized methods.
 */
public class TmsLoadUnload {
    /**
     * Created lazily by getInstance and kept for the life of the process.
     */
    private static TmsLoadUnload instance;

    /**
     * Returns the shared instance and creates it on the first call. The null test is repeated
     * inside the class lock so that two threads that both saw null on the outer check still
     * produce only one object.
     */
    public static TmsLoadUnload getInstance() {
        if (instance == null) {
            synchronized (TmsLoadUnload.class) {
                if (instance == null) {
                    instance = new TmsLoadUnload();
                }
            }
        }
        return instance;
    }

    /**
     * Protected rather than private, so subclasses can extend the class; getInstance itself always
     * builds a plain TmsLoadUnload.
     */
    protected TmsLoadUnload() {
    }

    /**
     * Log prefix; among the methods here only queryDbModelsByMultipleListNoAndScanType uses it,
     * and the others write literal tags or getClass().getSimpleName().
     */
    private static final String TAG = TmsLoadUnload.class.getSimpleName();

    /**
     * Writes one model as a new row. A null model counts as nothing to do and is reported as
     * success, which lets inserts pass over null list elements without aborting. Any exception
     * from execSQL is logged and turned into false, and inserts uses that false to abandon its
     * whole batch.
     */
    public boolean insert(LoadUnloadDbModel model) {
        if (model == null) {
            return true;
        }
        try {
            // The column list, the placeholders and the value array match by position: 55 columns,
            // 55 question marks and 55 values. Adding or moving a column needs the same change in
            // all three places and in packModel, which reads the columns back by name.
            // printTagFlag is the only int field and is bound as its decimal text.
            YUNDAApplication.database.execSQL("insert into tmsLoadUnload(ewbNo, hewbNo, storageStatus,scanTime, ewbsListNo, siteName, carNo, mainWeight, mainVol, weight," +
                            "vol, piece, serviceType, outStockPiece, inputType, siteCode, createdBy, packageNum, scanType, scanSourceId,ewbDate,nextSiteCode," +
                            "dispatchSiteCode,disCenterSiteCode, dispatchSiteName, disCenterSiteName, nextSiteName, sendSiteCode, sendSiteName, packageCount, groupCode, groupName" +
                            ", remark1, remark2, remark3, remark4, relevance_ewbsListNo, encryption, platform, changeType, printTagFlag, receiptIdentification, DB_TIME, taskIsExist," +
                            "iswhole,tallycollect,normLoad,frgtNo,carLineName,tralCarNo,UDF_13,isNoneTask,countUnLoad,arvSiteBlStore,packageType) values(?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?," +
                            "?,?,?,?,?,?,?,?,?,?,?,?,?)",
                    new String[]{model.getEwbNo(), model.getHewbNo(), model.getStorageStatus(), model.getScanTime(), model.getEwbsListNo(), model.getSiteName(),
                            model.getCarNo(), model.getMainWeight(), model.getMainVol(), model.getWeight(), model.getVol(), model.getPiece(),
                            model.getServiceType(), model.getOutStockPiece(), model.getInputType(), model.getSiteCode(), model.getCreatedBy(), model.getPackageNum(), model.getScanType(),
                            model.getScanSourceId(), model.getEwbDate(), model.getNextSiteCode(),model.getDispatchSiteCode(), model.getDisCenterSiteCode(),model.getDispatchSiteName(),
                            model.getDisCenterSiteName(), model.getNextSiteName(),model.getSendSiteCode(), model.getSendSiteName(),model.getPackageCount(), model.getGroupCode(),
                            model.getGroupName(), model.getRemark1(), model.getRemark2(), model.getRemark3(), model.getRemark4(), model.getRelevance_ewbsListNo(), model.getEncryption(),
                            model.getPlatform(), model.getChangeType(), String.valueOf(model.getPrintTagFlag()), model.getReceiptIdentification(), model.getDB_TIME(),
                            model.getTaskIsExist(), model.getIswhole(), model.getTallycollect(),model.getNormLoad(),model.getFrgtNo(), model.getCarLineName(), model.getTralCarNo(), model.getUDF_13(),
                            model.getIsNoneTask(), model.getCountUnLoad(), model.getArvSiteBlStore(), model.getPackageType()});
        } catch (Exception e) {
            LogUtil.error("[TmsLoadUnload insert()]" + e.getMessage());
            return false;
        }
        return true;
    }

    /**
     * Inserts every model of the list inside one transaction. A null list returns true without
     * opening a transaction. If any insert returns false, the method returns before
     * setTransactionSuccessful, so endTransaction in finally rolls back the rows already written
     * in this batch. For example, with three models where the second fails, none of the three
     * stays stored.
     */
    public boolean inserts(List<LoadUnloadDbModel> models) {
        if (models == null) {
            return true;
        }
        // Opened before the try, so the endTransaction in finally always pairs with a transaction
        // that did begin.
        YUNDAApplication.database.beginTransaction();
        try {
            for (LoadUnloadDbModel model : models) {
                if (!insert(model)) {
                    return false;
                }
            }
            // Reached only when every insert succeeded; without this mark, endTransaction discards
            // the whole batch.
            YUNDAApplication.database.setTransactionSuccessful();
        } catch (Exception e) {
            LogUtil.error("[TmsLoadUnload inserts()]" + e.getMessage());
            return false;
        } finally {
            YUNDAApplication.database.endTransaction();
        }
        return true;
    }

    /**
     * 通过scanType和状态查询数据
     *
     * @param scanType
     */
    public List<LoadUnloadDbModel> findByScanTypeAndStatus(String scanType) {

        // Returns rows of the given scanType whose storageStatus is "3", "0" or "-1", in the order
        // the database yields them. The result stays null both when no row matches and when the
        // query throws, so callers must test for null rather than for an empty list.
        List<LoadUnloadDbModel> models = null;
        Cursor cursor = null;
        try {
            cursor = YUNDAApplication.database.rawQuery("select * from tmsLoadUnload where scanType = ? and" +
                    " storageStatus in (?,?,?)", new String[]{scanType, "3", "0", "-1"});
            // The list is created only when the cursor has rows, so together with the null start
            // value this makes "no match" and "query failed" return the same null. moveToNext from
            // the initial position before the first row visits every row once. Most finders below
            // repeat this pattern.
            if (cursor != null && cursor.getCount() > 0) {
                models = new ArrayList<>();
                while (cursor.moveToNext()) {
                    models.add(packModel(cursor));
                }
            }
        } catch (Exception e) {
            LogUtil.error("[TmsLoadUnload findByhewbNo()]" + e.getMessage());
        } finally {
            if (cursor != null) {
                // Closing in finally releases the cursor on both the normal path and the exception
                // path; every query method here repeats this step.
                cursor.close();
            }
        }
        return models;
    }

    /**
     * Returns rows that match scanType, ewbsListNo and one exact storageStatus. Unlike most
     * finders it starts from an empty list, so it returns an empty list, never null, when nothing
     * matches or the query throws. The list-taking overload with the same name calls this one for
     * each list number.
     */
    public List<LoadUnloadDbModel> findByScanTypeAndEwbsListNoStatus(String scanType, String ewbsListNo, String status) {
        List<LoadUnloadDbModel> models = new ArrayList<>();
        Cursor cursor = null;
        try {
            cursor = YUNDAApplication.database.rawQuery("select * from tmsLoadUnload where scanType = ? and ewbsListNo = ? and storageStatus = ?",
                    new String[]{scanType, ewbsListNo, status});
            if (cursor != null && cursor.getCount() > 0) {
                // Swaps the initial empty list for a new empty one before filling it; the result
                // is the same either way.
                models = new ArrayList<>();
                while (cursor.moveToNext()) {
                    models.add(packModel(cursor));
                }
            }
        } catch (Exception e) {
            LogUtil.error("[TmsLoadUnload findByScanType()]" + e.getMessage());
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return models;
    }

    /**
     * Uses the same filter as the three-string overload but fixes storageStatus to "0" or "1".
     * Unlike that overload, this one returns null, not an empty list, when nothing matches.
     */
    public List<LoadUnloadDbModel> findByScanTypeAndEwbsListNoStatus(String scanType, String ewbsListNo) {

        List<LoadUnloadDbModel> models = null;
        Cursor cursor = null;
        try {
            cursor = YUNDAApplication.database.rawQuery("select * from tmsLoadUnload where scanType = ? and ewbsListNo = ? and (storageStatus = ? or storageStatus = ? )",
                    new String[]{scanType, ewbsListNo, "0","1"});
            if (cursor != null && cursor.getCount() > 0) {
                models = new ArrayList<>();
                while (cursor.moveToNext()) {
                    models.add(packModel(cursor));
                }
            }
        } catch (Exception e) {
            LogUtil.error("[TmsLoadUnload findByScanType()]" + e.getMessage());
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return models;
    }

    /**
     * Runs the three-string overload once per list number and joins the results in list order. A
     * null list returns null, and an empty list returns an empty list.
     */
    public List<LoadUnloadDbModel> findByScanTypeAndEwbsListNoStatus(String scanType, List<String> ewbsListNoList, String status) {

        if (ewbsListNoList == null) {
            return null;
        }
        List<LoadUnloadDbModel> models = new ArrayList<>();
        try {
            for (int i = 0; i < ewbsListNoList.size(); i++) {
                // The callee already turns its own errors into an empty list, so one failing list
                // number only leaves out its own rows; the null check and the catch here are a
                // second guard.
                List<LoadUnloadDbModel> loadUnloadDbModels = findByScanTypeAndEwbsListNoStatus(scanType, ewbsListNoList.get(i), status);
                if (loadUnloadDbModels != null) {
                    models.addAll(loadUnloadDbModels);
                }
            }
        } catch (Exception e) {
            LogUtil.error("[TmsLoadUnload findByScanTypeAndEwbsListNoStatus()]" + e.getMessage());
        }
        return models;
    }

    /**
     * Returns every row whose packageNum equals collectNo, whatever its scanType or storageStatus;
     * null when none match.
     */
    public List<LoadUnloadDbModel> findScanDataByCollectNo(String collectNo) {
        Cursor cursor = null;
        List<LoadUnloadDbModel> models = null;
        try {
            cursor = YUNDAApplication.database.rawQuery("select * from tmsLoadUnload where packageNum = ?", new String[]{collectNo});
            if (cursor != null && cursor.getCount() > 0) {
                models = new ArrayList<>();
                while (cursor.moveToNext()) {
                    models.add(packModel(cursor));
                }
            }
        } catch (Exception e) {
            LogUtil.error("[TmsLoadUnload findByScanType()]" + e.getMessage());
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return models;
    }

    /**
     * Returns rows that match scanType and one exact storageStatus across all list numbers; null
     * when none match.
     */
    public List<LoadUnloadDbModel> findByScanTypeAndStatus(String type, String status) {
        Cursor cursor = null;
        List<LoadUnloadDbModel> models = null;
        try {
            cursor = YUNDAApplication.database.rawQuery("select * from tmsLoadUnload where scanType = ? and storageStatus = ?", new String[]{type, status});
            if (cursor != null && cursor.getCount() > 0) {
                models = new ArrayList<>();
                while (cursor.moveToNext()) {
                    models.add(packModel(cursor));
                }
            }
        } catch (Exception e) {
            LogUtil.error("[TmsLoadUnload findByScanType()]" + e.getMessage());
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return models;
    }

    /**
     * Returns every row of one scanType across all list numbers and statuses; null when none
     * match.
     */
    public List<LoadUnloadDbModel> findByScanType(String type) {
        Cursor cursor = null;
        List<LoadUnloadDbModel> models = null;
        try {
            cursor = YUNDAApplication.database.rawQuery("select * from tmsLoadUnload where scanType = ?", new String[]{type});
            if (cursor != null && cursor.getCount() > 0) {
                models = new ArrayList<>();
                while (cursor.moveToNext()) {
                    models.add(packModel(cursor));
                }
            }
        } catch (Exception e) {
            LogUtil.error("[TmsLoadUnload findByScanType()]" + e.getMessage());
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return models;
    }

    /**
     * 通过ewbsListNo和scanType查询数据
     *
     * @param ewbsListNo
     * @return
     */
    public synchronized List<LoadUnloadDbModel> findByEwbList(String ewbsListNo, String scanType) {
        // Returns the rows of one list number and scanType, ordered by scanTime descending as the
        // column is stored. It returns an empty list, never null, when nothing matches or the
        // query fails. findDataByEwbsListNos builds its merged result from this method.
        List<LoadUnloadDbModel> models = new ArrayList<>();
        Cursor cursor = null;
        try {
            cursor = YUNDAApplication.database.rawQuery("select * from tmsLoadUnload where ewbsListNo = ? and scanType = ? order by scanTime desc", new String[]{ewbsListNo, scanType});
            if (cursor != null && cursor.getCount() > 0) {
                models = new ArrayList<>();
                while (cursor.moveToNext()) {
                    LoadUnloadDbModel model = packModel(cursor);
                    models.add(model);
                }
            }
        } catch (Exception e) {
            LogUtil.error("[TmsLoadUnload findByEwbList()]" + e.getMessage());
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }

        return models;
    }

    /**
     * Same as findByEwbList but keeps only storageStatus "0" or "1". It is still ordered by
     * scanTime descending and still returns an empty list rather than null.
     */
    public synchronized List<LoadUnloadDbModel> findByEwbListByScan(String ewbsListNo, String scanType) {
        List<LoadUnloadDbModel> models = new ArrayList<>();
        Cursor cursor = null;
        try {
            cursor = YUNDAApplication.database.rawQuery("select * from tmsLoadUnload where ewbsListNo = ? and scanType = ?  and (storageStatus = ? or storageStatus = ? )order by scanTime desc", new String[]{ewbsListNo, scanType,"0","1"});
            if (cursor != null && cursor.getCount() > 0) {
                models = new ArrayList<>();
                while (cursor.moveToNext()) {
                    LoadUnloadDbModel model = packModel(cursor);
                    models.add(model);
                }
            }
        } catch (Exception e) {
            LogUtil.error("[TmsLoadUnload findByEwbList()]" + e.getMessage());
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }

        return models;
    }

    /**
     * 装车扫描查询关联单号
     *
     * @param relevance_ewbsListNo
     * @param scanType
     * @return
     */
    public synchronized ArrayList<String> findEwbList(String relevance_ewbsListNo, String scanType) {
        // Collects each distinct ewbsListNo among the rows whose relevance_ewbsListNo and scanType
        // match, in the order the database yields them. Null when there are none or the query
        // fails.
        ArrayList<String> models = null;
        Cursor cursor = null;
        try {
            cursor = YUNDAApplication.database.rawQuery("select distinct ewbsListNo from tmsLoadUnload where relevance_ewbsListNo = ? and scanType = ?", new String[]{relevance_ewbsListNo, scanType});
            if (cursor != null && cursor.getCount() > 0) {
                models = new ArrayList<>();
                while (cursor.moveToNext()) {
                    // Only one column is selected, so it is read by position 0 rather than by
                    // name.
                    models.add(cursor.getString(0));
                }
            }
        } catch (Exception e) {
            LogUtil.error("[TmsLoadUnload findByhewbNo()]" + e.getMessage());
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return models;
    }

    /**
     * 通过ewbsListNo查询背单号
     *
     * @param ewbsListNo
     * @return
     */
    public synchronized List<String> findCollectNoByEwbList(String ewbsListNo) {
        // Returns the distinct packageNum values of one list number, with scanType fixed to "25"
        // whatever the caller needs. Rows whose packageNum is null add one null entry, because
        // distinct treats all nulls as a single value. Null when nothing matches.
        List<String> models = null;
        Cursor cursor = null;
        try {
            cursor = YUNDAApplication.database.rawQuery("select distinct packageNum from tmsLoadUnload where ewbsListNo = ? and scanType = ?", new String[]{ewbsListNo, "25"});
            if (cursor != null && cursor.getCount() > 0) {
                models = new ArrayList<>();
                while (cursor.moveToNext()) {
                    String collectNo = cursor.getString(0);
                    models.add(collectNo);
                }
            }
        } catch (Exception e) {
            LogUtil.error("[TmsLoadUnload findCollectNoByEwbList()]" + e.getMessage());
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return models;
    }


    /**
     * 查询多个ewbsListNo下对应scanType的数据
     *
     * @param ewbsListNoList
     * @param scanType
     * @return
     */
    public synchronized List<LoadUnloadDbModel> findDataByEwbsListNos(List<String> ewbsListNoList, String scanType) {
        // A null or empty list returns null before any query runs. Otherwise findByEwbList runs
        // once per list number, so the rows of each list are sorted by scanTime but the merged
        // result is grouped by list number in input order, not sorted overall. The instance lock
        // is held across all the per-list calls, which take the same lock again through Java's
        // reentrant monitors.
        if (ewbsListNoList == null || ewbsListNoList.size() == 0) {
            return null;
        }
        List<LoadUnloadDbModel> models = new ArrayList<>();
        for (int i = 0; i < ewbsListNoList.size(); i++) {
            List<LoadUnloadDbModel> loadUnloadDbModels = findByEwbList(ewbsListNoList.get(i), scanType);
            if (loadUnloadDbModels != null) {
                models.addAll(loadUnloadDbModels);
            }
        }
        return models;
    }

    /**
     * Fetches rows for several list numbers in one query, using an IN clause on ewbsListNo with
     * one placeholder per list element. A null or empty list returns null before any SQL is built.
     * For three numbers the statement ends in in(?,?,?). The result is null when no rows match.
     */
    public synchronized List<LoadUnloadDbModel> queryDbModelsByMultipleListNoAndScanType(List<String> ewbsListNoList, String scanType) {

        if (ewbsListNoList == null || ewbsListNoList.size() == 0) {
            return null;
        }
        List<LoadUnloadDbModel> models = null;
        StringBuilder stringBuilder = new StringBuilder();
        stringBuilder.append("select * from tmsLoadUnload where ewbsListNo in(");
        // selectionArgs is sized to the list, so each question mark has exactly one bound value.
        // SQLite limits the number of parameters per statement, so a very long list can make
        // rawQuery throw; that error is logged and the method returns null.
        String[] selectionArgs = new String[ewbsListNoList.size()];
        for (int i = 0; i < ewbsListNoList.size(); i++) {
            stringBuilder.append("?,");
            selectionArgs[i] = ewbsListNoList.get(i);
        }
        //去掉最后一个逗号
        stringBuilder.deleteCharAt(stringBuilder.length() - 1);
        // The empty-list return above guarantees that at least one "?," was appended, so the
        // character just removed is a comma and not the opening parenthesis.
        stringBuilder.append(")");
        String sql = stringBuilder.toString();
        Cursor cursor = null;
        try {
            cursor = YUNDAApplication.database.rawQuery(sql, selectionArgs);
            if (cursor != null && cursor.getCount() > 0) {
                models = new ArrayList<>();
                while (cursor.moveToNext()) {
                    models.add(packModel(cursor));
                }
            }
        } catch (Exception e) {
            LogUtil.error(TAG + e.getMessage());
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return models;
    }

    /**
     * 根据运单号和扫描类型查询计数
     *
     * @param ewbNo
     * @param scanType
     */
    public int findCountByEwbNo(String ewbNo, String scanType) {
        // Counts rows for the waybill and scanType whose storageStatus is "0". count(*) always
        // yields one row, so num stays 0 only when nothing matches or the query fails, and the two
        // cases cannot be told apart.
        Cursor cursor = null;
        int num = 0;
        try {
            cursor = YUNDAApplication.database.rawQuery("select count(*) from tmsLoadUnload where ewbNo = ? and scanType = ? and storageStatus = ?",
                    new String[]{ewbNo, scanType, "0"});
            if (cursor != null && cursor.getCount() > 0 && cursor.moveToFirst()) {
                num = cursor.getInt(0);
            }
        } catch (Exception e) {
            LogUtil.error("[TmsLoadUnload findCountByEwbNo()]" + e.getMessage());
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return num;
    }

    /**
     * 根据运单号和扫描类型查询计数
     *
     * @param ewbNo
     * @param scanType
     * @param ewbsListNo
     */
    public int findAlreadyCountByEwbNo(String ewbNo, String scanType, String ewbsListNo) {
        // Narrows the same count to one list number and widens it to storageStatus "0" or "1". For
        // example, two rows of the waybill in that list, one at "0" and one at "1", give 2.
        Cursor cursor = null;
        int num = 0;
        try {
            cursor = YUNDAApplication.database.rawQuery("select count(*) from tmsLoadUnload where ewbNo = ? and scanType = ? and (storageStatus = ? or storageStatus = ?) and ewbsListNo = ?",
                    new String[]{ewbNo, scanType, "0", "1", ewbsListNo});
            if (cursor != null && cursor.getCount() > 0 && cursor.moveToFirst()) {
                num = cursor.getInt(0);
            }
        } catch (Exception e) {
            LogUtil.error("[TmsLoadUnload findCountByEwbNo()]" + e.getMessage());
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return num;
    }

    /**
     * 根据运单号和扫描类型查询
     */
    public List<LoadUnloadDbModel> findByEwbNo(String ewbNo, String scanType) {
        // Returns every row of a waybill under one scanType, in any status or list; null when
        // none.
        Cursor cursor = null;
        List<LoadUnloadDbModel> models = null;
        try {
            cursor = YUNDAApplication.database.rawQuery("select * from tmsLoadUnload where ewbNo = ? and scanType = ?", new String[]{ewbNo, scanType});
            if (cursor != null && cursor.getCount() > 0) {
                models = new ArrayList<>();
                while (cursor.moveToNext()) {
                    models.add(packModel(cursor));
                }
            }
        } catch (Exception e) {
            LogUtil.error("[TmsLoadUnload findByPackageNumber()]" + e.getMessage());
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return models;
    }

    /**
     * 根据运单号、扫描类型和ewbsListNo查询
     */
    public List<LoadUnloadDbModel> findByEwbNo1(String ewbNo, String scanType, String ewbsListNo) {
        // Like the two-argument findByEwbNo, narrowed to one ewbsListNo; null when none.
        Cursor cursor = null;
        List<LoadUnloadDbModel> models = null;
        try {
            cursor = YUNDAApplication.database.rawQuery("select * from tmsLoadUnload where ewbNo = ? and scanType = ? and ewbsListNo =?", new String[]{ewbNo, scanType, ewbsListNo});
            if (cursor != null && cursor.getCount() > 0) {
                models = new ArrayList<>();
                while (cursor.moveToNext()) {
                    models.add(packModel(cursor));
                }
            }
        } catch (Exception e) {
            LogUtil.error("[TmsLoadUnload findByPackageNumber()]" + e.getMessage());
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return models;
    }

    /**
     *
     * 获取该单号是否扫描
     * */
    public List<LoadUnloadDbModel> findByEwbIsScan(String ewbNo, String scanType, String ewbsListNo) {
        // Returns the waybill's rows in the given list and scanType whose storageStatus is "0" or
        // "1". An empty list is never returned, so a caller that checks whether the waybill was
        // scanned must test the result for null.
        Cursor cursor = null;
        List<LoadUnloadDbModel> models = null;
        try {
            cursor = YUNDAApplication.database.rawQuery("select * from tmsLoadUnload where ewbNo = ? and scanType = ? and ewbsListNo = ? and (storageStatus = ? or storageStatus = ?)", new String[]{ewbNo, scanType, ewbsListNo,"0","1"});
            if (cursor != null && cursor.getCount() > 0) {
                models = new ArrayList<>();
                while (cursor.moveToNext()) {
                    models.add(packModel(cursor));
                }
            }
        } catch (Exception e) {
            LogUtil.error("[TmsLoadUnload findByEwbIsScan()]" + e.getMessage());
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return models;
    }


    /**
     * 根据运单号、扫描类型和状态查询
     */
    public List<LoadUnloadDbModel> findByEwbNo(String ewbNo, String scanType, String storageStatus) {
        // Returns rows that match the waybill, the scanType and one exact storageStatus; null when
        // none.
        Cursor cursor = null;
        List<LoadUnloadDbModel> models = null;
        try {
            cursor = YUNDAApplication.database.rawQuery("select * from tmsLoadUnload where ewbNo = ? and scanType = ? and storageStatus = ?", new String[]{ewbNo, scanType, storageStatus});
            if (cursor != null && cursor.getCount() > 0) {
                models = new ArrayList<>();
                while (cursor.moveToNext()) {
                    models.add(packModel(cursor));
                }
            }
        } catch (Exception e) {
            LogUtil.error("[TmsLoadUnload findByPackageNumber()]" + e.getMessage());
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return models;
    }

    /**
     * 根据运单号查询
     */
    public List<LoadUnloadDbModel> findByEwbNo(String ewbNo) {
        // Returns every row of the waybill across all scan types, lists and statuses; null when
        // none.
        Cursor cursor = null;
        List<LoadUnloadDbModel> models = null;
        try {
            cursor = YUNDAApplication.database.rawQuery("select * from tmsLoadUnload where ewbNo = ?", new String[]{ewbNo});
            if (cursor != null && cursor.getCount() > 0) {
                models = new ArrayList<>();
                while (cursor.moveToNext()) {
                    models.add(packModel(cursor));
                }
            }
        } catch (Exception e) {
            LogUtil.error("[TmsLoadUnload findByPackageNumber()]" + e.getMessage());
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return models;
    }

    public List<LoadUnloadDbModel> findByEwbsListNoAndEwbNo(String ewbNo, String ewbsListNo, String scanType) {
        // The ewbsListNo argument is matched against the relevance_ewbsListNo column, so this
        // finds the waybill under the linking number; findByEwbsListNoAndEwbNo1 is the variant
        // that matches the ewbsListNo column itself. It returns an empty list rather than null.
        List<LoadUnloadDbModel> models = new ArrayList<>();
        Cursor cursor = null;
        try {
            cursor = YUNDAApplication.database.rawQuery("select * from tmsLoadUnload where relevance_ewbsListNo = ? and scanType = ? and ewbNo = ?",
                    new String[]{ewbsListNo, scanType, ewbNo});
            if (cursor != null && cursor.getCount() > 0) {
                models = new ArrayList<>();
                while (cursor.moveToNext()) {
                    models.add(packModel(cursor));
                }
            }
        } catch (Exception e) {
            LogUtil.error("[TmsLoadUnload findByEwbsListNoAndEwbNo()]" + e.getMessage());
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return models;
    }

    public List<LoadUnloadDbModel> findByEwbsListNoAndEwbNo1(String ewbNo, String ewbsListNo, String scanType) {
        // Performs the same waybill lookup against the ewbsListNo column and returns an empty
        // list, never null, when nothing matches.
        List<LoadUnloadDbModel> models = new ArrayList<>();
        Cursor cursor = null;
        try {
            cursor = YUNDAApplication.database.rawQuery("select * from tmsLoadUnload where ewbsListNo = ? and scanType = ? and ewbNo = ?",
                    new String[]{ewbsListNo, scanType, ewbNo});
            if (cursor != null && cursor.getCount() > 0) {
                models = new ArrayList<>();
                while (cursor.moveToNext()) {
                    models.add(packModel(cursor));
                }
            }
        } catch (Exception e) {
            LogUtil.error("[TmsLoadUnload findByEwbsListNoAndEwbNo()]" + e.getMessage());
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return models;
    }

    public List<LoadUnloadDbModel> findInTaskByEwbsListNoAndEwbNo(String ewbNo, String ewbsListNo, String scanType) {
        // Matches the same three columns as findByEwbsListNoAndEwbNo1, with the arguments bound in
        // a different order, and likewise returns an empty list when nothing matches.
        List<LoadUnloadDbModel> models = new ArrayList<>();
        Cursor cursor = null;
        try {
            cursor = YUNDAApplication.database.rawQuery("select * from tmsLoadUnload where ewbNo = ? and ewbsListNo = ? and scanType = ? ", new String[]{ewbNo, ewbsListNo, scanType});
            if (cursor != null && cursor.getCount() > 0) {
                models = new ArrayList<>();
                while (cursor.moveToNext()) {
                    models.add(packModel(cursor));
                }
            }
        } catch (Exception e) {
            LogUtil.error("[TmsLoadUnload findInTaskByEwbsListNoAndEwbNo()]" + e.getMessage());
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return models;
    }


    /**
     * Returns the rows of one packageNum whose storageStatus is "0", "3" or "6", in any scanType;
     * null when none.
     */
    public List<LoadUnloadDbModel> findByPackageNumber(String packageNumber) {
        Cursor cursor = null;
        List<LoadUnloadDbModel> models = null;
        try {
            cursor = YUNDAApplication.database.rawQuery("select * from tmsLoadUnload where packageNum = ? and (storageStatus = ? or storageStatus = ? or storageStatus = ?)",
                    new String[]{packageNumber, "0", "3", "6"});
            if (cursor != null && cursor.getCount() > 0) {
                models = new ArrayList<>();
                while (cursor.moveToNext()) {
                    models.add(packModel(cursor));
                }
            }
        } catch (Exception e) {
            LogUtil.error("[TmsLoadUnload findByPackageNumber()]" + e.getMessage());
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return models;
    }

    /**
     * 根据背单号查询数据，状态为0或者3的
     *
     * @param tallyCollect
     * @return
     */
    public List<LoadUnloadDbModel> findByTallyNumber(String tallyCollect) {
        // Returns the rows whose tallycollect equals the argument and whose storageStatus is "0"
        // or "3", in any scanType or list; null when none.
        Cursor cursor = null;
        List<LoadUnloadDbModel> models = null;
        try {
            cursor = YUNDAApplication.database.rawQuery("select * from tmsLoadUnload where tallycollect = ? and (storageStatus = ? or storageStatus = ?)",
                    new String[]{tallyCollect, "0", "3"});
            if (cursor != null && cursor.getCount() > 0) {
                models = new ArrayList<>();
                while (cursor.moveToNext()) {
                    models.add(packModel(cursor));
                }
            }
        } catch (Exception e) {
            LogUtil.error("[TmsLoadUnload findTallyNumber()]" + e.getMessage());
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return models;
    }


    public List<LoadUnloadDbModel> findByEwbsListNoAndScanType(String ewbsListNo, String scanType, String storageStatus) {
        // Returns the rows of one list and scanType with one exact storageStatus. The arguments
        // bind in the order status, list number, scan type, which is the order of the placeholders
        // in the WHERE clause. Null when none match.
        List<LoadUnloadDbModel> models = null;
        Cursor cursor = null;
        try {
            cursor = YUNDAApplication.database.rawQuery("select * from tmsLoadUnload where storageStatus = ? and ewbsListNo = ? and scanType = ?", new String[]{storageStatus, ewbsListNo, scanType});
            if (cursor != null && cursor.getCount() > 0) {
                models = new ArrayList<>();
                while (cursor.moveToNext()) {
                    models.add(packModel(cursor));
                }
            }
        } catch (Exception e) {
            LogUtil.error("[TmsLoadUnload findByEwbsListNoAndScanType()]" + e.getMessage());
            // A failure after part of the list was filled discards the partial list, so the caller
            // gets null instead of an incomplete result.
            models = null;
        } finally {
            // Closing has its own try, so an error while closing is logged and also forces a null
            // result rather than escaping from finally.
            try {
                if (cursor != null) {
                    cursor.close();
                }
            } catch (Exception e) {
                LogUtil.error("[TmsLoadUnload findByEwbsListNoAndScanType()]" + e.getMessage());
                models = null;
            }
        }

        return models;
    }

    /**
     * Only element 0 of allEwbsListNos is used, as relevance_ewbsListNo. An empty or null list
     * throws inside the try, and the method returns null.
     */
    public List<LoadUnloadDbModel> findByBillEwbsListNoAndScanType(String hewbNo, ArrayList<String> allEwbsListNos, String scanType) {
        // Follows the same pattern as the single-list findByEwbsListNoAndScanType: null when
        // nothing matches, null after any error, and a separately guarded close.
        List<LoadUnloadDbModel> models = null;
        Cursor cursor = null;
        try {
            cursor = YUNDAApplication.database.rawQuery("select * from tmsLoadUnload where hewbNo = ? and scanType = ? and relevance_ewbsListNo = ?",
                    new String[]{hewbNo, scanType, allEwbsListNos.get(0)});
            if (cursor != null && cursor.getCount() > 0) {
                models = new ArrayList<>();
                while (cursor.moveToNext()) {
                    models.add(packModel(cursor));
                }
            }
        } catch (Exception e) {
            LogUtil.error("[TmsLoadUnload findByEwbsListNoAndScanType()]" + e.getMessage());
            models = null;
        } finally {
            try {
                if (cursor != null) {
                    cursor.close();
                }
            } catch (Exception e) {
                LogUtil.error("[TmsLoadUnload findByEwbsListNoAndScanType()]" + e.getMessage());
                models = null;
            }
        }

        return models;
    }

    /**
     * Joins the single-list overload over each list number. A null or empty input returns null. A
     * non-empty input always returns a list, which is empty when no number matched, and a list
     * number whose query fails is simply left out.
     */
    public List<LoadUnloadDbModel> findByEwbsListNoAndScanType(ArrayList<String> ewbsListNos, String scanType, String storageStatus) {
        try {
            List<LoadUnloadDbModel> models = new ArrayList<>();
            if (ewbsListNos != null && ewbsListNos.size() > 0) {
                for (int i = 0; i < ewbsListNos.size(); i++) {
                    List<LoadUnloadDbModel> list = findByEwbsListNoAndScanType(ewbsListNos.get(i), scanType, storageStatus);
                    if (list != null && list.size() > 0) {
                        models.addAll(list);
                    }
                }
                return models;
            }
        } catch (Exception e) {
            LogUtil.error("[TmsLoadUnload findByEwbsListNoAndScanType()]" + e.getMessage());
        }
        return null;
    }

    /**
     * 用于装车或者卸车，根据HewbNo和scanType类型查询该数据是否在DB中扫描过
     */
    public LoadUnloadDbModel findIsScanByHewbNoAndEwbsListNoAndScanType(String hewbNo, String ewbsListNo, String scanType) {
        // Returns only the first row the query yields for the hewbNo, list number and scanType, or
        // null. Any further matching rows are ignored.
        Cursor cursor = null;
        LoadUnloadDbModel model = null;
        try {
            cursor = YUNDAApplication.database.rawQuery("select * from tmsLoadUnload where hewbNo = ? and ewbsListNo = ? and scanType = ?", new String[]{hewbNo, ewbsListNo, scanType});
            if (cursor != null && cursor.getCount() > 0 && cursor.moveToFirst()) {
                model = packModel(cursor);
            }
        } catch (Exception e) {
            LogUtil.error("[TmsLoadUnload findIsScanByHewbNoAndEwbsListNoAndScanType()]" + e.getMessage());
        } finally {
            try {
                if (cursor != null) {
                    cursor.close();
                }
            } catch (Exception e) {
                LogUtil.error("[TmsLoadUnload findIsScanByHewbNoAndEwbsListNoAndScanType()]" + e.getMessage());
                // An error while closing throws away a model that was already read, so the caller
                // sees null.
                model = null;
            }
        }

        return model;
    }
    /**
     * The query matches hewbNo and scanType only, with no collect or list number in the filter,
     * and returns the first matching row from any list, or null.
     */
    public LoadUnloadDbModel findIsScanByHewbNoAndCollectNoAndScanType(String hewbNo, String scantype) {
        Cursor cursor = null;
        LoadUnloadDbModel model = null;
        try {
            cursor = YUNDAApplication.database.rawQuery("select * from tmsLoadUnload where hewbNo = ?and scanType = ?", new String[]{hewbNo, scantype});
            if (cursor != null && cursor.getCount() > 0 && cursor.moveToFirst()) {
                model = packModel(cursor);
            }
        } catch (Exception e) {
            LogUtil.error("[TmsLoadUnload findIsScanByHewbNoAndEwbsListNoAndScanType()]" + e.getMessage());
        } finally {
            try {
                if (cursor != null) {
                    cursor.close();
                }
            } catch (Exception e) {
                LogUtil.error("[TmsLoadUnload findIsScanByHewbNoAndEwbsListNoAndScanType()]" + e.getMessage());
                model = null;
            }
        }

        return model;
    }
    /**
     * 下货后更新记录
     *
     * @param hewbNo
     * @param ewbsListNo
     * @param scanType
     * @param outStockPiece
     * @return
     */
    public synchronized boolean updateOffUnloadData(String hewbNo, String ewbsListNo, String scanType, String outStockPiece, String remark4) {
        // Writes outStockPiece and remark4 on every row of the hewbNo in the list and scanType. It
        // returns true when the statement ran even if no row matched, and false only when execSQL
        // threw. isStore later tests remark4 for "1" on scanType "22" rows.
        try {
            YUNDAApplication.database.execSQL("update tmsLoadUnload set outStockPiece = ?, remark4 = ? where hewbNo = ? and ewbsListNo = ? and scanType = ?", new String[]{outStockPiece, remark4, hewbNo, ewbsListNo, scanType});
        } catch (Exception e) {
            LogUtil.error("[TmsLoadUnload updateRemake4()]" + e.getMessage());
            return false;
        }
        return true;
    }

    /**
     * Sets platform on every row of the list under the scanType; true means the statement ran, not
     * that rows changed.
     */
    public synchronized boolean updatePlatform(String ewbsListNo, String scanType, String platform) {
        try {
            YUNDAApplication.database.execSQL("update tmsLoadUnload set platform = ? where ewbsListNo = ? and scanType = ?", new String[]{platform, ewbsListNo, scanType});
        } catch (Exception e) {
            LogUtil.error("[TmsLoadUnload updatePlatform()]" + e.getMessage());
            return false;
        }
        return true;
    }

    /**
     * Applies updatePlatform to each list number in order and stops after the first failure. With
     * three numbers where the second fails, the third is never updated and false is returned.
     * Earlier updates are not undone, because no transaction is used. A null or empty list returns
     * false.
     */
    public synchronized boolean updatePlatforms(List<String> ewbsListNos, String scanType, String platform) {
        try {
            if (ewbsListNos == null || ewbsListNos.size() == 0) {
                return false;
            }
            boolean blean = true;
            for (int i = 0; i < ewbsListNos.size(); i++) {
                if (!blean) {
                    return blean;
                }
                blean = updatePlatform(ewbsListNos.get(i), scanType, platform);
            }
            return blean;
        } catch (Exception e) {
            LogUtil.error("[TmsLoadUnload updatePlatforms()]" + e.getMessage());
        }
        return false;
    }

    /**
     * 用于装车或者卸车，根据HewbNo和scanType类型查询该数据是否在DB中扫描过
     */
    public LoadUnloadDbModel findIsScanByHewbNoAndEwbsListNoAndScanType(String hewbNo, ArrayList<String> allEwbsListNos, String scanType) {
        // Uses only element 0 of the list, as relevance_ewbsListNo, and returns the first matching
        // row or null. A null or empty list throws inside the try, is logged, and yields null.
        Cursor cursor = null;
        LoadUnloadDbModel model = null;
        try {
            cursor = YUNDAApplication.database.rawQuery("select * from tmsLoadUnload where hewbNo = ? and scanType = ? and relevance_ewbsListNo = ?",
                    new String[]{hewbNo, scanType, allEwbsListNos.get(0)});
            if (cursor != null && cursor.getCount() > 0 && cursor.moveToFirst()) {
                model = packModel(cursor);
            }
        } catch (Exception e) {
            LogUtil.error("[TmsLoadUnload findIsScanByHewbNoAndEwbsListNoAndScanType()]" + e.getMessage());
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return model;
    }

    //根据hewbNo，EwbsListNo和操作类型和计划单号查询数据
    public LoadUnloadDbModel findIsScanByHewbNoAndEwbsListNoAndNoPaper(String hewbNo, ArrayList<String> allEwbsListNos, String scanType) {
        // Runs the same query as the list overload of findIsScanByHewbNoAndEwbsListNoAndScanType,
        // so both return the same first row for the same arguments.
        Cursor cursor = null;
        LoadUnloadDbModel model = null;
        try {
            cursor = YUNDAApplication.database.rawQuery("select * from tmsLoadUnload where hewbNo = ? and scanType = ? and relevance_ewbsListNo = ? ",
                    new String[]{hewbNo, scanType, allEwbsListNos.get(0)});
            if (cursor != null && cursor.getCount() > 0 && cursor.moveToFirst()) {
                model = packModel(cursor);
            }
        } catch (Exception e) {
            LogUtil.error("[TmsLoadUnload findIsScanByHewbNoAndEwbsListNoAndScanType()]" + e.getMessage());
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return model;
    }

    /**
     * Binds element 0 of the list to both relevance_ewbsListNo and ewbsListNo, so it finds only
     * rows whose list number equals their linking number. It returns the first such row, or null.
     */
    public LoadUnloadDbModel findIsScanByHewbNoAndEwbsListNoAndScanType1(String hewbNo, ArrayList<String> allEwbsListNos, String scanType) {
        Cursor cursor = null;
        LoadUnloadDbModel model = null;
        try {
            cursor = YUNDAApplication.database.rawQuery("select * from tmsLoadUnload where hewbNo = ? and scanType = ? and relevance_ewbsListNo = ? and ewbsListNo = ?",
                    new String[]{hewbNo, scanType, allEwbsListNos.get(0),allEwbsListNos.get(0)});
            if (cursor != null && cursor.getCount() > 0 && cursor.moveToFirst()) {
                model = packModel(cursor);
            }
        } catch (Exception e) {
            LogUtil.error("[TmsLoadUnload findIsScanByHewbNoAndEwbsListNoAndScanType1()]" + e.getMessage());
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return model;
    }

    /**
     * 通过ewbsListNo和hewbNo查询数据
     *
     * @param ewbsListNo
     * @return
     */
    public List<LoadUnloadDbModel> findByhewbNo(String ewbsListNo, String hewbNo, String scanType) {
        // Returns the rows of one list, hewbNo and scanType; null when none.
        Cursor cursor = null;
        List<LoadUnloadDbModel> models = null;
        try {
            cursor = YUNDAApplication.database.rawQuery("select * from tmsLoadUnload where ewbsListNo = ? and hewbNo = ? and scanType = ?", new String[]{ewbsListNo, hewbNo, scanType});
            if (cursor != null && cursor.getCount() > 0) {
                models = new ArrayList<>();
                while (cursor.moveToNext()) {
                    models.add(packModel(cursor));
                }
            }
        } catch (Exception e) {
            LogUtil.error("[TmsLoadUnload findByhewbNo()]" + e.getMessage());
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return models;
    }


    /**
     * 通过运单号（HewbNo）和扫描类型查询数据
     *
     * @param hewbNo
     * @return
     */
    public List<LoadUnloadDbModel> findByhewbNo(String hewbNo, String scanType) {
        // Returns the rows of a hewbNo under one scanType across all lists; null when none.
        Cursor cursor = null;
        List<LoadUnloadDbModel> models = null;
        try {
            cursor = YUNDAApplication.database.rawQuery("select * from tmsLoadUnload where hewbNo = ? and scanType = ?", new String[]{hewbNo, scanType});
            if (cursor != null && cursor.getCount() > 0) {
                models = new ArrayList<>();
                while (cursor.moveToNext()) {
                    models.add(packModel(cursor));
                }
            }
        } catch (Exception e) {
            LogUtil.error("[TmsLoadUnload findByhewbNo()]" + e.getMessage());
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return models;
    }

    /**
     * 通过运单号（HewbNo）和状态查询数据
     *
     * @param hewbNo
     * @return
     */
    public List<LoadUnloadDbModel> findByhewbNoAndStorageStatus(String hewbNo, String scanType) {
        // Keeps rows whose storageStatus is anything other than "0" or "1". Rows with a null
        // storageStatus are left out too, because not in over a null value yields null rather than
        // true.
        Cursor cursor = null;
        List<LoadUnloadDbModel> models = null;
        try {
            cursor = YUNDAApplication.database.rawQuery("select * from tmsLoadUnload where hewbNo = ? and scanType = ? and storageStatus not in (?,?)", new String[]{hewbNo, scanType,"0","1"});
            if (cursor != null && cursor.getCount() > 0) {
                models = new ArrayList<>();
                while (cursor.moveToNext()) {
                    models.add(packModel(cursor));
                }
            }
        } catch (Exception e) {
            LogUtil.error("[TmsLoadUnload findByhewbNoAndStorageStatus()]" + e.getMessage());
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return models;
    }

    /**
     * 通过运单号（HewbNo）和状态查询数据
     *
     * @param hewbNo
     * @return
     */
    public List<LoadUnloadDbModel> findByhewbNoAndStorageStatus(String hewbNo, String scanType, String relevance_ewbsListNo) {
        // Applies the same exclusion of statuses "0" and "1", narrowed to one
        // relevance_ewbsListNo.
        Cursor cursor = null;
        List<LoadUnloadDbModel> models = null;
        try {
            cursor = YUNDAApplication.database.rawQuery("select * from tmsLoadUnload where hewbNo = ? and scanType = ? and storageStatus not in (?,?) and relevance_ewbsListNo = ?", new String[]{hewbNo, scanType,"0","1", relevance_ewbsListNo});
            if (cursor != null && cursor.getCount() > 0) {
                models = new ArrayList<>();
                while (cursor.moveToNext()) {
                    models.add(packModel(cursor));
                }
            }
        } catch (Exception e) {
            LogUtil.error("[TmsLoadUnload findByhewbNoAndStorageStatus()]" + e.getMessage());
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return models;
    }

    /**
     * 通过运单号（HewbNo）查询数据
     *
     * @param hewbNo
     * @return
     */
    public List<LoadUnloadDbModel> findByhewbNo(String hewbNo) {
        // Returns every row of the hewbNo in any scanType, status or list; null when none.
        Cursor cursor = null;
        List<LoadUnloadDbModel> models = null;
        try {
            cursor = YUNDAApplication.database.rawQuery("select * from tmsLoadUnload where hewbNo = ?", new String[]{hewbNo});
            if (cursor != null && cursor.getCount() > 0) {
                models = new ArrayList<>();
                while (cursor.moveToNext()) {
                    models.add(packModel(cursor));
                }
            }
        } catch (Exception e) {
            LogUtil.error("[TmsLoadUnload findByhewbNo()]" + e.getMessage());
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return models;
    }

    /**
     * 通过运单号（HewbNo）和状态查询数据
     *
     * @param hewbNo
     * @return
     */
    public List<LoadUnloadDbModel> findByhewbNoandStatus(String hewbNo, String status) {
        // Returns rows that match the hewbNo and one exact storageStatus across all scan types;
        // null when none.
        Cursor cursor = null;
        List<LoadUnloadDbModel> models = null;
        try {
            cursor = YUNDAApplication.database.rawQuery("select * from tmsLoadUnload where hewbNo = ? and storageStatus = ?",
                    new String[]{hewbNo, status});
            if (cursor != null && cursor.getCount() > 0) {
                models = new ArrayList<>();
                while (cursor.moveToNext()) {
                    models.add(packModel(cursor));
                }
            }
        } catch (Exception e) {
            LogUtil.error("[TmsLoadUnload findByhewbNo()]" + e.getMessage());
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return models;
    }

    /**
     * 通过运单号（HewbNo）和状态查询数据
     *
     * @param hewbNo
     * @return
     */
    public List<LoadUnloadDbModel> findByhewbNoAndStatusAndScanType(String hewbNo, String status, String scanType) {
        // Returns rows that match the hewbNo, one exact status and the scanType; the arguments
        // bind in that same order. Null when none.
        Cursor cursor = null;
        List<LoadUnloadDbModel> models = null;
        try {
            cursor = YUNDAApplication.database.rawQuery("select * from tmsLoadUnload where hewbNo = ? and storageStatus = ? and scanType = ?",
                    new String[]{hewbNo, status, scanType});
            if (cursor != null && cursor.getCount() > 0) {
                models = new ArrayList<>();
                while (cursor.moveToNext()) {
                    models.add(packModel(cursor));
                }
            }
        } catch (Exception e) {
            LogUtil.error("[TmsLoadUnload findByhewbNoAndStatusAndScanType()]" + e.getMessage());
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return models;
    }

    /**
     * 通过ewbNo、ewbsListNo和scanType查询数据
     *
     *
     * @return
     */
    public List<LoadUnloadDbModel> findByEwbNoAndEwbsListNoStatusAndScanType(String ewbNo, String ewbsListNo,String scanType) {
        // Uses the same filter as findInTaskByEwbsListNoAndEwbNo and findByEwbsListNoAndEwbNo1 and
        // returns an empty list rather than null when nothing matches.
        List<LoadUnloadDbModel> models = new ArrayList<>();
        Cursor cursor = null;
        try {
            cursor = YUNDAApplication.database.rawQuery("select * from tmsLoadUnload where ewbNo = ? and ewbsListNo = ? and scanType = ?", new String[]{ewbNo, ewbsListNo, scanType});
            if (cursor != null && cursor.getCount() > 0) {
                models = new ArrayList<>();
                while (cursor.moveToNext()) {
                    LoadUnloadDbModel model = packModel(cursor);
                    models.add(model);
                }
            }
        } catch (Exception e) {
            LogUtil.error("[TmsLoadUnload findByhewbNo()]" + e.getMessage());
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }

        return models;
    }

    /**
     * 判断该单号是否存在数据库中
     */
    public boolean queryTips(String ewbNo) {
        // Returns true when at least one row has scanType "22", the given waybill and remark1 "1".
        // The return inside the try still runs the finally block, so the cursor is closed before
        // the caller gets true. A failing query reads as false.
        Cursor cursor = null;
        try {
            cursor = YUNDAApplication.database.rawQuery("select * from tmsLoadUnload where scanType = ? and ewbNo = ?  and remark1 = ?", new String[]{"22", ewbNo,"1"});
            if (cursor != null && cursor.getCount() > 0) {
                return  true;
            }
        } catch (Exception e) {
            LogUtil.error("[TmsLoadUnload queryTips()]" + e.getMessage());
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return false;
    }



    /**
     * 根据运单号更新此运单对应的单子是否已经上传
     *
     * @param hewbNo
     * @return
     */
    public boolean updateStorageStatus(String hewbNo, String storageStatus, String scanType) {
        // Sets storageStatus on every row of the hewbNo under the scanType, across all lists.
        // updateStorageStatus1 runs the identical statement, and updateStorageStatus2 is the form
        // limited to one list.
        try {
            YUNDAApplication.database.execSQL("update tmsLoadUnload set storageStatus = ? where hewbNo = ? and scanType = ?", new String[]{storageStatus, hewbNo, scanType});
        } catch (Exception e) {
            LogUtil.error("[TmsLoadUnload updateStorageStatus()]" + e.getMessage());
            return false;
        }
        return true;
    }

    /**
     * Runs the same statement as the three-argument updateStorageStatus; only the log tag differs.
     */
    public boolean updateStorageStatus1(String hewbNo, String storageStatus, String scanType) {
        try {
            YUNDAApplication.database.execSQL("update tmsLoadUnload set storageStatus = ? where hewbNo = ? and scanType = ?", new String[]{storageStatus, hewbNo, scanType});
        } catch (Exception e) {
            LogUtil.error("[TmsLoadUnload updateStorageStatus1()]" + e.getMessage());
            return false;
        }
        return true;
    }

    /**
     * Adds ewbsListNo to the filter, so rows of the same hewbNo in other lists keep their status.
     */
    public boolean updateStorageStatus2(String hewbNo, String storageStatus, String scanType, String ewbsListNo) {
        try {
            YUNDAApplication.database.execSQL("update tmsLoadUnload set storageStatus = ? where hewbNo = ? and scanType = ? and ewbsListNo = ?", new String[]{storageStatus, hewbNo, scanType, ewbsListNo});
        } catch (Exception e) {
            LogUtil.error("[TmsLoadUnload updateStorageStatus1()]" + e.getMessage());
            return false;
        }
        return true;
    }

    /**
     * Sets storageStatus to "6" and stores the caller's countUnload and scanTime.
     * findAllNotUploadHewbNo1, findByPackageNumber, the weight and volume summaries and the
     * relevance count all include status "6" rows, so they pick this row up after the call.
     */
    public boolean updateRepeatLoad(String hewbNo, String scanTime, String ewbsListNo, String scanType, String countUnload){
        try {
            YUNDAApplication.database.execSQL("update tmsLoadUnload set storageStatus = ?,countUnLoad = ?,scanTime =? where hewbNo = ? and scanType = ? and ewbsListNo =?", new String[]{"6", countUnload,scanTime,hewbNo, scanType,ewbsListNo});
        } catch (Exception e) {
            LogUtil.error("[TmsLoadUnload updateRepeatLoad()]" + e.getMessage());
            return false;
        }
        return true;
    }

    /**
     * Updates countUnLoad and scanTime but leaves storageStatus as it is, unlike updateRepeatLoad.
     */
    public boolean updateRepeatLoad1(String hewbNo, String scanTime, String ewbsListNo, String scanType, String countUnload){
        try {
            YUNDAApplication.database.execSQL("update tmsLoadUnload set countUnLoad = ?,scanTime =? where hewbNo = ? and scanType = ? and ewbsListNo =?", new String[]{countUnload,scanTime,hewbNo, scanType,ewbsListNo});
        } catch (Exception e) {
            LogUtil.error("[TmsLoadUnload updateRepeatLoad()]" + e.getMessage());
            return false;
        }
        return true;
    }

    /**
     * Does what the five-argument updateRepeatLoad does and also replaces packageNum.
     */
    public boolean updateRepeatLoad(String hewbNo, String scanTime, String ewbsListNo, String scanType, String countUnload, String packageNum) {
        try {
            YUNDAApplication.database.execSQL("update tmsLoadUnload set storageStatus = ?,countUnLoad = ?,scanTime =? , packageNum = ? where hewbNo = ? and scanType = ? and ewbsListNo =?", new String[]{"6", countUnload, scanTime, packageNum, hewbNo, scanType, ewbsListNo});
        } catch (Exception e) {
            LogUtil.error("[TmsLoadUnload updateRepeatLoad()]" + e.getMessage());
            return false;
        }
        return true;
    }
    /**
     * 根据背单号更新tally字段
     *
     * @param tallyCollect
     * @param hewbNo
     * @return
     */
    public boolean updateTallyStatus(String hewbNo, String tallyCollect, String scanType) {
        // Writes tallycollect for the hewbNo under the scanType across all lists;
        // findByTallyNumber and deleteByTallyHewbNo later select rows by this column.
        try {
            YUNDAApplication.database.execSQL("update tmsLoadUnload set tallycollect = ? where hewbNo = ? and scanType = ? ", new String[]{tallyCollect, hewbNo, scanType});
        } catch (Exception e) {
            LogUtil.error("[TmsLoadUnload updateTallyStatus()]" + e.getMessage());
            return false;
        }
        return true;
    }
    /**
     * 根据ewbsListNo更新scanType字段
     *
     * @param newScanType
     * @param oldScanType
     * @return
     */
    public boolean updateScanType(String ewbsListNo, String oldScanType, String newScanType) {
        // Moves the rows of one list from oldScanType to newScanType, so later queries with the
        // old scanType no longer see them. If the list already has rows under newScanType, both
        // sets end up together under it.
        try {
            YUNDAApplication.database.execSQL("update tmsLoadUnload set scanType = ? where ewbsListNo = ? and scanType = ? ", new String[]{newScanType, ewbsListNo, oldScanType});
        } catch (Exception e) {
            LogUtil.error("[TmsLoadUnload updateScanType()]" + e.getMessage());
            return false;
        }
        return true;
    }

    // 根据运单号更新packageNum 和storageStatus
    public boolean updateStorageStatus(String hewbNo, String storageStatus, String collectNo, String scanType) {
        // Changes storageStatus and packageNum together for the hewbNo under the scanType in every
        // list. Afterwards findScanDataByCollectNo and findByPackageNumber can find the row by its
        // collectNo.
        try {
            YUNDAApplication.database.execSQL("update tmsLoadUnload set storageStatus = ?, packageNum = ? where hewbNo = ? and scanType = ?", new String[]{storageStatus, collectNo, hewbNo, scanType});
        } catch (Exception e) {
            LogUtil.error("[TmsLoadUnload updateStorageStatus()]" + e.getMessage());
            return false;
        }
        return true;
    }

    /**
     * Copies the next-site fields, carNo and ewbsListNo from the model onto every row that shares
     * its scanType and hewbNo. Because ewbsListNo is one of the written columns, rows of that
     * hewbNo from several lists all end up under the model's list number. A null model throws
     * inside the try and returns false.
     */
    public boolean update(LoadUnloadDbModel model) {
        try {
            YUNDAApplication.database.execSQL("update tmsLoadUnload set nextSiteCode = ?, nextSiteName = ?, carNo = ?, ewbsListNo = ? where scanType = ? and hewbNo = ?",
                    new String[]{model.getNextSiteCode(), model.getNextSiteName(), model.getCarNo(), model.getEwbsListNo(), model.getScanType(), model.getHewbNo()});
        } catch (Exception e) {
            LogUtil.error("[TmsLoadUnload updateStorageStatus()]" + e.getMessage());
            return false;
        }
        return true;
    }


    //根据运单号更新packageNum, storageStatus和更新扫描时间
    public synchronized boolean updateStorageStatusAndPackageNum(String ewbsListNo, String hewbNo, String storageStatus, String collectNo, int size,
                                                                 String scanType, String relevance_ewbsListNo, String encryption, String platform, String tally) {
        // Stamps scanTime with DateUtil's current formatted time instead of a caller value and
        // stores size as packageCount text, so 3 becomes "3". Only rows of that hewbNo, scanType
        // and ewbsListNo change.
        try {
            YUNDAApplication.database.execSQL("update tmsLoadUnload set storageStatus = ?, packageNum = ?, packageCount = ?, relevance_ewbsListNo = ?, scanTime = ?, encryption = ?, platform = ?," +
                            "tallycollect=? where hewbNo = ? and scanType = ? and ewbsListNo = ?",
                    new String[]{storageStatus, collectNo, String.valueOf(size), relevance_ewbsListNo, DateUtil.getFormatNowTime(), encryption, platform, tally, hewbNo, scanType, ewbsListNo});
        } catch (Exception e) {
            LogUtil.error("[TmsLoadUnload updateStorageStatus()]" + e.getMessage());
            return false;
        }
        return true;
    }

    //根据运单号更新remark1
    public synchronized boolean updateStorageStatus6(String ewbsListNo, String hewbNo, String scanType) {
        // Sets storageStatus to "0" and remark1 to "1". Both findAllNotUploadHewbNo overloads that
        // read rows drop those with remark1 "1", and queryTips looks for that marker on scanType
        // "22" rows.
        try {
            YUNDAApplication.database.execSQL("update tmsLoadUnload set storageStatus = ?, remark1 =?" +
                            "where hewbNo = ? and scanType = ? and ewbsListNo = ?",
                    new String[]{"0","1", hewbNo, scanType, ewbsListNo});
        } catch (Exception e) {
            LogUtil.error("[TmsLoadUnload updateStorageStatus()]" + e.getMessage());
            return false;
        }
        return true;
    }

    //根据运单号更新remark1
    public synchronized boolean updateStorageStatus7(String ewbsListNo, String hewbNo, String scanType) {
        // Writes the same remark1 marker as updateStorageStatus6 but with storageStatus "-1", a
        // status included by the one-argument findByScanTypeAndStatus and by
        // findPauseByEwbsListNo.
        try {
            YUNDAApplication.database.execSQL("update tmsLoadUnload set storageStatus = ?, remark1 =?" +
                            "where hewbNo = ? and scanType = ? and ewbsListNo = ?",
                    new String[]{"-1","1", hewbNo, scanType, ewbsListNo});
        } catch (Exception e) {
            LogUtil.error("[TmsLoadUnload updateStorageStatus()]" + e.getMessage());
            return false;
        }
        return true;
    }

    //根据运单号更新称重状，remark1
    public boolean updateRemarkByHewbs2(String ewbsListNo, String hewbNo, String scanType) {
        // Sets both remark1 and storageStatus to "1"; the arguments bind in the WHERE order list
        // number, hewbNo, scan type.
        try {
            YUNDAApplication.database.execSQL("update tmsLoadUnload set remark1 = ?, storageStatus = ? where ewbsListNo = ? and hewbNo = ? and scanType = ?", new String[]{"1","1", ewbsListNo, hewbNo, scanType});
        } catch (Exception e) {
            LogUtil.error("[TmsLoadUnload updateStorageStatus()]" + e.getMessage());
            return false;
        }
        return true;
    }


    //根据运单号更新和更新扫描时间
    public synchronized boolean updateScanTime(String hewbNo, String storageStatus, String ewbsListNo, String scanType,
                                               String encryption, String platform) {
        // Replaces scanTime with DateUtil's current formatted time and writes the caller's
        // storageStatus, encryption and platform for one hewbNo, scanType and list.
        // queryEncryption reads the encryption value back.
        try {
            YUNDAApplication.database.execSQL("update tmsLoadUnload set scanTime = ?, storageStatus = ?, encryption=?, platform = ? where hewbNo = ? and scanType = ? and ewbsListNo = ?",
                    new String[]{DateUtil.getFormatNowTime(), storageStatus, encryption, platform, hewbNo, scanType, ewbsListNo});
        } catch (Exception e) {
            LogUtil.error("[TmsLoadUnload updateIsScan()]" + e.getMessage());
            return false;
        }
        return true;
    }

    //根据运单号更新storageStatus，scanTime和inputType
    public synchronized boolean updateStatusAndScanTime(String hewbNo, String ewbsListNo, String scanType, String storageStatus, String inputType, String scanTime) {
        // Unlike updateScanTime, the scanTime comes from the caller, so a time captured at the
        // moment of scanning is kept.
        try {
            YUNDAApplication.database.execSQL("update tmsLoadUnload set scanTime = ?, storageStatus = ?, inputType=? where hewbNo = ? and scanType = ? and ewbsListNo = ?",
                    new String[]{scanTime, storageStatus, inputType, hewbNo, scanType, ewbsListNo});
        } catch (Exception e) {
            LogUtil.error("[TmsLoadUnload updateStatusAndScanTime()]" + e.getMessage());
            return false;
        }
        return true;
    }

    //根据运单号更新storageStatus，scanTime和inputType
    public synchronized boolean updateStatusAndScanTime(String hewbNo, List<String> allEwbsListNos, String scanType, String storageStatus, String inputType, String scanTime) {
        // Writes only the rows whose relevance_ewbsListNo is element 0 of the list; the other
        // elements are not read. A null or empty list throws inside the try and returns false.
        try {
            YUNDAApplication.database.execSQL("update tmsLoadUnload set scanTime = ?, storageStatus = ?, inputType=? where hewbNo = ? and scanType = ? and relevance_ewbsListNo = ?",
                    new String[]{scanTime, storageStatus, inputType, hewbNo, scanType, allEwbsListNos.get(0)});
        } catch (Exception e) {
            LogUtil.error("[TmsLoadUnload updateStatusAndScanTime()]" + e.getMessage());
            return false;
        }
        return true;
    }

    /**
     * Builds a model from the cursor's current row, looking up each column by name. It therefore
     * needs a cursor positioned on a row of a select * over tmsLoadUnload. With fewer columns
     * selected, getColumnIndex returns -1, the read throws, and the calling method logs the error.
     * printTagFlag is the only value read with getInt; all other columns come back as strings.
     */
    protected LoadUnloadDbModel packModel(Cursor cursor) throws Exception {
        LoadUnloadDbModel dbModel = new LoadUnloadDbModel();
        dbModel.setEwbNo(cursor.getString(cursor.getColumnIndex("ewbNo")));
        dbModel.setHewbNo(cursor.getString(cursor.getColumnIndex("hewbNo")));
        dbModel.setStorageStatus(cursor.getString(cursor.getColumnIndex("storageStatus")));
        dbModel.setScanTime(cursor.getString(cursor.getColumnIndex("scanTime")));
        dbModel.setEwbsListNo(cursor.getString(cursor.getColumnIndex("ewbsListNo")));
        dbModel.setSiteName(cursor.getString(cursor.getColumnIndex("siteName")));
        dbModel.setCarNo(cursor.getString(cursor.getColumnIndex("carNo")));
        dbModel.setMainWeight(cursor.getString(cursor.getColumnIndex("mainWeight")));
        dbModel.setMainVol(cursor.getString(cursor.getColumnIndex("mainVol")));
        dbModel.setWeight(cursor.getString(cursor.getColumnIndex("weight")));
        dbModel.setVol(cursor.getString(cursor.getColumnIndex("vol")));
        dbModel.setPiece(cursor.getString(cursor.getColumnIndex("piece")));
        dbModel.setServiceType(cursor.getString(cursor.getColumnIndex("serviceType")));
        dbModel.setOutStockPiece(cursor.getString(cursor.getColumnIndex("outStockPiece")));
        dbModel.setInputType(cursor.getString(cursor.getColumnIndex("inputType")));
        dbModel.setSiteCode(cursor.getString(cursor.getColumnIndex("siteCode")));
        dbModel.setCreatedBy(cursor.getString(cursor.getColumnIndex("createdBy")));
        dbModel.setPackageNum(cursor.getString(cursor.getColumnIndex("packageNum")));
        dbModel.setPackageCount(cursor.getString(cursor.getColumnIndex("packageCount")));
        dbModel.setScanType(cursor.getString(cursor.getColumnIndex("scanType")));
        dbModel.setScanSourceId(cursor.getString(cursor.getColumnIndex("scanSourceId")));
        dbModel.setEwbDate(cursor.getString(cursor.getColumnIndex("ewbDate")));
        dbModel.setNextSiteCode(cursor.getString(cursor.getColumnIndex("nextSiteCode")));
        dbModel.setNextSiteName(cursor.getString(cursor.getColumnIndex("nextSiteName")));
        dbModel.setDispatchSiteCode(cursor.getString(cursor.getColumnIndex("dispatchSiteCode")));
        dbModel.setDispatchSiteName(cursor.getString(cursor.getColumnIndex("dispatchSiteName")));
        dbModel.setDisCenterSiteCode(cursor.getString(cursor.getColumnIndex("disCenterSiteCode")));
        dbModel.setDisCenterSiteName(cursor.getString(cursor.getColumnIndex("disCenterSiteName")));
        dbModel.setSendSiteCode(cursor.getString(cursor.getColumnIndex("sendSiteCode")));
        dbModel.setSendSiteName(cursor.getString(cursor.getColumnIndex("sendSiteName")));
        dbModel.setGroupCode(cursor.getString(cursor.getColumnIndex("groupCode")));
        dbModel.setGroupName(cursor.getString(cursor.getColumnIndex("groupName")));
        dbModel.setRemark1(cursor.getString(cursor.getColumnIndex("remark1")));
        dbModel.setRemark2(cursor.getString(cursor.getColumnIndex("remark2")));
        dbModel.setRemark3(cursor.getString(cursor.getColumnIndex("remark3")));
        dbModel.setRemark4(cursor.getString(cursor.getColumnIndex("remark4")));
        dbModel.setPlatform(cursor.getString(cursor.getColumnIndex("platform")));
        dbModel.setRelevance_ewbsListNo(cursor.getString(cursor.getColumnIndex("relevance_ewbsListNo")));
        dbModel.setEncryption(cursor.getString(cursor.getColumnIndex("encryption")));
        dbModel.setChangeType(cursor.getString(cursor.getColumnIndex("changeType")));
        dbModel.setPrintTagFlag(cursor.getInt(cursor.getColumnIndex("printTagFlag")));
        dbModel.setReceiptIdentification(cursor.getString(cursor.getColumnIndex("receiptIdentification")));
        dbModel.setDB_TIME(cursor.getString(cursor.getColumnIndex("DB_TIME")));
        dbModel.setTaskIsExist(cursor.getString(cursor.getColumnIndex("taskIsExist")));
        dbModel.setIswhole(cursor.getString(cursor.getColumnIndex("iswhole")));
        dbModel.setTallycollect(cursor.getString(cursor.getColumnIndex("tallycollect")));
        dbModel.setNormLoad(cursor.getString(cursor.getColumnIndex("normLoad")));
        dbModel.setFrgtNo(cursor.getString(cursor.getColumnIndex("frgtNo")));
        dbModel.setCarLineName(cursor.getString(cursor.getColumnIndex("carLineName")));
        dbModel.setTralCarNo(cursor.getString(cursor.getColumnIndex("tralCarNo")));
        dbModel.setUDF_13(cursor.getString(cursor.getColumnIndex("UDF_13")));
        dbModel.setIsNoneTask(cursor.getString(cursor.getColumnIndex("isNoneTask")));
        dbModel.setCountUnLoad(cursor.getString(cursor.getColumnIndex("countUnLoad")));
        dbModel.setArvSiteBlStore(cursor.getString(cursor.getColumnIndex("arvSiteBlStore")));
        dbModel.setPackageType(cursor.getString(cursor.getColumnIndex("packageType")));
        return dbModel;
    }

    /**
     * Removes every row of the waybill under the scanType across all lists; true means the
     * statement ran, not that rows were deleted.
     */
    public synchronized boolean deleteByEwbNoAndScanType(String ewbNos, String scanType) {
        try {
            YUNDAApplication.database.execSQL("delete from tmsLoadUnload where ewbNo = ? and scanType = ?",
                    new String[]{ewbNos, scanType});
        } catch (Exception e) {
            LogUtil.error("[TmsLoadUnload deleteByType()]" + e.getMessage());
            return false;
        }
        return true;
    }

    /**
     * Deletes only those rows of the list and scanType for which remark3 = 1 holds.
     * findEwbNosByLoadStore uses the same condition, so calling it first lists the waybills this
     * method removes.
     */
    public synchronized boolean deleteLoadStoreData(String scanType, String ewbsListNo) {

        try {
            YUNDAApplication.database.execSQL("delete from tmsLoadUnload where ewbsListNo = ? and scanType = ? and remark3 = 1",
                    new String[]{ewbsListNo, scanType});
        } catch (Exception e) {
            LogUtil.error("[TmsLoadUnload deleteLoadStoreData()]" + e.getMessage());
            return false;
        }
        return true;
    }

    /**
     * Returns the distinct waybill numbers among the rows with remark3 = 1 in the list and
     * scanType; null when none or after an error.
     */
    public synchronized List<String> findEwbNosByLoadStore(String scanType, String ewbsListNo) {
        List<String> ewbNos = null;
        Cursor cursor = null;
        try {
            cursor = YUNDAApplication.database.rawQuery("select distinct ewbNo from tmsLoadUnload where scanType = ? and ewbsListNo = ? and remark3 = 1",
                    new String[]{scanType, ewbsListNo});
            if (cursor != null && cursor.getCount() > 0) {
                ewbNos = new ArrayList<>();
                while (cursor.moveToNext()) {
                    ewbNos.add(cursor.getString(0));
                }
            }
        } catch (Exception e) {
            LogUtil.error(getClass().getSimpleName() + e.getMessage());
            ewbNos = null;
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return ewbNos;
    }

    /**
     * Clears one list under one scanType; the list overload below calls it inside its transaction.
     */
    public synchronized boolean deleteByEwbsListNo(String ewbsListNo, String scanType) {
        try {
            YUNDAApplication.database.execSQL("delete from tmsLoadUnload where ewbsListNo = ? and scanType = ?",
                    new String[]{ewbsListNo, scanType});
        } catch (Exception e) {
            LogUtil.error("[TmsLoadUnload deleteByEwbsListNo()]" + e.getMessage());
            return false;
        }
        return true;
    }

    /**
     * Removes every row of that scanType in every list.
     */
    public synchronized boolean deleteByScanType(String type) {
        try {
            YUNDAApplication.database.execSQL("delete from tmsLoadUnload where scanType = ?",
                    new String[]{type});
        } catch (Exception e) {
            LogUtil.error("[TmsLoadUnload deleteByScanType()]" + e.getMessage());
            return false;
        }
        return true;
    }

    /**
     * Deletes the rows of each list number within one transaction. Each inner call catches its own
     * errors and returns false, and returning early then skips setTransactionSuccessful, so
     * endTransaction in finally rolls back the deletes already done for earlier numbers. A null
     * list returns true without touching the database.
     */
    public synchronized boolean deleteByEwbsListNo(ArrayList<String> ewbsListNoList, String scanType) {
        if (ewbsListNoList == null) {
            return true;
        }
        try {
            YUNDAApplication.database.beginTransaction();
            for (int i = 0; i < ewbsListNoList.size(); i++) {
                // The single-list overload takes a String argument, so this call is not a
                // recursive call on the list.
                if (!deleteByEwbsListNo(ewbsListNoList.get(i), scanType)) {
                    return false;
                }
            }
            YUNDAApplication.database.setTransactionSuccessful();
        } catch (Exception e) {
            LogUtil.error("[TmsLoadUnload deleteByEwbsListNo()]" + e.getMessage());
            return false;
        } finally {
            YUNDAApplication.database.endTransaction();
        }
        return true;
    }

    /**
     * Filters on storageStatus and scanType only, with no hewbNo involved, so every row in that
     * status under the scanType is deleted.
     */
    public synchronized boolean deleteByHewbNoandStatus(String status, String scanType) {
        try {
            YUNDAApplication.database.execSQL("delete from tmsLoadUnload where storageStatus = ? and scanType = ?",
                    new String[]{status, scanType});
        } catch (Exception e) {
            LogUtil.error("[TmsLoadUnload deleteByHewbNo()]" + e.getMessage());
            return false;
        }
        return true;
    }

    /**
     * Deletes every row of the hewbNo under the scanType, in every list.
     */
    public synchronized boolean deleteByHewbNo(String hewbNo, String scanType) {
        try {
            YUNDAApplication.database.execSQL("delete from tmsLoadUnload where hewbNo = ? and scanType = ?",
                    new String[]{hewbNo, scanType});
        } catch (Exception e) {
            LogUtil.error("[TmsLoadUnload deleteByHewbNo()]" + e.getMessage());
            return false;
        }
        return true;
    }

    /**
     * Same as deleteByHewbNo but limited to one list.
     */
    public synchronized boolean deleteByHewbNoAndEwbno(String hewbNo, String scanType, String ewbsListNo) {
        try {
            YUNDAApplication.database.execSQL("delete from tmsLoadUnload where hewbNo = ? and scanType = ?and ewbsListNo = ?",
                    new String[]{hewbNo, scanType,ewbsListNo});
        } catch (Exception e) {
            LogUtil.error("[TmsLoadUnload deleteByHewbNo()]" + e.getMessage());
            return false;
        }
        return true;
    }

    /**
     * Deletes rows by their tallycollect value, the column that updateTallyStatus and updateStore
     * write.
     */
    public synchronized boolean deleteByTallyHewbNo(String tallyCollect, String scanType) {
        try {
            YUNDAApplication.database.execSQL("delete from tmsLoadUnload where tallycollect = ? and scanType = ?",
                    new String[]{tallyCollect, scanType});
        } catch (Exception e) {
            LogUtil.error("[TmsLoadUnload deleteByHewbNo()]" + e.getMessage());
            return false;
        }
        return true;
    }

    /**
     * Deletes the waybill's rows in one list and scanType.
     */
    public synchronized boolean deleteByEwbNo(String ewbNo, String ewbsListNo, String scanType) {
        try {
            YUNDAApplication.database.execSQL("delete from tmsLoadUnload where ewbNo = ? and ewbsListNo = ? and scanType = ?",
                    new String[]{ewbNo, ewbsListNo, scanType});
        } catch (Exception e) {
            LogUtil.error("[TmsLoadUnload deleteByEwbNo()]" + e.getMessage());
            return false;
        }
        return true;
    }

    /**
     * Empties the whole table across every scanType and list.
     */
    public synchronized boolean deleteAll() {
        try {
            YUNDAApplication.database.execSQL("delete from tmsLoadUnload", new String[]{});
        } catch (Exception e) {
            LogUtil.error("[TmsLoadUnload deleteAll()]" + e.getMessage());
            return false;
        }
        return true;
    }

    /**
     * Returns "distinct waybills/non-null hewbNo count" for the list and scanType, with no status
     * filter. For rows with waybills A, A, B whose hewbNo values are all set, the result is "2/3";
     * count(hewbNo) skips null hewbNo values. "0/0" comes back on failure, and when no rows match
     * both counts are zero anyway.
     */
    public synchronized String findCountByEwbsListNo(String ewbsListNo, String scanType) {
        Cursor cursor = null;
        try {
            cursor = YUNDAApplication.database.rawQuery("select count(distinct ewbNo), count(hewbNo) from tmsLoadUnload where ewbsListNo = ? and scanType = ?",
                    new String[]{ewbsListNo, scanType});
            if (cursor != null && cursor.getCount() > 0 && cursor.moveToFirst()) {
                String num = "" + cursor.getInt(0);
                num += "/" + cursor.getInt(1);
                return num;
            }
        } catch (Exception e) {
            LogUtil.error("[TmsLoadUnload findCountByEwbsListNo()]" + e.getMessage());
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return "0/0";
    }

    /**
     * Counts the distinct waybills of the list under either of two scan types whose storageStatus
     * is "-1", "0", "3" or "1", and returns the count as a plain number string; "0" on failure.
     */
    public synchronized String findCountByEwbsListNo(String ewbsListNo, String scanType, String scanType1) {
        Cursor cursor = null;
        try {
            cursor = YUNDAApplication.database.rawQuery("select count(distinct ewbNo) from tmsLoadUnload where ewbsListNo = ? and (scanType = ? or scanType = ?) and (storageStatus = ? or storageStatus = ? or storageStatus = ? or storageStatus = ?)",
                    new String[]{ewbsListNo, scanType, scanType1, "-1", "0", "3", "1"});
            if (cursor != null && cursor.getCount() > 0 && cursor.moveToFirst()) {
                String num = String.valueOf(cursor.getInt(0));
                return num;
            }
        } catch (Exception e) {
            LogUtil.error("[TmsLoadUnload findCountByEwbsListNo()]" + e.getMessage());
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return "0";
    }

    /**
     * Gives the same two-scanType distinct waybill count, restricted to storageStatus "0".
     */
    public synchronized String findScanCountByEwbsListNo(String ewbsListNo, String scanType, String scanType1) {
        Cursor cursor = null;
        try {
            cursor = YUNDAApplication.database.rawQuery("select count(distinct ewbNo) from tmsLoadUnload where ewbsListNo = ? and (scanType = ? or scanType = ?) and storageStatus = ?",
                    new String[]{ewbsListNo, scanType, scanType1,"0"});
            if (cursor != null && cursor.getCount() > 0 && cursor.moveToFirst()) {
                String num = String.valueOf(cursor.getInt(0));
                return num;
            }
        } catch (Exception e) {
            LogUtil.error("[TmsLoadUnload findCountByEwbsListNo()]" + e.getMessage());
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return "0";
    }

    /**
     * Matches the single string against relevance_ewbsListNo and counts distinct waybills in
     * status "0", "6" or "1" across all scan types.
     */
    public synchronized String findScanCountByEwbsListNo(String allEwbsListNos) {
        Cursor cursor = null;
        try {
            cursor = YUNDAApplication.database.rawQuery("select count(distinct ewbNo) from tmsLoadUnload where relevance_ewbsListNo = ?  and (storageStatus = ? or storageStatus = ? or storageStatus = ?)",
                    new String[]{allEwbsListNos, "0","6","1"});
            if (cursor != null && cursor.getCount() > 0 && cursor.moveToFirst()) {
                String num = String.valueOf(cursor.getInt(0));
                return num;
            }
        } catch (Exception e) {
            LogUtil.error("[TmsLoadUnload findCountByEwbsListNo()]" + e.getMessage());
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return "0";
    }


    /**
     * 查询ewbsListNo未扫的单子的重量和体积
     *
     * @param ewbsListNo
     * @param scanType
     * @return
     */
    public synchronized String findCountDoubleByEwbsListNo(String ewbsListNo, String scanType) {
        // Returns "mainWeight sum/mainVol sum" for the status "0" rows of the list and scanType. A
        // sum over no rows is null, getString returns it as null, and isEmpty maps it to "0.0", so
        // a list with no such rows gives "0.0/0.0".
        Cursor cursor = null;
        try {
            cursor = YUNDAApplication.database.rawQuery("select sum(mainWeight), sum(mainVol) from tmsLoadUnload where scanType = ? and storageStatus = ? and ewbsListNo = ?",
                    new String[]{scanType, "0", ewbsListNo});
            if (cursor != null && cursor.getCount() > 0 && cursor.moveToFirst()) {
                String num = "";
                if (TextUtils.isEmpty(cursor.getString(0))) {
                    num += "0.0";
                } else {
                    num += cursor.getString(0);
                }
                if (TextUtils.isEmpty(cursor.getString(1))) {
                    num += "/0.0";
                } else {
                    num += "/" + cursor.getString(1);
                }
                return num;
            }
        } catch (Exception e) {
            LogUtil.error("[TmsLoadUnload findCountByEwbsListNo()]" + e.getMessage());
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return "0.0/0.0";
    }

    /**
     * Builds the same kind of string from weight and vol instead of mainWeight and mainVol. The
     * sums are passed through as the cursor's text, without the formatDoubleLength step that
     * findWeightAndVolumeByEwbsListNo applies.
     */
    public synchronized String findCountDoubleScanByEwbsListNo(String ewbsListNo, String scanType) {
        Cursor cursor = null;
        try {
            cursor = YUNDAApplication.database.rawQuery("select sum(weight), sum(vol) from tmsLoadUnload where ewbsListNo = ? and scanType = ? and storageStatus = ?",
                    new String[]{ewbsListNo, scanType, "0"});
            if (cursor != null && cursor.getCount() > 0 && cursor.moveToFirst()) {
                String num = "";
                if (TextUtils.isEmpty(cursor.getString(0))) {
                    num += "0.0";
                } else {
                    num += cursor.getString(0);
                }
                if (TextUtils.isEmpty(cursor.getString(1))) {
                    num += "/0.0";
                } else {
                    num += "/" + cursor.getString(1);
                }
                return num;
            }
        } catch (Exception e) {
            LogUtil.error("[TmsLoadUnload findCountByEwbsListNo()]" + e.getMessage());
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return "0.0/0.0";
    }

    /**
     * 根据ewbsListNo和scanType查询总的重量和体积
     *
     * @param ewbsListNo
     * @param scanType
     * @return
     */
    public synchronized List<String> findWeightAndVolumeByEwbsListNo(String ewbsListNo, String scanType) {
        // The list stays empty if the query throws, and holds three entries otherwise. Index 0 is
        // the summed mainWeight and index 1 is "weight/vol". findWeightAndVolumeByEwbsListNos
        // reads both by position. Index 2 is the summed weight again: LoadSonBillActivity reads it
        // as the loaded weight for its overload check.
        Cursor cursor = null;
        List<String> lists = new ArrayList<>();
        try {
            // Sums only rows in storageStatus "0", "1" or "6"; the four selected sums are read by
            // index 0 to 3 below.
            cursor = YUNDAApplication.database.rawQuery("select sum(mainWeight), sum(mainVol), sum(weight), sum(vol) from tmsLoadUnload where scanType = ? and (storageStatus = ? or storageStatus = ? or storageStatus = ?) and ewbsListNo = ?",
                    new String[]{scanType, "0", "1", "6", ewbsListNo});
            if (cursor != null && cursor.getCount() > 0 && cursor.moveToFirst()) {

                String mainWeight = "";
                String totalWeight = "";
                String totalVolume = "";
                // An empty or null sum becomes "0.0"; any other value goes through
                // BigDecimalUtil.formatDoubleLength, as every value this method returns does.
                if (TextUtils.isEmpty(cursor.getString(0))) {
                    mainWeight += "0.0";
                } else {
                    mainWeight += BigDecimalUtil.formatDoubleLength(cursor.getString(0));
                }
                lists.add(mainWeight);
                if (TextUtils.isEmpty(cursor.getString(2))) {
                    totalWeight += "0.0";
                    totalVolume += "0.0";
                } else {
                    totalWeight += BigDecimalUtil.formatDoubleLength(cursor.getString(2));
                    totalVolume += BigDecimalUtil.formatDoubleLength(cursor.getString(2));
                }
                if (TextUtils.isEmpty(cursor.getString(3))) {
                    totalWeight += "/0.0";
                } else {
                    totalWeight += "/" + BigDecimalUtil.formatDoubleLength(cursor.getString(3));
                }
                lists.add(totalWeight);
                lists.add(totalVolume);

            }
        } catch (Exception e) {
            LogUtil.error("[TmsLoadUnload findCountByEwbsListNo()]" + e.getMessage());
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }

        return lists;
    }

    /**
     * 按packageType查询件数、重量和体积
     */
    public synchronized List<String> findWeightAndVolumeByEwbsListNoWithoutType(String ewbsListNo, String scanType, String packageType) {
        // For one packageType within the list, returns three entries: "row count/mainWeight sum",
        // "weight sum/vol sum" and the mainWeight sum alone. For four rows with no mainWeight set,
        // the first entry is "4/0.0". The list stays empty when the query throws, which makes the
        // positional reads in findWeightAndVolumeByEwbsListNos throw.
        Cursor cursor = null;
        List<String> lists = new ArrayList<>();
        try {
            cursor = YUNDAApplication.database.rawQuery("select sum(mainWeight), sum(weight), sum(vol),count(*) from tmsLoadUnload where scanType = ? and (storageStatus = ? or storageStatus = ? or storageStatus = ?) and ewbsListNo = ? and packageType = ?",
                    new String[]{scanType, "0", "1", "6", ewbsListNo, packageType});
            if (cursor != null && cursor.getCount() > 0 && cursor.moveToFirst()) {

                String mainWeight = "";
                String totalWeight = "";
                String totalVolume = "";
                if (TextUtils.isEmpty(cursor.getString(0))) {
                    mainWeight += "0.0";
                } else {
                    mainWeight += BigDecimalUtil.formatDoubleLength(cursor.getString(0));
                }
                // count(*) is read with getInt and placed before the slash, so callers split on
                // "/" and get the count at index 0.
                lists.add(String.valueOf(cursor.getInt(3)) + "/" + mainWeight);
                if (TextUtils.isEmpty(cursor.getString(1))) {
                    totalWeight += "0.0";
                } else {
                    totalWeight += BigDecimalUtil.formatDoubleLength(cursor.getString(1));
                }
                if (TextUtils.isEmpty(cursor.getString(2))) {
                    totalVolume += "/0.0";
                } else {
                    // The volume part carries its own leading slash, so joining totalWeight and
                    // totalVolume in the next step yields "weight/vol", and an empty vol sum gives
                    // "/0.0" there.
                    totalVolume += "/" + BigDecimalUtil.formatDoubleLength(cursor.getString(2));
                }
                lists.add(totalWeight + totalVolume);
                lists.add(mainWeight);
            }
        } catch (Exception e) {
            LogUtil.error("[TmsLoadUnload findCountByEwbsListNo()]" + e.getMessage());
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return lists;
    }


    /**
     * 根据多个ewbsListNo和scanType查询 总重量 和体积总和
     *
     * @param ewbsListNoList
     * @param scanType
     * @return
     */
    public synchronized List<String> findWeightAndVolumeByEwbsListNos(List<String> ewbsListNoList, String scanType) {

        // A null or empty list returns null. Otherwise it adds up, over every list number, the
        // totals from findWeightAndVolumeByEwbsListNo and from the packageType "0" and "1"
        // breakdowns. It returns four strings: the mainWeight total, packageType "0" weight/vol,
        // packageType "1" pieces/mainWeight, and overall weight/vol.
        if (ewbsListNoList == null || ewbsListNoList.size() == 0) {
            return null;
        }
        List<String> weightAndVolume = new ArrayList<>();
        double mainWeight = 0.0;
        double totalWeight1 = 0.0;
        double totalVolume1 = 0.0;
        double totalWeight2 = 0.0;
        double totalVolume2 = 0.0;
        double receiptMainWeight = 0.0;
        int piecesAll = 0;
        for (String ewbsListNo : ewbsListNoList) {
            // No try surrounds the loop, so a sub-result that is empty, or a value
            // Double.parseDouble cannot read, throws out of this method to the caller.
            List<String> weightAndVolumeByEwbsListNo = findWeightAndVolumeByEwbsListNo(ewbsListNo, scanType);//获取到重量和体积
            List<String> weightAndVolume1 = TmsLoadUnload.getInstance().findWeightAndVolumeByEwbsListNoWithoutType(ewbsListNo, scanType, "0");//获取到正常件的数据
            List<String> weightAndVolume2 = TmsLoadUnload.getInstance().findWeightAndVolumeByEwbsListNoWithoutType(ewbsListNo, scanType, "1");//获取到回单件的数据
            // Splitting on "/" puts the weight at index 0 and the volume at index 1. For "1.5/0.2"
            // from one list and "2.0/0.3" from another, the totals become 3.5 and 0.5.
            String[] split = weightAndVolumeByEwbsListNo.get(1).split("/");//获取到总重量和总体积
            totalWeight2 += Double.parseDouble(split[0]);
            totalVolume2 += Double.parseDouble(split[1]);
            mainWeight += Double.parseDouble(weightAndVolumeByEwbsListNo.get(0));
            String[] split1 = weightAndVolume1.get(1).split("/");//获取到正常件的数据
            totalWeight1 += Double.parseDouble(split1[0]);
            totalVolume1 += Double.parseDouble(split1[1]);
            // Index 0 of the packageType "1" result is "count/mainWeight", so the count adds into
            // piecesAll and the weight into receiptMainWeight; 2 pieces in one list and 3 in
            // another give 5.
            String[] split2 = weightAndVolume2.get(0).split("/");//获取到回单件的数据
            piecesAll += Integer.parseInt(split2[0]);
            receiptMainWeight += Double.parseDouble(split2[1]);
        }
        // The double totals are turned back into text through formatDoubleLength only at the end,
        // in the four-entry order described above.
        weightAndVolume.add(BigDecimalUtil.formatDoubleLength(String.valueOf(mainWeight)));
        weightAndVolume.add(BigDecimalUtil.formatDoubleLength(String.valueOf(totalWeight1)) + "/" + BigDecimalUtil.formatDoubleLength(String.valueOf(totalVolume1)));
        weightAndVolume.add(piecesAll + "/" + BigDecimalUtil.formatDoubleLength(String.valueOf(receiptMainWeight)));
        weightAndVolume.add(BigDecimalUtil.formatDoubleLength(String.valueOf(totalWeight2)) + "/" + BigDecimalUtil.formatDoubleLength(String.valueOf(totalVolume2)));
        return weightAndVolume;
    }

    /**
     * 查询对应的ewbsListNo下的所有的运单和运单已扫数据
     *
     * @param ewbsListNo
     * @return
     */
    public String findScanCountByEwbsListNo(String ewbsListNo, String scanType) {
        // Returns "distinct waybills/non-null hewbNo/rows" over rows in status "0" or "1". Three
        // rows of waybills A, A, B, one of them with a null hewbNo, give "2/2/3". Unlike the other
        // overloads of this name, it is not synchronized.
        Cursor cursor = null;
        try {
            cursor = YUNDAApplication.database.rawQuery("select count(distinct ewbNo), count(hewbNo), count(*) from tmsLoadUnload where ewbsListNo = ? and scanType = ? and (storageStatus = ? or storageStatus = ?)",
                    new String[]{ewbsListNo, scanType, "0","1"});
            if (cursor != null && cursor.getCount() > 0 && cursor.moveToFirst()) {
                String num = "" + cursor.getInt(0);
                num += "/" + cursor.getInt(1);
                num += "/" + cursor.getInt(2);
                return num;
            }
        } catch (Exception e) {
            LogUtil.error("[TmsLoadUnload findCountByEwbsListNo()]" + e.getMessage());
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return "0/0/0";
    }

    /**
     * 查询Ewb未扫的单子是否全部暂停
     *
     * @param ewbsListNo
     * @param scanType
     * @return
     */
    public boolean findPauseByEwbsListNo(String ewbsListNo, String scanType) {
        // Returns true when any row of the list and scanType has storageStatus "0", "3" or "-1";
        // false when none does or the query fails.
        Cursor cursor = null;
        try {
            cursor = YUNDAApplication.database.rawQuery("select * from tmsLoadUnload where ewbsListNo = ?  and scanType = ? and (storageStatus = ? or storageStatus = ? or storageStatus = ?)",
                    new String[]{ewbsListNo, scanType, "0","3","-1"});
            if (cursor != null && cursor.getCount() > 0) {
                return true;
            }
        } catch (Exception e) {
            LogUtil.error("[TmsLoadUnload findPauseByEwbsListNo()]" + e.getMessage());
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return false;
    }

    public List<LoadUnloadDbModel> findColumnByEwbList(String ewbsListNo, String scanType) {

        // Unlike packModel, fills only eleven fields of each model, so the remaining fields stay
        // as LoadUnloadDbModel's constructor leaves them. Rows come in descending scanTime order;
        // null when none.
        Cursor cursor = null;
        List<LoadUnloadDbModel> models = null;
        try {
            cursor = YUNDAApplication.database.rawQuery("select * from tmsLoadUnload where ewbsListNo = ? and scanType = ? order by scanTime desc",
                    new String[]{ewbsListNo, scanType});
            if (cursor != null && cursor.getCount() > 0) {
                models = new ArrayList<>();
                while (cursor.moveToNext()) {
                    LoadUnloadDbModel dbModel = new LoadUnloadDbModel();
                    dbModel.setEwbNo(cursor.getString(cursor.getColumnIndex("ewbNo")));
                    dbModel.setHewbNo(cursor.getString(cursor.getColumnIndex("hewbNo")));
                    dbModel.setStorageStatus(cursor.getString(cursor.getColumnIndex("storageStatus")));
                    dbModel.setEwbsListNo(cursor.getString(cursor.getColumnIndex("ewbsListNo")));
                    dbModel.setPiece(cursor.getString(cursor.getColumnIndex("piece")));
                    dbModel.setServiceType(cursor.getString(cursor.getColumnIndex("serviceType")));
                    dbModel.setOutStockPiece(cursor.getString(cursor.getColumnIndex("outStockPiece")));
                    dbModel.setScanType(cursor.getString(cursor.getColumnIndex("scanType")));
                    dbModel.setRemark3(cursor.getString(cursor.getColumnIndex("remark3")));
                    dbModel.setDB_TIME(cursor.getString(cursor.getColumnIndex("DB_TIME")));
                    dbModel.setTralCarNo(cursor.getString(cursor.getColumnIndex("tralCarNo")));
                    models.add(dbModel);
                }
            }
        } catch (Exception e) {
            LogUtil.error("[TmsLoadUnload findByhewbNo()]" + e.getMessage());
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }

        return models;
    }

    public List<LoadUnloadDbModel> findAllNotUploadHewbNo(String ewbsListNo, String scanType) {
        // Takes the status "0" rows of the list and scanType and drops, in Java, those whose
        // remark1 is "1". It returns null when the query has no rows but an empty list when every
        // row carried the remark1 marker.
        Cursor cursor = null;
        List<LoadUnloadDbModel> models = null;
        try {
            cursor = YUNDAApplication.database.rawQuery("select * from tmsLoadUnload where ewbsListNo = ? and scanType = ? and storageStatus = ?",
                    new String[]{ewbsListNo, scanType, "0"});
            if (cursor != null && cursor.getCount() > 0) {
                models = new ArrayList<>();
                while (cursor.moveToNext()) {
                    LoadUnloadDbModel model = packModel(cursor);
                    // The constant-first comparison also keeps rows whose remark1 is null, because
                    // "1".equals(null) is false.
                    if (!"1".equals(model.getRemark1())) {
                        models.add(model);
                    }
                }
            }
        } catch (Exception e) {
            LogUtil.error("[TmsLoadUnload findAllNotUploadHewbNo()]" + e.getMessage());
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return models;
    }

    /**
     * Applies the same filter to storageStatus "6" rows, the status updateRepeatLoad writes.
     */
    public List<LoadUnloadDbModel> findAllNotUploadHewbNo1(String ewbsListNo, String scanType) {
        Cursor cursor = null;
        List<LoadUnloadDbModel> models = null;
        try {
            cursor = YUNDAApplication.database.rawQuery("select * from tmsLoadUnload where ewbsListNo = ? and scanType = ? and storageStatus = ?",
                    new String[]{ewbsListNo, scanType, "6"});
            if (cursor != null && cursor.getCount() > 0) {
                models = new ArrayList<>();
                while (cursor.moveToNext()) {
                    LoadUnloadDbModel model = packModel(cursor);
                    if (!"1".equals(model.getRemark1())) {
                        models.add(model);
                    }
                }
            }
        } catch (Exception e) {
            LogUtil.error("[TmsLoadUnload findAllNotUploadHewbNo()]" + e.getMessage());
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return models;
    }

    // 查询计划单里,所有未上传的HewbNo
    public List<LoadUnloadDbModel> findAllNotUploadHewbNo(ArrayList<String> allEwbsListNo, String scanType) {
        // The list overload calls findAllNotUploadHewbNo1, so it gathers the status "6" rows of
        // each list number, not the status "0" rows that the string overload of the same name
        // returns. A null list returns null; otherwise it returns a list, possibly empty.
        List<LoadUnloadDbModel> models = null;
        try {
            if (allEwbsListNo != null) {
                models = new ArrayList<>();
                for (int i = 0; i < allEwbsListNo.size(); i++) {
                    List<LoadUnloadDbModel> list = findAllNotUploadHewbNo1(allEwbsListNo.get(i), scanType);
                    if (list != null) {
                        models.addAll(list);
                    }
                }
            }
            return models;
        } catch (Exception e) {
            LogUtil.error("[TmsLoadUnload findAllNotUploadHewbNo()]" + e.getMessage());
        }
        return models;
    }


    // 查询计划单里,所有状态为status的运单
    public List<LoadUnloadDbModel> findAllNotUploadReceipt(ArrayList<String> allEwbsListNo, String scanType, String status) {
        // Always returns a list: empty for a null input, otherwise the results of the string
        // overload for each list number, joined in input order.
        List<LoadUnloadDbModel> models = new ArrayList<>();
        try {
            if (allEwbsListNo != null) {
                models = new ArrayList<>();
                for (int i = 0; i < allEwbsListNo.size(); i++) {
                    List<LoadUnloadDbModel> list = findAllNotUploadReceipt(allEwbsListNo.get(i), scanType, status);
                    if (list != null) {
                        models.addAll(list);
                    }
                }
            }
            return models;
        } catch (Exception e) {
            LogUtil.error("[TmsLoadUnload findAllNotUploadReceipt()]" + e.getMessage());
        }
        return models;
    }

    // 查询某个ewbsListNo状态为status的所有运单
    public List<LoadUnloadDbModel> findAllNotUploadReceipt(String ewbsListNo, String scanType, String status) {
        // Starts from an empty list and never replaces it with null, so callers get an empty list
        // both when nothing matches and when the query fails.
        Cursor cursor = null;
        List<LoadUnloadDbModel> models = new ArrayList<>();
        try {
            cursor = YUNDAApplication.database.rawQuery("select * from tmsLoadUnload where ewbsListNo = ? and scanType = ? and storageStatus = ?",
                    new String[]{ewbsListNo, scanType, status});
            if (cursor != null && cursor.getCount() > 0) {
                while (cursor.moveToNext()) {
                    LoadUnloadDbModel model = packModel(cursor);
                    models.add(model);
                }
            }
        } catch (Exception e) {
            LogUtil.error("[TmsLoadUnload findAllNotUploadReceipt()]" + e.getMessage());
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return models;
    }


    public boolean isAlreadyDownload(String ewbsListNo, String scanType) {
        // Reads remark3 of every row of the list and scanType and returns true if any of them
        // equals "1". The loop does not stop at the first hit, so the order by clause has no
        // effect on the result.
        Cursor cursor = null;
        boolean isTrue = false;
        try {
            cursor = YUNDAApplication.database.rawQuery("select remark3 from tmsLoadUnload where ewbsListNo = ? and scanType = ? order by scanTime desc", new String[]{ewbsListNo, scanType});
            if (cursor != null && cursor.getCount() > 0) {
                while (cursor.moveToNext()) {
                    if ("1".equals(cursor.getString(cursor.getColumnIndex("remark3")))) {
                        isTrue = true;
                    }
                }
            }
        } catch (Exception e) {
            LogUtil.error(getClass().getSimpleName() + e.getMessage());
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return isTrue;
    }

    public boolean isStore(String ewbNo) {
        // Returns true when any scanType "22" row of the waybill has remark4 "1", the column
        // updateOffUnloadData writes; false when there are no rows or after an error.
        Cursor cursor = null;
        boolean isTrue = false;
        try {
            cursor = YUNDAApplication.database.rawQuery("select remark4 from tmsLoadUnload where scanType = ? and ewbNo = ? ", new String[]{"22", ewbNo});
            if (cursor != null && cursor.getCount() > 0) {
                while (cursor.moveToNext()) {
                    if ("1".equals(cursor.getString(cursor.getColumnIndex("remark4")))) {
                        isTrue = true;
                    }
                }
            }
        } catch (Exception e) {
            LogUtil.error(getClass().getSimpleName() + e.getMessage());
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return isTrue;
    }

    /**
     * Also sets remark3 to "1", the marker that isAlreadyDownload tests. Errors are only logged;
     * the void return gives the caller no failure signal.
     */
    public synchronized void updateOutStockPieceByEwbNo(String ewbsListNo, String ewbNo, String pieces, String type, String dbtime) {
        // Matches on ewbNo and ewbsListNo only, so rows of every scanType in that list are updated
        // together.
        try {
            YUNDAApplication.database.execSQL("update tmsLoadUnload set outStockPiece = ?, remark3 = ?, serviceType=?, DB_TIME = ? where ewbNo = ?  and ewbsListNo = ? ",
                    new String[]{pieces, "1", type, dbtime, ewbNo, ewbsListNo});
        } catch (Exception e) {
            LogUtil.error(e.getMessage());
        }
    }

    /**
     * Performs the same update without serviceType and DB_TIME. It also writes the remark3 marker
     * and, like the five-argument form, gives the caller no failure signal.
     */
    public synchronized void updateOutStockPieceByEwbNo(String ewbsListNo, String ewbNo, String pieces) {
        try {
            YUNDAApplication.database.execSQL("update tmsLoadUnload set outStockPiece = ?, remark3 = ? where ewbNo = ?  and ewbsListNo = ? ",
                    new String[]{pieces, "1", ewbNo, ewbsListNo});
        } catch (Exception e) {
            LogUtil.error(e.getMessage());
        }
    }

    /**
     * Returns the encryption value of the first row found for the scanType, hewbNo and list;
     * moveToNext from the start position lands on that first row. An empty string means no row or
     * an error, while a row whose encryption is null returns null.
     */
    public synchronized String queryEncryption(String hewbNo, String scanType, String ewbsListNo) {
        Cursor cursor = null;
        try {
            cursor = YUNDAApplication.database.rawQuery("select encryption from tmsLoadUnload where scanType = ? and hewbNo = ? and ewbsListNo = ?", new String[]{scanType, hewbNo, ewbsListNo});
            if (cursor != null && cursor.getCount() > 0 && cursor.moveToNext()) {
                return cursor.getString(0);
            }
        } catch (Exception e) {
            LogUtil.error(getClass().getSimpleName() + e.getMessage());
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return "";
    }

    /**
     * Returns true when the statement runs, even if no row matched.
     */
    public boolean updateStore(String ewbNo, String ewbsListNo, String scanType, String changeType, int printTagFlag, String tallyCollect,String  packageType) {
        // Matches on ewbNo, list and scanType, so every hewbNo row of the waybill gets the same
        // changeType, printTagFlag, tallycollect and packageType. printTagFlag is bound as its
        // decimal text, as in insert.
        try {
            YUNDAApplication.database.execSQL("update tmsLoadUnload set changeType = ? , printTagFlag = ?,tallycollect = ? ,packageType = ? where  ewbNo = ?  and ewbsListNo = ? and scanType = ?",
                    new String[]{changeType, String.valueOf(printTagFlag), tallyCollect, packageType,ewbNo, ewbsListNo, scanType});
        } catch (Exception e) {
            LogUtil.error(getClass().getSimpleName() + e.getMessage());
            return false;
        }
        return true;
    }

    /**
     * Adds UDF_13 to the filter, so only the waybill's rows whose UDF_13 equals udf13 change;
     * udf13 is bound last to match the final placeholder.
     */
    public boolean updateStore1(String ewbNo, String ewbsListNo, String scanType, String changeType, int printTagFlag, String tallyCollect, String udf13 ,String  packageType) {
        try {
            YUNDAApplication.database.execSQL("update tmsLoadUnload set changeType = ? , printTagFlag = ?,tallycollect = ?,packageType = ? where  ewbNo = ?  and ewbsListNo = ? and scanType = ? and UDF_13 = ?",
                    new String[]{changeType, String.valueOf(printTagFlag), tallyCollect, packageType, ewbNo, ewbsListNo, scanType, udf13});
        } catch (Exception e) {
            LogUtil.error(getClass().getSimpleName() + e.getMessage());
            return false;
        }
        return true;
    }

    /**
     * Returns the distinct list numbers that have rows of scanType "23", "24", "21" or "25". The
     * list is created up front and replaced only when rows exist, so the result is never null; it
     * is empty when nothing matches or the query fails.
     */
    public synchronized ArrayList<String> findLoadAndOffUnloadEwbList() {
        ArrayList<String> models = new ArrayList<>();
        Cursor cursor = null;
        try {
            cursor = YUNDAApplication.database.rawQuery("select distinct ewbsListNo from tmsLoadUnload where scanType in (?,?,?,?)",
                    new String[]{"23","24","21","25"});
            if (cursor != null && cursor.getCount() > 0) {
                models = new ArrayList<>();
                while (cursor.moveToNext()) {
                    models.add(cursor.getString(0));
                }
            }
        } catch (Exception e) {
            LogUtil.error("[TmsLoadUnload findLoadEwbList()]" + e.getMessage());
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return models;
    }
    /**
     * @param ewbsListNo 根据ewb查询最后一条数据
     * @return
     */
    public synchronized LoadUnloadDbModel queryMaxScanData(String ewbsListNo) {
        // Finds the row with the largest scanTime in the list. The subquery takes max(scanTime)
        // for the list, and the outer query repeats the list filter so that a row of another list
        // with the same scanTime is not chosen. Only the first of several rows tied at that time
        // is returned. With no rows, the subquery yields null, nothing matches and null is
        // returned; scan type plays no part.
        LoadUnloadDbModel model = null;
        Cursor cursor = null;
        try {
            cursor = YUNDAApplication.database.rawQuery("select * from tmsLoadUnload where scanTime = (select max(scanTime) from tmsLoadUnload where ewbsListNo = ?) and ewbsListNo = ?", new String[]{ewbsListNo,ewbsListNo});
            if (cursor != null && cursor.getCount() > 0 && cursor.moveToFirst()) {
                model  = packModel(cursor);
            }
        } catch (Exception e) {
            LogUtil.error(getClass().getSimpleName() + e.getMessage());
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return model;
    }
    /**
     * Returns the distinct relevance_ewbsListNo values of scanType "22" rows. The result is never
     * null: it is empty when nothing matches or the query fails.
     */
    public synchronized ArrayList<String> findUnloadEwbList() {
        ArrayList<String> models = new ArrayList<>();
        Cursor cursor = null;
        try {
            cursor = YUNDAApplication.database.rawQuery("select distinct relevance_ewbsListNo from tmsLoadUnload where scanType in (?)",
                    new String[]{"22"});
            if (cursor != null && cursor.getCount() > 0) {
                models = new ArrayList<>();
                while (cursor.moveToNext()) {
                    models.add(cursor.getString(0));
                }
            }
        } catch (Exception e) {
            LogUtil.error("[TmsLoadUnload findUnloadEwbList()]" + e.getMessage());
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return models;
    }
    /**
     * @param relevance_ewbsListNo 根据ewb查询最后一条数据
     * @return
     */
    public synchronized LoadUnloadDbModel queryUnloadMaxScanData(String relevance_ewbsListNo) {
        // Performs the same latest-row lookup as queryMaxScanData, keyed on relevance_ewbsListNo
        // and again across every scan type.
        LoadUnloadDbModel model = null;
        Cursor cursor = null;
        try {
            cursor = YUNDAApplication.database.rawQuery("select * from tmsLoadUnload where scanTime = (select max(scanTime) from tmsLoadUnload where relevance_ewbsListNo = ?) and relevance_ewbsListNo = ?", new String[]{relevance_ewbsListNo,relevance_ewbsListNo});
            if (cursor != null && cursor.getCount() > 0 && cursor.moveToFirst()) {
                model  = packModel(cursor);
            }
        } catch (Exception e) {
            LogUtil.error(getClass().getSimpleName() + e.getMessage());
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return model;
    }
}
