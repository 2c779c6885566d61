/*
 * Keeps a local copy of problem types in tmsProblemType. Rows are added one at a time by insert,
 * cleared by deleteAll, and read back through getAll, queryByCode and selectCount. insert,
 * deleteAll and selectCount synchronize on the class, while getAll and queryByCode read without
 * that lock. Read failures are logged and turned into an empty list, null or -1 instead of being
 * thrown.
 */
package com.selderix.yunda_express.db.dbhelper;

import android.database.Cursor;

import com.selderix.corelib.util.LogUtil;
import com.selderix.yunda_express.YUNDAApplication;
import com.selderix.yunda_express.model.ProblemTypeEntity;

import java.util.ArrayList;
import java.util.List;

public class TmsProblem {
	public static synchronized boolean insert(ProblemTypeEntity p) {
		try {
			// Values are bound as Object rather than String, so the int getters PROBLEM_ID and
			// RD_STATUS are passed as numbers. Any SQL error is logged and reported as false.
			YUNDAApplication.database
					.execSQL(
							"insert into tmsProblemType(PROBLEM_ID,PROBLEM_CODE,PROBLEM_NAME,PROBLEM_PINYIN,PARENT_PROBLEM_CODE,RD_STATUS) values(?,?,?,?,?,?)",
							new Object[] { p.getPROBLEM_ID(),
									p.getPROBLEM_CODE(), p.getPROBLEM_NAME(),
									p.getPROBLEM_PINYIN(),
									p.getPARENT_PROBLEM_CODE(),
									p.getRD_STATUS() });
			return true;
		} catch (Exception e) {
			LogUtil.info("[TmsProblem.insert]" + e);
			return false;
		}
	}

	public static synchronized boolean deleteAll() {
		try {
			YUNDAApplication.database.execSQL("DELETE FROM tmsProblemType");
			return true;
		} catch (Exception e) {
			LogUtil.info("[TmsProblem.deleteAll]" + e);
			return false;
		}
	}

	public static List<ProblemTypeEntity> getAll() {
		// The list starts empty and is returned even after an error, so callers never receive
		// null; rows read before a failure remain in it.
		List<ProblemTypeEntity> list = new ArrayList<ProblemTypeEntity>();
		Cursor cursor = null;
		try {
			cursor = YUNDAApplication.database.rawQuery(
					"SELECT * FROM tmsProblemType", null);
			while (cursor.moveToNext()) {
				ProblemTypeEntity p = new ProblemTypeEntity();
				p.setPROBLEM_ID(cursor.getInt(cursor
						.getColumnIndex("PROBLEM_ID")));
				p.setPROBLEM_CODE(cursor.getString(cursor
						.getColumnIndex("PROBLEM_CODE")));
				p.setPROBLEM_NAME(cursor.getString(cursor
						.getColumnIndex("PROBLEM_NAME")));
				p.setPROBLEM_PINYIN(cursor.getString(cursor
						.getColumnIndex("PROBLEM_PINYIN")));
				p.setPARENT_PROBLEM_CODE(cursor.getString(cursor
						.getColumnIndex("PARENT_PROBLEM_CODE")));
				p.setRD_STATUS(cursor.getInt(cursor
						.getColumnIndex("RD_STATUS")));
				list.add(p);
			}
		} catch (Exception e) {
			LogUtil.info("[TmsProblem.getAll]" + e);
		} finally {
			if (cursor != null) {
				cursor.close();
			}
		}
		return list;
	}

	public static ProblemTypeEntity queryByCode(String problemId) {
		Cursor cursor = null;
		ProblemTypeEntity p = null;
		try {
			// Matches on PROBLEM_ID, not PROBLEM_CODE, with the id bound as a string.
			cursor = YUNDAApplication.database
					.rawQuery(
							"SELECT * FROM tmsProblemType where PROBLEM_ID = ?",
							new String[] { problemId });
			// Only the first matching row is read; with no match, p stays null and null is
			// returned.
			if (cursor.moveToFirst()) {
				p = new ProblemTypeEntity();
				p.setPROBLEM_ID(cursor.getInt(cursor
						.getColumnIndex("PROBLEM_ID")));
				p.setPROBLEM_CODE(cursor.getString(cursor
						.getColumnIndex("PROBLEM_CODE")));
				p.setPROBLEM_NAME(cursor.getString(cursor
						.getColumnIndex("PROBLEM_NAME")));
				p.setPROBLEM_PINYIN(cursor.getString(cursor
						.getColumnIndex("PROBLEM_PINYIN")));
				p.setPARENT_PROBLEM_CODE(cursor.getString(cursor
						.getColumnIndex("PARENT_PROBLEM_CODE")));
				p.setRD_STATUS(cursor.getInt(cursor
						.getColumnIndex("RD_STATUS")));
			}
		} catch (Exception e) {
			LogUtil.info("[TmsProblem.queryByCode]" + e);
			return null;
		} finally {
			if (cursor != null) {
				cursor.close();
			}
		}
		return p;
	}

	/**
	 * 查询 问题表中数据总数
	 * 
	 * @return
	 */
	public synchronized static int selectCount() {
		Cursor cursor = null;
		// -1 is returned only when the count query fails. count(*) always yields one row, so a
		// successful query returns from inside the loop, and finally still closes the cursor.
		int count = -1;
		try {
			cursor = YUNDAApplication.database.rawQuery(
					"select count(*) from tmsProblemType ", null);
			while (cursor.moveToNext()) {
				count = cursor.getInt(0);
				return count;
			}
		} catch (Exception e) {
			LogUtil.info("[TmsProblem.selectCount]" + e);
		} finally {
			if (cursor != null)
				cursor.close();
		}
		return count;
	}
}
