/*
 * Stores billing scan records in the tmsBilling table of the shared application database, and
 * mirrors each single-record insert or delete into the operation table through TmsNativeOperat.
 * Every public method is static, and all but updateData and the two operation-table helpers are
 * synchronized on the class, so those calls run one at a time. insert and deleteByBill write the
 * tmsBilling row first and the operation record second, so an exception from the table write skips
 * the operation record. Read methods copy each of the nineteen columns into a BillingEntity as a
 * string and close the cursor in finally.
 */
package com.selderix.yunda_express.db.dbhelper;

import android.database.Cursor;

import com.selderix.corelib.util.LogUtil;
import com.selderix.yunda_express.YUNDAApplication;
import com.selderix.yunda_express.model.BillingEntity;
import com.selderix.yunda_express.model.NativeOperatModel;
import com.selderix.yunda_express.util.DateUtil;
import com.selderix.yunda_express.util.common.Actions;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * 收件暂存表
 */
public class TmsBilling {
	
	/**
	 * Binds the nineteen model values by position, so the getter order must match the column list.
	 * Returns true when neither the insert nor the operation-table write throws, and false after
	 * logging otherwise.
	 */
	public static synchronized boolean insert(BillingEntity model) {
		boolean result = true;
		try {
			YUNDAApplication.database.execSQL("insert into tmsBilling"
					+ " (Bill,Product,ToTalCase,DeliveryWay,Weight,Volume,ArriveSite,DetailAddress"
					+ ",GoodsName,Paper,PaperCase,Wood,WoodCase,Bag,BagCase,SerialNo,ScanTime,UpLoadState,Type)"
					+ " values(?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)",
					
					new Object[] { model.getBill(), model.getProduct(),
							model.getToTalCase(), model.getDeliveryWay(),
							model.getWeight(), model.getVolume(),
							model.getArriveSite(), model.getDetailAddress(),
							model.getGoodsName(), model.getPaper(),
							model.getPaperCase(), model.getWood(),
							model.getWoodCase(), model.getBag(),
							model.getBagCase(), model.getSerialNo(),
							model.getScanTime(), model.getUpLoadState(),
							model.getType()
							});
			
			/**录入操作表**/
			insertDataToNativeTable(model.getBill());
			return result;
		} catch (Exception e) {
			// Any failure is reported only through the log and the false return, including a
			// constraint error or a null database reference, which arrives here as an exception.
			LogUtil.info("[tmsBilling.insert]" +e.getMessage());
			return false;
		}
	}

	/**
	 * Clears every staged row without writing anything to the operation table, unlike
	 * deleteByBill. Failures are logged and swallowed, so the caller cannot tell whether rows were
	 * removed.
	 */
	public static synchronized void deleteAll() {
		try {
			YUNDAApplication.database.execSQL("DELETE FROM tmsBilling");
		} catch (Exception e) {
			LogUtil.info("[tmsBilling.deleteAll]" +e.getMessage());
		}
	}

	public static synchronized void deleteByBill(String Bill) {
		try {
			// execSQL reports no affected-row count, so the delete record below is written even
			// when no row had this bill number.
			YUNDAApplication.database.execSQL("DELETE FROM tmsBilling where Bill = ?", new Object[]{Bill});
			deleteDataToNativeTable(Bill);
		} catch (Exception e) {
			LogUtil.info("[tmsBilling.deleteByBill]" +e.getMessage());
		}
	}

	/**
	 * Returns an empty list when the table is empty, and null when the query or any column read
	 * throws. Callers must handle both cases.
	 */
	public static synchronized List<BillingEntity> queryAll() {
		List<BillingEntity> list = new ArrayList<BillingEntity>();
		Cursor cursor = null;
		try {
			cursor = YUNDAApplication.database.rawQuery(
					"SELECT * FROM tmsBilling", new String[] {});
			// The cursor starts before the first row, so moveToNext visits each row in turn and
			// stops after the last.
			while (cursor.moveToNext()) {

				BillingEntity entity = new BillingEntity();
				entity.setBill(cursor.getString(cursor.getColumnIndex("Bill")));
				entity.setProduct(cursor.getString(cursor.getColumnIndex("Product")));
				entity.setToTalCase(cursor.getString(cursor.getColumnIndex("ToTalCase")));
				entity.setDeliveryWay(cursor.getString(cursor.getColumnIndex("DeliveryWay")));
				entity.setWeight(cursor.getString(cursor.getColumnIndex("Weight")));
				entity.setVolume(cursor.getString(cursor.getColumnIndex("Volume")));
				entity.setArriveSite(cursor.getString(cursor.getColumnIndex("ArriveSite")));
				entity.setDetailAddress(cursor.getString(cursor.getColumnIndex("DetailAddress")));
				entity.setGoodsName(cursor.getString(cursor.getColumnIndex("GoodsName")));
				entity.setPaper(cursor.getString(cursor.getColumnIndex("Paper")));
				entity.setPaperCase(cursor.getString(cursor.getColumnIndex("PaperCase")));
				entity.setWood(cursor.getString(cursor.getColumnIndex("Wood")));
				entity.setWoodCase(cursor.getString(cursor.getColumnIndex("WoodCase")));
				entity.setBag(cursor.getString(cursor.getColumnIndex("Bag")));
				entity.setBagCase(cursor.getString(cursor.getColumnIndex("BagCase")));
				entity.setSerialNo(cursor.getString(cursor.getColumnIndex("SerialNo")));
				entity.setScanTime(cursor.getString(cursor.getColumnIndex("ScanTime")));
				entity.setUpLoadState(cursor.getString(cursor.getColumnIndex("UpLoadState")));
				entity.setType(cursor.getString(cursor.getColumnIndex("Type")));
				
				list.add(entity);
			}
			return list;
		} catch (Exception e) {
			LogUtil.info(e.getMessage());
			return null;
		} finally {
			if (cursor != null)
				cursor.close();
		}
	}

