/*
 * Stores billing (开单) records in the local tmsOpenBill table and reads them back as BillingModel
 * objects, keyed by the waybill number ewbNo. insert, delete(String) and update each also call
 * TmsNativeOperat.insertDataToNativeTable with the same ewbNo and Actions.BILLINGTYPE, passing 1,
 * 0 and 2 respectively. The bulk delete, deleteForDay and updateSubmit2True change rows without
 * making that call. The booSubmit column tracks upload state: rows are written with the model's
 * value, read by query(String) and queryNotUpload, and set to BOO_TRUE by updateSubmit2True. Every
 * query goes through packModel, and image paths travel through the remark1 column as one
 * comma-separated string.
 */
package com.selderix.yunda_express.db.dbhelper;

import android.database.Cursor;
import android.text.TextUtils;

import com.selderix.corelib.util.LogUtil;
import com.selderix.yunda_express.YUNDAApplication;
import com.selderix.yunda_express.model.BillingModel;
import com.selderix.yunda_express.util.DateUtil;
import com.selderix.yunda_express.util.common.Actions;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * 开单 操作类
 * 
 */
public class TmsOpenBill {

	/**
	 * 新增
	 * 
	 * @param model
	 * @return
	 */
	synchronized public static boolean insert(BillingModel model) {
		// A null model writes nothing yet reports success, so a null entry in the list passed to
		// inserts is skipped without failing.
		if (model == null) {
			return true;
		}
		try {
			// The value bound to the images column is getRemark1, not an image list, so images and
			// remark1 receive the same string, and packModel rebuilds the image list from remark1
			// alone. The values array must stay in the same order as the column list, because
			// placeholders bind by position.
			YUNDAApplication.database.execSQL(
					"insert into tmsOpenBill(address, blInput, cityId, countryId, countyId, dispatchSiteId, ewbNo, goods_name, images, packageType, pickGoodsModeId, piece, printOrder, provinceId, scanSourceId, sendSiteId, servicesTypeId, userId, vol, weight_mini, re, remark1, remark2, remark3, scanDate, booSubmit) "
							+ "values(?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)",
					new String[] { model.getAddress(), model.getBlInput(), model.getCityId(), model.getCountryId(), model.getCountyId(), model.getDispatchSiteId(),
							model.getEwbNo(), model.getGoodsName(), model.getRemark1(),
							model.getPackageType(), model.getPickGoodsModeId(), model.getPiece(), model.getPrintOrder(), model.getProvinceId(),
							model.getScanSourceId(), model.getSendSiteId(), model.getServicesTypeId(), model.getUserId(),
							model.getVol(), model.getWeight_mini(), model.getRe(), model.getRemark1(), model.getRemark2(), model.getRemark3(), model.getScanDate(),
							model.getBooSubmit() });
			// Runs only after the row write succeeded; if execSQL throws, this call is skipped and
			// false is returned.
			TmsNativeOperat.insertDataToNativeTable(model.getEwbNo(), Actions.BILLINGTYPE, 1);
			return true;
		} catch (Exception e) {
			LogUtil.info("[tmsOpenBill.insert]" + e.getMessage());
			return false;
		}

	}

	/**
	 * 新增多个
	 * 
	 * @param models
	 * @return
	 */
	synchronized public static boolean inserts(List<BillingModel> models) {

		if (models == null) {
			return true;
		}
		try {
			// One transaction wraps the loop so the rows commit together. insert catches its own
			// exceptions and returns false, so a failing row is only logged: the loop continues,
			// the transaction is still marked successful, and this method returns true. An empty
			// list commits an empty transaction.
			YUNDAApplication.database.beginTransaction();
			for (BillingModel model : models) {
				// insert is synchronized on the same class; Java monitors are re-entrant, so this
				// nested call does not block.
				insert(model);
			}
			YUNDAApplication.database.setTransactionSuccessful();
			return true;
		} catch (Exception e) {
			LogUtil.info("[tmsOpenBill.insert]" + e.getMessage());
			return false;
		} finally {
			// endTransaction runs on every path; if setTransactionSuccessful was not reached, the
			// work is rolled back.
			YUNDAApplication.database.endTransaction();
		}
	}

