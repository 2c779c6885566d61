/*
 * Stores and reads photo-check records in the SnapCheckInfo table through the shared
 * YUNDAApplication.database handle, copying each row into a SnapCheckInfoDbModel column by column.
 * Rows are addressed by the pair Id and ship_id. The pause queries and updatePause also filter
 * gh_oa by Common.UseId, so they touch only the current account's rows. Pausing moves rows from
 * isPause "0" to "1" and stamps pause_time, after which findByIsPause("1") and isExist("1") see
 * them. Every method catches its own exceptions, logs them and reports failure as false, null or
 * an empty list instead of throwing.
 */
package com.selderix.yunda_express.db.dbhelper;

import android.database.Cursor;

import com.selderix.corelib.util.LogUtil;
import com.selderix.yunda_express.YUNDAApplication;
import com.selderix.yunda_express.model.SnapCheckInfoDbModel;
import com.selderix.yunda_express.util.DateUtil;
import com.selderix.yunda_express.util.common.Common;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * Holds no state of its own; one lazily created instance serves all callers, and all data goes
 * through the shared database handle.
 */
public class TmsSnapCheckInfo {// 拍照详情表

	private static TmsSnapCheckInfo instance;

	private TmsSnapCheckInfo() {
	}

	/**
	 * Synchronized so that two threads calling this for the first time at once cannot create two
	 * instances.
	 */
	public synchronized static TmsSnapCheckInfo getInstance() {
		if (instance == null) {
			instance = new TmsSnapCheckInfo();
		}
		return instance;
	}

	/**
	 * Binds the 18 model values in the same order as the column list, so adding a column means
	 * changing the list, the placeholders and the array together; logs and returns false if
	 * execSQL throws.
	 */
	public boolean insert(SnapCheckInfoDbModel check) {
		try {
			String sql = "insert into SnapCheckInfo(Id,ship_id,ship_num,bm,bq_wgt,bq_measure_wgt,order_wgt,userId,bq_source,bq_equip,siteId,gh_oa,str_cd,crt_tm,filepathZ,isPause,reserv_cd,pause_time)"
					+ " values(?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
			Object[] objects = new Object[]{check.getId(),//获取数据
					check.getShip_id(), check.getShip_num(), check.getBm(), check.getBq_wgt(), check.getBq_measure_wgt(), check.getOrder_wgt(), check.getUserId(), check.getBq_source(),
					check.getBq_equip(), check.getSiteId(), check.getGh_oa(), check.getStr_cd(), check.getCrt_tm(), check.getFilepathZ(), check.getIsPause(), check.getReserv_cd(),
					check.getPause_time()};
			YUNDAApplication.database.execSQL(sql, objects);
			return true;
		} catch (Exception e) {
			LogUtil.error(getClass().getSimpleName() + e.getMessage());
			return false;
		}
	}

	/**
	 * Inserts rows one by one and stops at the first failure. Rows written before that stay in the
	 * table because no transaction wraps the loop, so false can mean a partial write; an empty
	 * list returns true.
	 */
	public boolean inserts(List<SnapCheckInfoDbModel> checks) {
		SnapCheckInfoDbModel check;
		for (int i = 0; i < checks.size(); i++) {
			check = checks.get(i);
			if (!insert(check)) {
				return false;
			}
		}
		return true;
	}