	/**
	 * Reads only the first matching row. Other rows with the same bill number are ignored. Null
	 * comes back both when nothing matches and when an error occurs.
	 */
	public static synchronized BillingEntity queryByBill(String Bill) {
		BillingEntity entity = null;
		Cursor cursor = null;
		try {

			cursor = YUNDAApplication.database.rawQuery(
					"SELECT * FROM tmsBilling where Bill = ?",
					new String[] { Bill });

			// moveToFirst is false for an empty result, leaving entity null.
			if (cursor.moveToFirst()) {
				entity = new BillingEntity();

				entity.setBill(cursor.getString(cursor.getColumnIndex("Bill")));
				entity.setProduct(cursor.getString(cursor.getColumnIndex("Product")));
				entity.setToTalCase(cursor.getString(cursor.getColumnIndex("ToTalCase")));
				entity.setDeliveryWay(cursor.getString(cursor.getColumnIndex("DeliveryWay")));
				entity.setWeight(cursor.getString(cursor.getColumnIndex("Weight")));
				entity.setVolume(cursor.getString(cursor.getColumnIndex("Volume")));
				entity.setArriveSite(cursor.getString(cursor.getColumnIndex("ArriveSite")));
				entity.setDetailAddress(cursor.getString(cursor.getColumnIndex("DetailAddress")));
				entity.setGoodsName(cursor.getString(cursor.getColumnIndex("GoodsName")));
				entity.setPaper(cursor.getString(cursor.getColumnIndex("Paper")));
				entity.setPaperCase(cursor.getString(cursor.getColumnIndex("PaperCase")));
				entity.setWood(cursor.getString(cursor.getColumnIndex("Wood")));
				entity.setWoodCase(cursor.getString(cursor.getColumnIndex("WoodCase")));
				entity.setBag(cursor.getString(cursor.getColumnIndex("Bag")));
				entity.setBagCase(cursor.getString(cursor.getColumnIndex("BagCase")));
				entity.setSerialNo(cursor.getString(cursor.getColumnIndex("SerialNo")));
				entity.setScanTime(cursor.getString(cursor.getColumnIndex("ScanTime")));
				entity.setUpLoadState(cursor.getString(cursor.getColumnIndex("UpLoadState")));
				entity.setType(cursor.getString(cursor.getColumnIndex("Type")));
				
			}
			return entity;
		} catch (Exception e) {
			LogUtil.info("queryByBill错误："+e.getMessage());
			return null;
		} finally {
			if (cursor != null)
				cursor.close();
		}
	}
	
	
	