	/**
	 * 清除指定天数之前的数据
	 * 
	 * @param day
	 * @return
	 */
	synchronized public static boolean deleteForDay(int day) {
		try {
			// scanDate is compared as text, so the cutoff uses the fixed-width, zero-padded
			// yyyy-MM-dd HH:mm:ss pattern. With that pattern, string order equals time order,
			// provided scanDate is stored in the same format.
			String time = DateUtil.format(DateUtil.diffDate(new Date(), day), "yyyy-MM-dd HH:mm:ss");
			// Only rows whose booSubmit equals 1 and whose scanDate sorts below the cutoff are
			// removed. The cutoff is concatenated into the SQL rather than bound.
			YUNDAApplication.database.execSQL("delete from tmsOpenBill where booSubmit = 1 and scanDate<'" + time + "'");
			return true;
		} catch (Exception e) {
			LogUtil.info("[tmsOpenBill.deleteForDay]" + e);
			return false;
		}
	}

	/**
	 * 删除指定条形码单号
	 * 
	 * @param ewbNo
	 * @return
	 */
	synchronized public static boolean delete(String ewbNo) {
		try {
			// Removes every row carrying this number, then records code 0. A number with no row
			// still reaches the native-table call and returns true.
			YUNDAApplication.database.execSQL("delete from tmsOpenBill where ewbNo = ?", new String[] { ewbNo });
			TmsNativeOperat.insertDataToNativeTable(ewbNo, Actions.BILLINGTYPE, 0);
			return true;
		} catch (Exception e) {
			LogUtil.info("[tmsOpenBill.delete]" + e.getMessage());
			return false;
		}

	}

	/**
	 * 删除所有
	 * 
	 * @return
	 */
	synchronized public static boolean delete() {
		try {
			// Clears the whole table without calling TmsNativeOperat, so no per-number record is
			// written.
			YUNDAApplication.database.execSQL("delete from tmsOpenBill");
			return true;
		} catch (Exception e) {
			LogUtil.info("[tmsOpenBill.delete]" + e.getMessage());
			return false;
		}

	}

	/**
	 * 查询全部开单数据
	 * 
	 * @return
	 */
	synchronized public static List<BillingModel> query() {
		List<BillingModel> list = null;
		Cursor cursor = null;
		try {
			cursor = YUNDAApplication.database.rawQuery("select * from tmsOpenBill", null);
			// list stays null when the table is empty, so callers get null rather than an empty
			// list, both for no rows and for a failed query. The cursor is closed in finally
			// either way.
			if (cursor != null && cursor.getCount() > 0) {
				list = new ArrayList<BillingModel>();
				while (cursor.moveToNext()) {
					list.add(packModel(cursor));
				}
			}
		} catch (Exception e) {
			LogUtil.info("[tmsOpenBill.query]" + e.getMessage());
			list = null;
		} finally {
			if (cursor != null)
				cursor.close();
		}

		return list;

	}

	/**
	 * 查询开单数据，true：已提交，false：未提交
	 * 
	 * @param submit
	 * @return
	 */
	synchronized public static List<BillingModel> query(String submit) {
		List<BillingModel> list = null;
		Cursor cursor = null;
		try {
			// booSubmit is matched as exact text against submit, so the caller must pass the same
			// string that was stored, such as BillingModel.BOO_TRUE or BOO_FALSE.
			cursor = YUNDAApplication.database.rawQuery("select * from tmsOpenBill where booSubmit = ?", new String[] { submit });
			if (cursor != null && cursor.getCount() > 0) {
				list = new ArrayList<BillingModel>();
				while (cursor.moveToNext()) {
					list.add(packModel(cursor));
				}
			}
		} catch (Exception e) {
			LogUtil.info("[tmsOpenBill.query]" + e.getMessage());
			list = null;
		} finally {
			if (cursor != null)
				cursor.close();
		}
		return list;
	}

