/*
 * Reads cached unloading records from the tmsLoadUnload table through the shared handle
 * YUNDAApplication.database, using one lazily created instance. Each query binds its arguments
 * into rawQuery, then either maps every row to a LoadUnloadDbModel through packModel or collects
 * the hewbNo column as strings. Every cursor is closed in a finally block. When no row matches,
 * each query returns null rather than an empty list. Errors are logged, not thrown, so callers see
 * null, or a list cut short, in place of an exception. Nothing here writes to the table.
 */
package com.selderix.yunda_express.db.dbhelper;

import android.database.Cursor;

import com.selderix.corelib.util.LogUtil;
import com.selderix.yunda_express.YUNDAApplication;
import com.selderix.yunda_express.model.LoadUnloadDbModel;

import java.util.ArrayList;
import java.util.List;

public class TmsUnloadOffline {

    public static final String TAG = "[TmsUnloadOffline]";
    /**
     * Set on the first getInstance call and kept for the life of the process; it is the only state
     * the class holds.
     */
    private static TmsUnloadOffline mInstance;

    /**
     * The outer null check skips the lock once the instance exists. The inner check stops a second
     * thread that passed the outer check during the race from building another instance.
     */
    public static TmsUnloadOffline getInstance() {
        if (mInstance == null)
            synchronized (TmsUnloadOffline.class) {
                if (mInstance == null)
                    mInstance = new TmsUnloadOffline();
            }
        return mInstance;
    }

    /**
     * Private, so instances can only be obtained through getInstance.
     */
    private TmsUnloadOffline() {
    }