	public static synchronized List<BillingEntity> queryToday() {
		// If formatDate yields a date string D, the window runs from 'D 00:00:00' to 'D 24:00:00'.
		// Both bounds are strict, so a ScanTime exactly equal to either bound is not returned.
		String start = DateUtil.formatDate(new Date()) + " 00:00:00";
        String end = DateUtil.formatDate(new Date()) + " 24:00:00";
		
        // ScanTime is compared as text. Rows match only when their stored ScanTime sorts between
        // the bounds, which needs the same date layout that DateUtil.formatDate produces.
        String sql = "SELECT * FROM tmsBilling where ScanTime > '"+start+"' and ScanTime < '"+end+"'";
        
        List<BillingEntity> list = new ArrayList<BillingEntity>();
		Cursor cursor = null;
        
        try {
			// The bounds are already inside the SQL text, so no selection arguments are passed.
			cursor = YUNDAApplication.database.rawQuery(sql, new String[] {});
			
			while (cursor.moveToNext()) {

				BillingEntity entity = new BillingEntity();
				entity.setBill(cursor.getString(cursor.getColumnIndex("Bill")));
				entity.setProduct(cursor.getString(cursor.getColumnIndex("Product")));
				entity.setToTalCase(cursor.getString(cursor.getColumnIndex("ToTalCase")));
				entity.setDeliveryWay(cursor.getString(cursor.getColumnIndex("DeliveryWay")));
				entity.setWeight(cursor.getString(cursor.getColumnIndex("Weight")));
				entity.setVolume(cursor.getString(cursor.getColumnIndex("Volume")));
				entity.setArriveSite(cursor.getString(cursor.getColumnIndex("ArriveSite")));
				entity.setDetailAddress(cursor.getString(cursor.getColumnIndex("DetailAddress")));
				entity.setGoodsName(cursor.getString(cursor.getColumnIndex("GoodsName")));
				entity.setPaper(cursor.getString(cursor.getColumnIndex("Paper")));
				entity.setPaperCase(cursor.getString(cursor.getColumnIndex("PaperCase")));
				entity.setWood(cursor.getString(cursor.getColumnIndex("Wood")));
				entity.setWoodCase(cursor.getString(cursor.getColumnIndex("WoodCase")));
				entity.setBag(cursor.getString(cursor.getColumnIndex("Bag")));
				entity.setBagCase(cursor.getString(cursor.getColumnIndex("BagCase")));
				entity.setSerialNo(cursor.getString(cursor.getColumnIndex("SerialNo")));
				entity.setScanTime(cursor.getString(cursor.getColumnIndex("ScanTime")));
				entity.setUpLoadState(cursor.getString(cursor.getColumnIndex("UpLoadState")));
				entity.setType(cursor.getString(cursor.getColumnIndex("Type")));
				
				list.add(entity);
			}
			return list;
		} catch (Exception e) {
			LogUtil.info(e.getMessage());
			return null;
		} finally {
			if (cursor != null)
				cursor.close();
		}
        
	}
	
	/**
	 * Overwrites fourteen data columns and may rename the bill, because Bill is set to
	 * model.getBill() on rows matching oldBillCode. SerialNo, ScanTime, UpLoadState and Type keep
	 * their stored values. It writes no operation record, only logs errors, and is not
	 * synchronized with the other table methods.
	 */
	public static void updateData(String oldBillCode,
            BillingEntity model) {
        try {
            YUNDAApplication.database
                    .execSQL(
                            "UPDATE tmsBilling SET Product=?,ToTalCase=?,DeliveryWay=?,Weight=?,Volume=?,ArriveSite=?,DetailAddress=?,GoodsName=?,Paper=?,PaperCase=?,Wood=?,WoodCase=?,Bag=?,BagCase=?,Bill=? WHERE " +
                            "Bill=?",
                    new String[] { model.getProduct(),
                    		model.getToTalCase(), model.getDeliveryWay(),
    						model.getWeight(), model.getVolume(),
    						model.getArriveSite(), model.getDetailAddress(),
    						model.getGoodsName(), model.getPaper(),
    						model.getPaperCase(), model.getWood(),
    						model.getWoodCase(), model.getBag(),
    						model.getBagCase(),model.getBill(), oldBillCode});
        } catch (Exception e) {
            // A failed update is silent to the caller because the method returns nothing.
            LogUtil.info("updateData错误："+e.getMessage());
        }
    }
	
	/**
     * 新增数据到操作表
     */
    public static void insertDataToNativeTable(String billNum) {
        // Builds an operation record with scan type BILLINGTYPE, the bill number and the current
        // time, and hands it to TmsNativeOperat.insert. Operation type 1 is used here for an add,
        // while deleteDataToNativeTable uses 0.
        NativeOperatModel nativeOperatModel = new NativeOperatModel();
        nativeOperatModel.setOperatHawb(billNum);
        nativeOperatModel.setScanType(Actions.BILLINGTYPE);
        nativeOperatModel.setOperatType(1);
        nativeOperatModel.setOperatTime(DateUtil.getDateTime(new Date()));
        nativeOperatModel.setUserId("20023000");
        nativeOperatModel.setUserName("demo_user");
        // Any exception from this write reaches the caller's catch block. In insert, that turns
        // the result into false even though the billing row was already stored.
        TmsNativeOperat.insert(nativeOperatModel);
    }
	
    
    /**
     * 删除单条数据时需要向操作表添加删除信息
     */
    public static void deleteDataToNativeTable(String Bill) {
        // Within this class it is called only from deleteByBill, after the delete statement ran
        // without an exception.
        NativeOperatModel nativeOperatModel = new NativeOperatModel();
        nativeOperatModel.setUserName("demo_user");
        nativeOperatModel.setUserId("2300300");
        nativeOperatModel.setScanType(Actions.BILLINGTYPE);
        nativeOperatModel.setOperatHawb(Bill);
        // Operation type 0 records a removal, matching the 1 used for an add.
        nativeOperatModel.setOperatType(0);
        nativeOperatModel.setOperatTime(DateUtil.getDateTime(new Date()));
        TmsNativeOperat.insert(nativeOperatModel);
    }
}