	/**
	 * 查询未上传的开单数据
	 * 
	 * @return
	 */
	synchronized public static List<BillingModel> queryNotUpload() {
		List<BillingModel> list = null;
		Cursor cursor = null;
		try {
			// Same as query(String) with BOO_FALSE fixed; returns null when nothing is pending.
			cursor = YUNDAApplication.database.rawQuery("select * from tmsOpenBill where booSubmit = ?", new String[] { BillingModel.BOO_FALSE });
			if (cursor != null && cursor.getCount() > 0) {
				list = new ArrayList<BillingModel>();
				while (cursor.moveToNext()) {
					list.add(packModel(cursor));
				}
			}
		} catch (Exception e) {
			LogUtil.info("[tmsOpenBill.query]" + e.getMessage());
			list = null;
		} finally {
			if (cursor != null)
				cursor.close();
		}
		return list;
	}

	/**
	 * 通过条形码号查询开单数据
	 * 
	 * @param ewbNo
	 *            条形码号
	 * @return 开单数据
	 */
	synchronized public static BillingModel queryByEwbNo(String ewbNo) {
		BillingModel model = null;
		Cursor cursor = null;
		try {
			cursor = YUNDAApplication.database.rawQuery("select * from tmsOpenBill where ewbNo = ?", new String[] { ewbNo });
			// Only the first matching row is read, so if several rows share an ewbNo the rest are
			// ignored. Returns null for no match or an error.
			if (cursor != null && cursor.getCount() > 0 && cursor.moveToFirst()) {
				model = packModel(cursor);
			}
		} catch (Exception e) {
			LogUtil.info("[tmsOpenBill.query]" + e.getMessage());
		} finally {
			if (cursor != null)
				cursor.close();
		}
		return model;
	}

	/**
	 * 更新开单数据
	 * 
	 * @param model
	 */
	public static boolean update(BillingModel model) {
		try {
			// Every column except ewbNo and images is overwritten from the model, including
			// booSubmit, so the model's flag replaces the stored one. ewbNo is bound last and
			// selects the row, and images keeps the value written at insert.
			YUNDAApplication.database
					.execSQL("update tmsOpenBill set address = ?, blInput = ?, cityId = ?, countryId = ?, countyId = ?, dispatchSiteId = ?, goods_name=?, packageType=?, pickGoodsModeId=?, piece=?, printOrder=?, provinceId=?, scanSourceId=?, sendSiteId=?, servicesTypeId=?, userId=?, vol=?, weight_mini=?, re=?, remark1=?, remark2=?, remark3=?, scanDate=?, booSubmit=? "
							+ "where ewbNo = ?",
							new String[] { model.getAddress(), model.getBlInput(), model.getCityId(), model.getCountryId(), model.getCountyId(),
									model.getDispatchSiteId(), model.getGoodsName(), model.getPackageType(), model.getPickGoodsModeId(),
									model.getPiece(), model.getPrintOrder(), model.getProvinceId(), model.getScanSourceId(), model.getSendSiteId(),
									model.getServicesTypeId(), model.getUserId(), model.getVol(), model.getWeight_mini(), model.getRe(),
									model.getRemark1(), model.getRemark2(), model.getRemark3(), model.getScanDate(), model.getBooSubmit(),
									model.getEwbNo() });
			// Reached even when no row matched, since execSQL reports no row count.
			TmsNativeOperat.insertDataToNativeTable(model.getEwbNo(), Actions.BILLINGTYPE, 2);
			return true;
		} catch (Exception e) {
			LogUtil.info("[tmsOpenBill.update]" + e.getMessage());
			return false;
		}
	}

