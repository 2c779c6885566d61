/*
 * Manages team records in the tmsClazz table through a lazily created singleton, with inPackage
 * turning the current cursor row into a ClazzDbModel for the row-reading queries. IS_CHECKED = '1'
 * marks the default team. updateStatus sets the flag for one TEAM_CD without clearing others, so
 * setNotChecked must run first to leave a single default. insert stamps each row with
 * DateUtil.getYMD(), and queryMaxDate reads back the newest stamp. Write methods return false
 * after logging an exception, while queries differ in what they return when nothing matches.
 */
package com.selderix.yunda_express.db.dbhelper;

import android.database.Cursor;

import com.selderix.corelib.util.LogUtil;
import com.selderix.yunda_express.YUNDAApplication;
import com.selderix.yunda_express.model.ClazzDbModel;
import com.selderix.yunda_express.util.DateUtil;
import com.selderix.yunda_express.util.common.Common;

import java.util.ArrayList;
import java.util.List;

/**
 * 班组
 */
public class TmsClazz {
	private static TmsClazz instance;

	private TmsClazz() {
	}

	/**
	 * The outer null check avoids locking once the instance exists. The inner check under the
	 * class lock stops two threads that both saw null from creating two instances.
	 */
	public static TmsClazz getInstance() {
		if (instance == null) {
			synchronized (TmsClazz.class) {
				if (instance == null) {
					instance = new TmsClazz();
				}
			}
		}
		return instance;
	}

	/**
	 * 新增单条数据到班组信息表
	 */
	public boolean insert(ClazzDbModel model) {
		// Stores today's date from DateUtil.getYMD() in DATE. getSuper_cd()+"" stores a null super
		// code as the text "null" rather than SQL NULL.
		try {
			YUNDAApplication.database
					.execSQL(
							"insert into tmsClazz(TEAM_NAME, TEAM_CD, TEAM_MAN, TEAM_MAN_CD, TEAM_COUNT, TEAM_MEM, PUB_PERSON, SOURCE_ID, IS_CHECKED, DATE,LD_CODE,PL_TEAM_MEM)" +
									" values" +
									"(?,?,?,?,?,?,?,?,?,?,?,?)",
							new String[] { model.getTeam_name(),
									model.getTeam_cd(),
									model.getTeam_man(),
									model.getTeam_man_cd(),
									model.getTeam_count(),
									model.getTeam_mem(),
									model.getPub_person(),
									model.getSource_id(),
									model.getIsChecked(),
									DateUtil.getYMD(), model.getSuper_cd()+"",model.getPl_team_mem() });
			return true;
		} catch (Exception e) {
			LogUtil.error(getClass().getSimpleName() + e.getMessage());
		}
		return false;
	}

	/**
	 * 取班组表数据的日期字段的最大值
	 */
	public String queryMaxDate() {
		// max(DATE) yields one row even on an empty table, holding SQL NULL, so getString(0)
		// returns null there. The empty string is returned only when an exception occurs.
		Cursor cursor = null;
		try {
			cursor = YUNDAApplication.database.rawQuery(
					"select max(DATE) from tmsClazz", null);
			if (cursor != null && cursor.getCount() > 0) {
				if (cursor.moveToFirst()) {
					return cursor.getString(0);
				}
			}
		} catch (Exception e) {
			LogUtil.info(getClass().getSimpleName() + e.getMessage());
		} finally {
			if (cursor != null)
				cursor.close();
		}
		return "";
	}