    /**
     * 根据给定的子母单号获取子单
     * @param ewbsListNo 子母单号
     * @return 子单的卸车缓存对象
     */
    public LoadUnloadDbModel findByEwbsNo(String ewbsListNo) {
        Cursor cursor = null;
        LoadUnloadDbModel model = null;
        // limit 1 caps the result at one row even if several rows share the same ewbsListNo; with
        // no order by, which row comes back is not fixed.
        String sql = "select * from tmsLoadUnload where ewbsListNo = ? limit 1";
        try {
            cursor = YUNDAApplication.database.rawQuery(sql, new String[]{ewbsListNo});
            if (cursor != null && cursor.getCount() > 0) {
                // moveToNext moves the cursor from before the first row onto the first row, so
                // only that row is mapped.
                if (cursor.moveToNext()) {
                    model = packModel(cursor);
                }
            }
        } catch (Exception e) {
            // A failure leaves model null, so callers cannot tell an error from a missing record.
            LogUtil.error("[TmsLoadUnload findByScanType()]" + e.getMessage());
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return model;
    }

    /**
     * 根据两种扫描类型查询储位状态为3或0的卸车缓存列表
     * @param scanType 扫描类型
     * @param otherScanType 另一种扫描类型
     * @return 缓存对象列表
     */
    public List<LoadUnloadDbModel> findEwbsListNo(String scanType, String otherScanType) {
        Cursor cursor = null;
        List<LoadUnloadDbModel> list = null;
        // The arguments bind "3", "0", "3" to the three storageStatus placeholders, so in effect
        // status 3 or 0 is accepted. For example, a row with scanType equal to otherScanType and
        // status 0 matches, while one with status 1 does not.
        String sql = "select * from tmsLoadUnload where (scanType = ? or scanType = ?) and (storageStatus = ? or storageStatus = ? or storageStatus = ?)";
        try {
            cursor = YUNDAApplication.database.rawQuery(sql,
                    new String[]{scanType, otherScanType, "3", "0", "3"});
            if (cursor != null && cursor.getCount() > 0) {
                // The list is created only when rows exist, so an empty result returns null.
                list = new ArrayList<>();
                while (cursor.moveToNext()) {
                    list.add(packModel(cursor));
                }
            }
        } catch (Exception e) {
            // If packModel throws partway through the loop, the list built so far is still
            // returned, holding only the rows read before the failure.
            LogUtil.error("[TmsLoadUnload findByScanType()]" + e.getMessage());
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return list;
    }

    /**
     * 根据子母单据的扫描类型和储位状态查询货物单号
     * @param scanType 扫描类型
     * @param storageStatus 储位状态
     * @return 货物单号列表
     */
    public List<String> findHewbsNoByStatus(String scanType, String storageStatus) {
        Cursor cursor = null;
        List<String> list = null;
        // Placeholders take status before type, in both the outer query and the subquery. The
        // subquery is compared with =, so SQLite uses only its first ewbNo, and the outer limit 1
        // then keeps a single hewbNo. The returned list therefore has at most one element.
        String sql = "select hewbNo from tmsLoadUnload where storageStatus = ? and scanType = ? and ewbNo = (select distinct ewbNo from tmsLoadUnload where storageStatus = ? and scanType = ?) limit 1";
        try {
            cursor = YUNDAApplication.database.rawQuery(sql, new String[]{
                    storageStatus, scanType, storageStatus, scanType});
            if (cursor != null && cursor.getCount() > 0) {
                list = new ArrayList<>();
                while (cursor.moveToNext()) {
                    list.add(cursor.getString(0));
                }
            }
        } catch (Exception e) {
            LogUtil.error(TAG + e.getMessage());
            // Unlike the model-building queries, an error here discards any partial list and
            // returns null.
            return null;
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return list;
    }

    /**
     * 根据母单号和子母单扫描类型查询货物单列表
     * @param ewbNo 母单号
     * @param scanType 子母单扫描类型
     * @return 货物单号列表
     */
    public List<String> findHewbNoByEwbNo(String ewbNo, String scanType) {
        Cursor cursor = null;
        List<String> list = null;
        // Only storageStatus "3" is accepted here, whereas findEwbsListNo and findByScanType also
        // take "0".
        String sql = "select hewbNo from tmsLoadUnload where ewbNo = ? and scanType = ? and storageStatus = ?";
        try {
            cursor = YUNDAApplication.database.rawQuery(sql,
                    new String[]{ewbNo, scanType, "3"});
            if (cursor != null && cursor.getCount() > 0) {
                list = new ArrayList<>();
                while (cursor.moveToNext()) {
                    list.add(cursor.getString(0));
                }
            }
        } catch (Exception e) {
            LogUtil.error(TAG + e.getMessage());
            return null;
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return list;
    }

    /**
     * 根据索引号查询货物单号列表
     * @param scanType 索引类型
     * @param packageNum 索引号
     * @return 缓存对象列表
     */
    public List<LoadUnloadDbModel> findByScanType(String scanType, String packageNum) {
        Cursor cursor = null;
        List<LoadUnloadDbModel> list = null;
        String sql = "select * from tmsLoadUnload where scanType = ? and (storageStatus = ? or storageStatus = ?) and packageNum = ? ";
        try {
            // Matches one scan type and an exact packageNum, with status 3 or 0.
            cursor = YUNDAApplication.database.rawQuery(sql, new String[]{scanType, "3", "0", packageNum});
            if (cursor != null && cursor.getCount() > 0) {
                list = new ArrayList<>();
                while (cursor.moveToNext()) {
                    LoadUnloadDbModel loadUnloadDbModel = packModel(cursor);
                    list.add(loadUnloadDbModel);
                }
            }
        } catch (Exception e) {
            LogUtil.error("[TmsLoadUnload findByScanType()]" + e.getMessage());
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return list;
    }

    /**
     * 将数据查询结果包装为LoadUnloadDbModel对象
     * @param cursor 数据查询结果
     * @return LoadUnloadDbModel对象
     * @throws Exception 查询数据列名不存在
     */
    private LoadUnloadDbModel packModel(Cursor cursor) throws Exception {
        // Relies on the cursor holding every listed column, which the select * queries provide;
        // queries that select only hewbNo read column 0 directly instead. getColumnIndex gives -1
        // for an absent column, and the read that follows fails into the calling method's catch.
        // Every field, including weight, vol and piece counts, is read and stored as a string.
        LoadUnloadDbModel loadUnloadDbModel = new LoadUnloadDbModel();
        loadUnloadDbModel.setEwbNo(cursor.getString(cursor.getColumnIndex("ewbNo")));
        loadUnloadDbModel.setHewbNo(cursor.getString(cursor.getColumnIndex("hewbNo")));
        loadUnloadDbModel.setStorageStatus(cursor.getString(cursor.getColumnIndex("storageStatus")));
        loadUnloadDbModel.setScanTime(cursor.getString(cursor.getColumnIndex("scanTime")));
        loadUnloadDbModel.setEwbsListNo(cursor.getString(cursor.getColumnIndex("ewbsListNo")));
        loadUnloadDbModel.setSiteName(cursor.getString(cursor.getColumnIndex("siteName")));
        loadUnloadDbModel.setCarNo(cursor.getString(cursor.getColumnIndex("carNo")));
        loadUnloadDbModel.setMainWeight(cursor.getString(cursor.getColumnIndex("mainWeight")));
        loadUnloadDbModel.setMainVol(cursor.getString(cursor.getColumnIndex("mainVol")));
        loadUnloadDbModel.setWeight(cursor.getString(cursor.getColumnIndex("weight")));
        loadUnloadDbModel.setVol(cursor.getString(cursor.getColumnIndex("vol")));
        loadUnloadDbModel.setPiece(cursor.getString(cursor.getColumnIndex("piece")));
        loadUnloadDbModel.setServiceType(cursor.getString(cursor.getColumnIndex("serviceType")));
        loadUnloadDbModel.setOutStockPiece(cursor.getString(cursor.getColumnIndex("outStockPiece")));
        loadUnloadDbModel.setInputType(cursor.getString(cursor.getColumnIndex("inputType")));
        loadUnloadDbModel.setSiteCode(cursor.getString(cursor.getColumnIndex("siteCode")));
        loadUnloadDbModel.setCreatedBy(cursor.getString(cursor.getColumnIndex("createdBy")));
        loadUnloadDbModel.setPackageNum(cursor.getString(cursor.getColumnIndex("packageNum")));
        loadUnloadDbModel.setPackageCount(cursor.getString(cursor.getColumnIndex("packageCount")));
        loadUnloadDbModel.setScanType(cursor.getString(cursor.getColumnIndex("scanType")));
        loadUnloadDbModel.setScanSourceId(cursor.getString(cursor.getColumnIndex("scanSourceId")));
        loadUnloadDbModel.setEwbDate(cursor.getString(cursor.getColumnIndex("ewbDate")));
        loadUnloadDbModel.setNextSiteCode(cursor.getString(cursor.getColumnIndex("nextSiteCode")));
        loadUnloadDbModel.setNextSiteName(cursor.getString(cursor.getColumnIndex("nextSiteName")));
        loadUnloadDbModel.setDispatchSiteCode(cursor.getString(cursor.getColumnIndex("dispatchSiteCode")));
        loadUnloadDbModel.setDispatchSiteName(cursor.getString(cursor.getColumnIndex("dispatchSiteName")));
        loadUnloadDbModel.setDisCenterSiteCode(cursor.getString(cursor.getColumnIndex("disCenterSiteCode")));
        loadUnloadDbModel.setDisCenterSiteName(cursor.getString(cursor.getColumnIndex("disCenterSiteName")));
        loadUnloadDbModel.setGroupCode(cursor.getString(cursor.getColumnIndex("groupCode")));
        loadUnloadDbModel.setGroupName(cursor.getString(cursor.getColumnIndex("groupName")));
        loadUnloadDbModel.setRemark1(cursor.getString(cursor.getColumnIndex("remark1")));
        loadUnloadDbModel.setRemark2(cursor.getString(cursor.getColumnIndex("remark2")));
        loadUnloadDbModel.setRemark3(cursor.getString(cursor.getColumnIndex("remark3")));
        loadUnloadDbModel.setReceiptIdentification(cursor.getString(cursor.getColumnIndex("receiptIdentification")));
        return loadUnloadDbModel;
    }
}