	/**
	 * 更新提交状态为已提交
	 * 
	 * @param ewbNo
	 *            条形码号
	 * @return
	 */
	public static boolean updateSubmit2True(String ewbNo) {
		try {
			// BOO_TRUE stores the text "true", the same value query(String) and
			// queryNotUpload compare against.
			YUNDAApplication.database.execSQL("update tmsOpenBill set booSubmit=? where ewbNo = ?", new String[] { BillingModel.BOO_TRUE, ewbNo });
			// A number with no row still returns true; only an SQL error gives false, and no
			// native-table record is written here.
			return true;
		} catch (Exception e) {
			LogUtil.info("[tmsOpenBill.update]" + e.getMessage());
			return false;
		}
	}

	/**
	 * 解析开单数据
	 * 
	 * @param cursor
	 * @return
	 */
	private static BillingModel packModel(Cursor cursor) {
		// Columns are looked up by name, so their order in the table does not matter, but each
		// named column must exist in the result.
		BillingModel model = new BillingModel();
		model.setAddress(cursor.getString(cursor.getColumnIndex("address")));
		model.setBlInput(cursor.getString(cursor.getColumnIndex("blInput")));
		model.setBooSubmit(cursor.getString(cursor.getColumnIndex("booSubmit")));
		model.setCityId(cursor.getString(cursor.getColumnIndex("cityId")));
		model.setCountryId(cursor.getString(cursor.getColumnIndex("countryId")));
		model.setCountyId(cursor.getString(cursor.getColumnIndex("countyId")));
		model.setDispatchSiteId(cursor.getString(cursor.getColumnIndex("dispatchSiteId")));
		model.setEwbNo(cursor.getString(cursor.getColumnIndex("ewbNo")));
		model.setGoodsName(cursor.getString(cursor.getColumnIndex("goods_name")));
		// remark1 carries the comma-separated image paths: for example, "a.jpg,b.jpg" gives images
		// [a.jpg, b.jpg]. When remark1 is null or empty, neither images nor remark1 is set on the
		// model. String.split drops trailing empty parts, so "a.jpg," yields one path.
		String imagepath = cursor.getString(cursor.getColumnIndex("remark1"));
		if (!TextUtils.isEmpty(imagepath)) {
			String[] pathArray = imagepath.split(",");
			List<String> paths = new ArrayList<String>();
			for (String path : pathArray) {
				paths.add(path);
			}
			model.setImages(paths);
			model.setRemark1(imagepath);
		}
		model.setPackageType(cursor.getString(cursor.getColumnIndex("packageType")));
		model.setPickGoodsModeId(cursor.getString(cursor.getColumnIndex("pickGoodsModeId")));
		model.setPiece(cursor.getString(cursor.getColumnIndex("piece")));
		model.setPrintOrder(cursor.getString(cursor.getColumnIndex("printOrder")));
		model.setProvinceId(cursor.getString(cursor.getColumnIndex("provinceId")));
		model.setRe(cursor.getString(cursor.getColumnIndex("re")));
		model.setRemark2(cursor.getString(cursor.getColumnIndex("remark2")));
		model.setRemark3(cursor.getString(cursor.getColumnIndex("remark3")));
		model.setScanDate(cursor.getString(cursor.getColumnIndex("scanDate")));
		model.setScanSourceId(cursor.getString(cursor.getColumnIndex("scanSourceId")));
		model.setSendSiteId(cursor.getString(cursor.getColumnIndex("sendSiteId")));
		model.setUserId(cursor.getString(cursor.getColumnIndex("userId")));
		model.setWeight_mini(cursor.getString(cursor.getColumnIndex("weight_mini")));
		model.setVol(cursor.getString(cursor.getColumnIndex("vol")));
		model.setServicesTypeId(cursor.getString(cursor.getColumnIndex("servicesTypeId")));
		model.setUserId(cursor.getString(cursor.getColumnIndex("userId")));
		return model;
	}

}