	/**
	 * Returns the current account's rows with the given pause flag in cursor order; an empty list
	 * means either no match or a logged query error.
	 */
	public List<SnapCheckInfoDbModel> findByIsPause(String isPause) {
		List<SnapCheckInfoDbModel> list = new ArrayList<>();
		Cursor cursor = null;
		try {
			cursor = YUNDAApplication.database.rawQuery("select * from SnapCheckInfo where isPause = ? and gh_oa = ?", new String[]{isPause, Common.UseId});
			if (cursor != null && cursor.getCount() > 0) {
				while (cursor.moveToNext()) {
					list.add(inPackage(cursor));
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


	//暂停
	public void updatePause() {  //更新数据(更新当前账号下的所有未暂停数据)
		try {
			String pause = "1";
			// Taken once per call, so every row paused by the same call gets the same pause_time
			// string.
			String pauseTime = DateUtil.getDateTime(new Date());
			String noPause = "0";
			// Only rows still at "0" change, so a second call leaves the pause_time of rows
			// already paused untouched.
			String sql = "update SnapCheckInfo set isPause = ?, pause_time = ? where isPause = ? and gh_oa = ?";
			YUNDAApplication.database.execSQL(sql, new Object[]{pause, pauseTime, noPause, Common.UseId});
		} catch (Exception e) {
			LogUtil.error(getClass().getSimpleName() + e.getMessage());
		}
	}

	/**
	 * Overwrites every non-key column from the model and keeps Id and ship_id as the key. A key
	 * with no row updates nothing and raises no error, so the caller sees the same result as a
	 * success.
	 */
	public void update(SnapCheckInfoDbModel check){  //更新数据
		try{
			String sql = "update SnapCheckInfo set ship_num = ?, bm=?, bq_wgt=?,bq_measure_wgt=?,order_wgt=?,userId=?,bq_source=?,bq_equip=?,siteId=?,gh_oa=?,str_cd=?,crt_tm=?,filepathZ=?,isPause=?,reserv_cd=?,pause_time=? where Id = ? and ship_id = ?";
			YUNDAApplication.database.execSQL(sql, new Object[]{check.getShip_num(), check.getBm(), check.getBq_wgt(), check.getBq_measure_wgt(), check.getOrder_wgt(), check.getUserId(),
					check.getBq_source(), check.getBq_equip(), check.getSiteId(), check.getGh_oa(), check.getStr_cd(), check.getCrt_tm(), check.getFilepathZ(), check.getIsPause(), check.getReserv_cd(),
					check.getPause_time(), check.getId(), check.getShip_id()});
		}catch(Exception e){
			LogUtil.error(getClass().getSimpleName() + e.getMessage());
		}
	}

	/**
	 * Returns the first matching row, or null when none matches or the query fails.
	 */
	public SnapCheckInfoDbModel findById(String id, String ship_id) {
		SnapCheckInfoDbModel snapCheckInfoDbModel = null;
		Cursor cursor = null;
		try {
			String sql = "select * from SnapCheckInfo where Id = ? and ship_id = ?";
			cursor = YUNDAApplication.database.rawQuery(sql, new String[]{id, ship_id});
			if (cursor != null && cursor.getCount() > 0) {
				if (cursor.moveToFirst()) {
					snapCheckInfoDbModel = inPackage(cursor);
				}
			}
		} catch (Exception e) {
			LogUtil.error(getClass().getSimpleName() + e.getMessage());
		} finally {
			if (cursor != null) {
				cursor.close();
			}
		}
		return snapCheckInfoDbModel;
	}

	/**
	 * Returns true whenever execSQL does not throw, including when no row matched the key.
	 */
	public boolean deleteById(String id, String ship_id) {
		try {
			String sql = "delete from SnapCheckInfo where Id = ? and ship_id = ?";
			YUNDAApplication.database.execSQL(sql, new Object[]{id, ship_id});
			return true;
		} catch (Exception e) {
			LogUtil.error(getClass().getSimpleName() + e.getMessage());
			return false;
		}
	}

	public boolean isExist(String id, String ship_id) {

		Cursor cursor = null;
		try {
			String sql = "select * from SnapCheckInfo where Id = ? and ship_id = ? ";
			cursor = YUNDAApplication.database.rawQuery(sql, new String[]{id, ship_id});
			// moveToFirst is false on an empty result, so one existing row is enough for true; the
			// finally block still closes the cursor after the early return.
			if (cursor != null && cursor.moveToFirst()) {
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
	 * Reads Common.UseId at call time, so the same isPause value can give different answers as
	 * that value changes.
	 */
	public boolean isExist(String isPause) { //根据暂停状态判断当前账号下是否存在数据
		Cursor cursor = null;
		try {
			String sql = "select * from SnapCheckInfo where  isPause = ? and gh_oa = ?";
			cursor = YUNDAApplication.database.rawQuery(sql, new String[]{isPause,Common.UseId});
			if (cursor != null && cursor.moveToFirst()) {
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
	 * Reads every column by name as a string, so column order in select * does not matter. If a
	 * column is missing, getColumnIndex gives -1 and the read throws; that is logged, and the
	 * model comes back with the remaining fields unset.
	 */
	private SnapCheckInfoDbModel inPackage(Cursor cursor) {
		SnapCheckInfoDbModel snapCheckInfoDbModel = new SnapCheckInfoDbModel();
		try {
			snapCheckInfoDbModel.setId(cursor.getString(cursor.getColumnIndex("Id")));
			snapCheckInfoDbModel.setShip_id(cursor.getString(cursor.getColumnIndex("ship_id")));
			snapCheckInfoDbModel.setShip_num(cursor.getString(cursor.getColumnIndex("ship_num")));
			snapCheckInfoDbModel.setBm(cursor.getString(cursor.getColumnIndex("bm")));
			snapCheckInfoDbModel.setBq_wgt(cursor.getString(cursor.getColumnIndex("bq_wgt")));
			snapCheckInfoDbModel.setBq_measure_wgt(cursor.getString(cursor.getColumnIndex("bq_measure_wgt")));
			snapCheckInfoDbModel.setOrder_wgt(cursor.getString(cursor.getColumnIndex("order_wgt")));
			snapCheckInfoDbModel.setUserId(cursor.getString(cursor.getColumnIndex("userId")));
			snapCheckInfoDbModel.setBq_source(cursor.getString(cursor.getColumnIndex("bq_source")));
			snapCheckInfoDbModel.setBq_equip(cursor.getString(cursor.getColumnIndex("bq_equip")));
			snapCheckInfoDbModel.setSiteId(cursor.getString(cursor.getColumnIndex("siteId")));
			snapCheckInfoDbModel.setGh_oa(cursor.getString(cursor.getColumnIndex("gh_oa")));
			snapCheckInfoDbModel.setStr_cd(cursor.getString(cursor.getColumnIndex("str_cd")));
			snapCheckInfoDbModel.setCrt_tm(cursor.getString(cursor.getColumnIndex("crt_tm")));
			snapCheckInfoDbModel.setFilepathZ(cursor.getString(cursor.getColumnIndex("filepathZ")));
			snapCheckInfoDbModel.setIsPause(cursor.getString(cursor.getColumnIndex("isPause")));
			snapCheckInfoDbModel.setReserv_cd(cursor.getString(cursor.getColumnIndex("reserv_cd")));
			snapCheckInfoDbModel.setPause_time(cursor.getString(cursor.getColumnIndex("pause_time")));
		} catch (Exception e) {
			LogUtil.error(getClass().getSimpleName() + e.getMessage());
		}
		return snapCheckInfoDbModel;
	}
}
