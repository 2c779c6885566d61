/*
 * Keeps download limit rules as pairs of a limit type and a site id, through a lazily created
 * singleton. delete() empties the table, inserts() loads a list inside one transaction by calling
 * insert for each entry, and findByType reads back the site ids for one type. SQLite table names
 * ignore case, so "TmsDownLimit" and "tmsDownLimit" name the same table.
 */
package com.selderix.yunda_express.db.dbhelper;

import android.database.Cursor;

import com.selderix.corelib.util.LogUtil;
import com.selderix.yunda_express.YUNDAApplication;
import com.selderix.yunda_express.model.DownloadLimitModel;

import java.util.ArrayList;
import java.util.List;

public class TmsDownLimit {

	private static TmsDownLimit instance;

	private TmsDownLimit() {
	}

	public static TmsDownLimit getInstance() {
		if (instance == null) {
			synchronized (TmsDownLimit.class) {
				if (instance == null) {
					instance = new TmsDownLimit();
				}
			}
		}
		return instance;
	}

	/**
	 * 添加
	 */
	public boolean insert(DownloadLimitModel limitModel) {
		try {
			// Passing Object[] lets each value be bound with its own Java type rather than as a
			// string.
			YUNDAApplication.database.execSQL("insert into TmsDownLimit(limitType, limitSiteId) values(?, ?)",
					new Object[] { limitModel.getLIMIT_TYPE(), limitModel.getLIMIT_SITE_ID() });
			return true;
		} catch (Exception e) {
			LogUtil.error("[TmsDownLimit insert()]" + e.getMessage());
		}
		return false;
	}

	/**
	 * 批量添加
	 */
	public boolean inserts(List<DownloadLimitModel> limitModels) {
		// A null list counts as nothing to add and is reported as success without opening a
		// transaction.
		if (limitModels == null) {
			return true;
		}

		// Each insert() catches its own errors, so failed rows are skipped and the rest commit.
		// The method returns false if any row failed or the loop threw.
		boolean success = true;
		try {
			YUNDAApplication.database.beginTransaction();
			for (DownloadLimitModel limitModel : limitModels) {
				if (!insert(limitModel)) {
					success = false;
				}
			}
			YUNDAApplication.database.setTransactionSuccessful();
		} catch (Exception e) {
			LogUtil.error("[TmsDownLimit inserts()]" + e.getMessage());
			success = false;
		} finally {
			YUNDAApplication.database.endTransaction();
		}
		return success;
	}

	/**
	 * 清空所有表数据
	 */
	public boolean delete() {
		try {
			YUNDAApplication.database.execSQL("delete from tmsDownLimit");
			return true;
		} catch (Exception e) {
			LogUtil.error("[TmsDownLimit delete()]" + e.getMessage());
		}
		return false;
	}

	/**
	 * 根据限制类型查询限制网点id
	 */
	public List<DownloadLimitModel> findByType(String limitType) {
		Cursor cursor = null;
		// Stays null when no row matches or the query fails, so callers must handle null as well
		// as a list.
		List<DownloadLimitModel> downloadLimitModels = null;
		try {
			cursor = YUNDAApplication.database.rawQuery("select * from tmsDownLimit where limitType = ?",
					new String[] { limitType });
			if (cursor != null && cursor.getCount() > 0) {
				downloadLimitModels = new ArrayList<DownloadLimitModel>();
				while (cursor.moveToNext()) {
					DownloadLimitModel downloadLimitModel = new DownloadLimitModel();
					// The type comes from the argument, not the row, so parseInt throws on
					// non-numeric text; the catch then returns the list built so far, which is
					// empty if the first row failed.
					downloadLimitModel.setLIMIT_TYPE(Integer.parseInt(limitType));
					downloadLimitModel.setLIMIT_SITE_ID(
							cursor.getInt(cursor.getColumnIndex("limitSiteId")));
					downloadLimitModels.add(downloadLimitModel);
				}
			}
		} catch (Exception e) {
			LogUtil.error("[TmsDownLimit delete()]" + e.getMessage());
		} finally {
			if (cursor != null) {
				cursor.close();
			}
		}
		return downloadLimitModels;
	}

}