	/**
	 * 查询默认班组数据
	 */
	public ClazzDbModel queryByChecked() {
		// Starts with an empty model instead of null, so callers get a blank ClazzDbModel when no
		// team is flagged or the query fails. Only the first flagged row is used.
		ClazzDbModel model = new ClazzDbModel();
		Cursor cursor = null;
		try {
			cursor = YUNDAApplication.database.rawQuery(
					"select * from tmsClazz where IS_CHECKED = ?",
					new String[] { "1" });
			if (cursor != null && cursor.getCount() > 0) {
				if (cursor.moveToFirst())
					model = inPackage(cursor);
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
	 * 根据班组编号查询班组数据
	 */
	public ClazzDbModel queryByTeamCd(String team_cd) {
		// Returns null when no row has this team code or the query fails, and uses only the first
		// match.
		ClazzDbModel model = null;
		Cursor cursor = null;
		try {
			cursor = YUNDAApplication.database.rawQuery(
					"select * from tmsClazz where TEAM_CD = ?",
					new String[] { team_cd });
			if (cursor != null && cursor.getCount() > 0) {
				if (cursor.moveToFirst())
					model = inPackage(cursor);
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
	 * 根据班组成员查询班组数据
	 */
	public ClazzDbModel queryByTeamMem(String team_mem) {
		// Compares the whole TEAM_MEM value exactly, unlike query, which matches a substring.
		ClazzDbModel model = null;
		Cursor cursor = null;
		try {
			cursor = YUNDAApplication.database.rawQuery(
					"select * from tmsClazz where TEAM_MEM = ?",
					new String[] { team_mem });
			if (cursor != null && cursor.getCount() > 0) {
				if (cursor.moveToFirst())
					model = inPackage(cursor);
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
	 * 将班组表中的全部数据的IS_CHECKED字段置为0
	 */
	public boolean setNotChecked() {
		// Without a WHERE clause, this clears the flag on every row, which is the first step
		// before updateStatus.
		try {
			YUNDAApplication.database.execSQL(
					"update tmsClazz set IS_CHECKED = ?", new String[] { "0" });
			return true;
		} catch (Exception e) {
			LogUtil.error(getClass().getSimpleName() + e.getMessage());
		}
		return false;
	}

	/**
	 * 根据班组编号更新班组数据的IS_CHECKED状态
	 */
	public boolean updateStatus(ClazzDbModel model) {
		try {
			YUNDAApplication.database.execSQL(
					"update tmsClazz set IS_CHECKED = ? where TEAM_CD = ?",
					new String[] { "1", model.getTeam_cd() });
			return true;
		} catch (Exception e) {
			LogUtil.error(getClass().getSimpleName() + e.getMessage());
		}
		return false;
	}

	/**
	 * 查询当前用户所在班组的数据
	 */
	public List<ClazzDbModel> query() {
		// Returns null rather than an empty list when nothing matches or an error occurs.
		Cursor cursor = null;
		List<ClazzDbModel> list = null;
		try {
			String sql="select * from tmsClazz where TEAM_MEM LIKE ?";
			// The value is wrapped in % on both sides, so any TEAM_MEM containing Common.UseId
			// matches. For example, a UseId of 123 also matches a member list holding 1234.
			cursor = YUNDAApplication.database.rawQuery(sql, new String[] { "%" + Common.UseId + "%" });
			if (cursor != null && cursor.getCount() > 0) {
				list = new ArrayList<ClazzDbModel>();
				while (cursor.moveToNext()) {
					ClazzDbModel model = inPackage(cursor);
					list.add(model);
				}
			}
		} catch (Exception e) {
			LogUtil.error(getClass().getSimpleName() + e.getMessage());
		} finally {
			if (cursor != null)
				cursor.close();
		}
		return list;
	}

	/**
	 * 删除班组表全部数据
	 */
	public boolean delete() {
		try {
			// Removes every team row, including the one flagged as default.
			YUNDAApplication.database.execSQL("delete from tmsClazz");
			return true;
		} catch (Exception e) {
			LogUtil.error(getClass().getSimpleName() + e.getMessage());
		}
		return false;
	}

	/**
	 * 根据班组编号删除班组数据
	 */
	public boolean delete(String team_cd) {
		try {
			// Removes all rows with this team code and reports true even when none existed.
			YUNDAApplication.database.execSQL(
					"delete from tmsClazz where TEAM_CD = ?",
					new String[] { team_cd });
			return true;
		} catch (Exception e) {
			LogUtil.error(getClass().getSimpleName() + e.getMessage());
		}
		return false;
	}

	/**
	 * 封装ClazzModel数据
	 */
	private ClazzDbModel inPackage(Cursor cursor) {
		// Reads the row the cursor currently points at without moving it. If a column is missing,
		// the read throws, and the error is logged; fields not yet set stay empty on the returned
		// model.
		ClazzDbModel model = new ClazzDbModel();
		try {
			model.setPub_person(cursor.getString(cursor
					.getColumnIndex("PUB_PERSON")));
			model.setTeam_cd(cursor.getString(cursor
					.getColumnIndex("TEAM_CD")));
			model.setTeam_count(cursor.getString(cursor
					.getColumnIndex("TEAM_COUNT")));
			model.setTeam_man(cursor.getString(cursor
					.getColumnIndex("TEAM_MAN")));
			model.setTeam_man_cd(cursor.getString(cursor
					.getColumnIndex("TEAM_MAN_CD")));
			model.setTeam_mem(cursor.getString(cursor
					.getColumnIndex("TEAM_MEM")));
			model.setTeam_name(cursor.getString(cursor
					.getColumnIndex("TEAM_NAME")));
			model.setSource_id(cursor.getString(cursor
					.getColumnIndex("SOURCE_ID")));
			model.setDate(cursor.getString(cursor
					.getColumnIndex("DATE")));
			model.setIsChecked(cursor.getString(cursor
					.getColumnIndex("IS_CHECKED")));
			model.setSuper_cd(cursor.getString(cursor
					.getColumnIndex("LD_CODE")));
			model.setPl_team_mem(cursor.getString(cursor.getColumnIndex("PL_TEAM_MEM")));
		} catch (Exception e) {
			LogUtil.error(getClass().getSimpleName() + e.getMessage());
		}
		return model;
	}
}
