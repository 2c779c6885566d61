/*
 * Stores and reads size records for photo checks in the SnapCheckSpec table through
 * YUNDAApplication.database, keyed by the same Id and ship_id pair as SnapCheckInfo rows. One key
 * can own several rows, so lookups return a list and a delete removes all of them at once. Length,
 * width, height, their photo paths and count are all read back as strings. Errors are logged and
 * turned into false or an empty list.
 */
package com.selderix.yunda_express.db.dbhelper;

import android.database.Cursor;

import com.selderix.corelib.util.LogUtil;
import com.selderix.yunda_express.YUNDAApplication;
import com.selderix.yunda_express.model.SnapCheckSpecModel;

import java.util.ArrayList;
import java.util.List;

//拍照的尺寸表
public class TmsSnapCheckSpec {

	private static TmsSnapCheckSpec instance;

	private TmsSnapCheckSpec() {
	}

	/**
	 * Synchronized lazy creation, so concurrent first calls share one stateless instance.
	 */
	public synchronized static TmsSnapCheckSpec getInstance() {
		if (instance == null) {
			instance = new TmsSnapCheckSpec();
		}
		return instance;
	}

	/**
	 * The nine bound values must follow the column list order; a change to one needs the same
	 * change to the other.
	 */
	public boolean insert(SnapCheckSpecModel spec) {
		try {
			String sql = "insert into SnapCheckSpec(Id,ship_id,length,width,height,filepathL,filepathW,filepathH,count)"
					+ " values(?,?,?,?,?,?,?,?,?)";
			Object[] objects = new Object[]{spec.getId(),//获取数据
					spec.getShip_id(), spec.getLength(), spec.getWidth(), spec.getHeight(), spec.getFilepathL(),
					spec.getFilepathW(), spec.getFilepathH(), spec.getCount()};
			YUNDAApplication.database.execSQL(sql, objects);
			return true;
		} catch (Exception e) {
			LogUtil.error(getClass().getSimpleName() + e.getMessage());
			return false;
		}
	}

	/**
	 * Stops at the first failed insert and leaves earlier rows in place, since no transaction
	 * wraps the loop; an empty list returns true.
	 */
	public boolean inserts(List<SnapCheckSpecModel> specs) {
		SnapCheckSpecModel spec;
		for (int i = 0; i < specs.size(); i++) {
			spec = specs.get(i);
			if (!insert(spec)) {
				return false;
			}
		}
		return true;
	}

	/**
	 * Collects every size row under the key; an empty list means no match or a logged query error.
	 */
	public List<SnapCheckSpecModel> findById(String id, String ship_id) {
		List<SnapCheckSpecModel> list = new ArrayList<>();
		Cursor cursor = null;
		try {
			cursor = YUNDAApplication.database.rawQuery("select * from SnapCheckSpec where Id = ? and ship_id = ?", new String[]{id, ship_id});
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

	//根据Id和shipID删除拍照的尺寸信息
	public boolean deleteById(String id, String ship_id) {
		try {
			String sql = "delete from SnapCheckSpec where Id = ? and ship_id = ?";
			YUNDAApplication.database.execSQL(sql, new Object[]{id, ship_id});
			return true;
		} catch (Exception e) {
			LogUtil.error(getClass().getSimpleName() + e.getMessage());
			return false;
		}
	}

	/**
	 * Maps one row by column name; if a column is missing, the read throws, and the logged
	 * exception leaves the later fields unset in the returned model.
	 */
	private SnapCheckSpecModel inPackage(Cursor cursor) {
		SnapCheckSpecModel snapCheckInfoDbModel = new SnapCheckSpecModel();
		try {
			snapCheckInfoDbModel.setId(cursor.getString(cursor.getColumnIndex("Id")));
			snapCheckInfoDbModel.setShip_id(cursor.getString(cursor.getColumnIndex("ship_id")));
			snapCheckInfoDbModel.setLength(cursor.getString(cursor.getColumnIndex("length")));
			snapCheckInfoDbModel.setWidth(cursor.getString(cursor.getColumnIndex("width")));
			snapCheckInfoDbModel.setHeight(cursor.getString(cursor.getColumnIndex("height")));
			snapCheckInfoDbModel.setFilepathL(cursor.getString(cursor.getColumnIndex("filepathL")));
			snapCheckInfoDbModel.setFilepathW(cursor.getString(cursor.getColumnIndex("filepathW")));
			snapCheckInfoDbModel.setFilepathH(cursor.getString(cursor.getColumnIndex("filepathH")));
			snapCheckInfoDbModel.setCount(cursor.getString(cursor.getColumnIndex("count")));
		} catch (Exception e) {
			LogUtil.error(getClass().getSimpleName() + e.getMessage());
		}
		return snapCheckInfoDbModel;
	}
}
