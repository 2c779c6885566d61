/*
 * Stores waybill scan records in the local SQLite table tmsScanData and provides static helpers to
 * insert, query, flag and delete them. Most lookups select rows by waybill number (ScanHawb) and
 * scan type. Three status columns drive most filters: BooleanScan and BooleanSubmit hold "0"/"1",
 * and storageStatus is set to 0, 1 or 2 by the updates here. Several methods bind a taskId
 * argument to the Remark column. Inserts and the per-waybill deletes also append an audit row
 * through TmsNativeOperat. Every method that runs SQL on tmsScanData is static synchronized, so
 * calls serialize on the class lock, and each one catches and logs its own exceptions, returning
 * false, an empty list, null or zero instead of throwing.
 */
package com.selderix.yunda_express.db.dbhelper;

import android.database.Cursor;
import android.text.TextUtils;

import com.selderix.corelib.util.LogUtil;
import com.selderix.yunda_express.YUNDAApplication;
import com.selderix.yunda_express.model.NativeOperatModel;
import com.selderix.yunda_express.model.ScanDataDbModel;
import com.selderix.yunda_express.util.DateUtil;
import com.selderix.yunda_express.util.common.Common;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class TmsScanData {
	
	
	/**
	 * 保存一条扫描信息
	 * @param model
	 */
	public static synchronized boolean insert(ScanDataDbModel model){
		// The 33 column names and the 33 values in the Object array are matched by position, so a
		// column added or moved in one list must be added or moved at the same spot in the other.
		// ID and encryption are not written here.
		try {
			YUNDAApplication.database.execSQL("insert into tmsScanData(" +
					"ScanType,ScanSite,ScanUser,ScanTime,ScanHawb,PriorSiteID,NextSiteID,BusinessMan,ContId,BooleanScan,BooleanSubmit," +
					"SignType,SignReason,ReceivName,ReceivPhone,ReceivNumber,ReceivContent,Receivable,PayMethod,SignName,PhotoNumber," +
					"Remark,Remark1,ProblemTypes," +
					"PhotoTag,SubmitTime,NoticeSite,DestinationSiteId,weight,volume,MainBill,storageStatus,piece) " +
					"values(?,?,?,?,?,?,?,?,?,?,?," +
					"?,?,?,?,?,?,?,?,?,?," +
					"?,?,?,?,?,?,?,?,?,?,?,?)", new Object[]{ 
							model.getScanType(),model.getScanSite(),model.getScanUser(),model.getScanTime(),model.getScanHawb(),
							model.getPriorSiteID(),model.getNextSiteID(),model.getBusinessMan(),model.getContId(),model.getBoolanScan(),
							model.getBooleanSubmit(),model.getSignType(),model.getSignReason(),model.getReceivName(),model.getReceivPhone(),
							model.getReceivNumber(),model.getReceivContent(),model.getReceivable(),model.getPayMethod(),model.getSignName(),
							model.getPhotoNumber(),model.getRemark(),model.getRemark1(),model.getProblemType(), 
							model.getPhotoTag(),model.getSubmitime(),model.getNoticeSite(),model.getDestinationSiteId(),
							model.getWeight(),model.getVolume(),model.getMainBill(),model.getStorageStatus(),model.getPiece()
						});
			// The audit row is only reached after the insert statement succeeds. Because both
			// steps share this try block, an exception from the audit step also makes the method
			// return false, even though the scan row is already stored.
			insertDataToNativeTable(model);
			return true;
		} catch (Exception e) {
			LogUtil.info("[tmsScanData.insert]"+e);
			return false;
		}
	}
	
	/**
	 * 删除已上传的单据
	 * @return
	 */
	public static synchronized boolean deleteAll() {
		try {
			// Removes only rows already marked submitted (BooleanSubmit=1), across every scan
			// type. Unsubmitted scans survive, and unlike the per-waybill deletes no audit row is
			// written.
			YUNDAApplication.database.execSQL("DELETE FROM tmsScanData WHERE BooleanSubmit=1" );
			return true;
		} catch (Exception e) {
			LogUtil.info("[TmsScanData.deleteAll]"+e);
			return false;
		}
	}
	
	/**
	 * 根据类型和单号删除数据
	 * @param hawb
	 * @param type
	 * @return
	 */
	public static synchronized boolean deleteByAllHawbType(String hawb,int type){
		try {
			// Matches every row for this type and waybill, whatever its scan, submit or storage
			// flags. The int type is bound as its decimal text, so type 3 becomes "3".
			YUNDAApplication.database.execSQL("delete from tmsScanData where ScanType =?  and ScanHawb = ?", new String[] { "" + type, hawb });
			// Logs an operation-type-0 audit row even when the delete matched nothing, because
			// execSQL reports no row count. The other per-waybill deletes below follow the same
			// pattern.
			deleteDataToNativeTable(hawb,type);
			return true;
		} catch (Exception e) {
			LogUtil.info("[TmsScanData.deleteByAllHawbType]"+e);
			return false;
		}
	}
	
	/**
	 * 根据类型和单号删除已扫描的数据
	 * @param hawb
	 * @param type
	 * @return
	 */
	public static synchronized boolean deleteByHawbType(String hawb,int type){
		try {
			// Narrower than deleteByAllHawbType: only rows still flagged scanned (BooleanScan=1)
			// are removed, so an unscanned row for the same waybill stays.
			YUNDAApplication.database.execSQL("delete from tmsScanData where ScanType =?  and ScanHawb = ? and BooleanScan=?", new String[] { "" + type, hawb , "1"});
			deleteDataToNativeTable(hawb,type);
			return true;
		} catch (Exception e) {
			LogUtil.info("[TmsScanData.selectByHawbType]"+e);
			return false;
		}
	}
	
	/**
	 * 根据类型和单号删除暂存状态为0的数据
	 * @param hawb
	 * @param type
	 * @return
	 */
	public static synchronized boolean deleteByHawbScanType(String hawb,int type){
		try {
			// Only rows whose storageStatus is 0 are deleted. Rows moved to 1 by the UpdatePauset
			// methods, or to 2 by UpdateStoragetMsg, are kept.
			YUNDAApplication.database.execSQL("delete from tmsScanData where ScanType =?  and ScanHawb = ? and storageStatus=?", new String[] { "" + type, hawb , "0"});
			deleteDataToNativeTable(hawb,type);
			return true;
		} catch (Exception e) {
			LogUtil.info("[TmsScanData.selectByHawbType]"+e);
			return false;
		}
	}
	
	/**
	 * 根据类型、单号、扫描状态和上传状态删除数据
	 * @param hawb
	 * @param type
	 * @param boolanScan
	 * @param boolanSubmit
	 * @return
	 */
	public static synchronized boolean deleteByHawbType(String hawb,int type,String boolanScan,String boolanSubmit){
		try {
			// The flag arguments are compared as text. For example, "1" and "0" delete rows that
			// are scanned but not yet submitted.
			YUNDAApplication.database.execSQL("delete from tmsScanData where ScanType =?  and ScanHawb = ? and BooleanScan=? and BooleanSubmit = ?", new String[] { "" + type, hawb ,boolanScan,boolanSubmit});
			deleteDataToNativeTable(hawb,type);
			return true;
		} catch (Exception e) {
			LogUtil.info("[TmsScanData.selectByHawbType]"+e);
			return false;
		}
	}
	
	/**
	 * 根据类型、单号和上传状态删除数据
	 * @param hawb
	 * @param type
	 * @param boolanSubmit
	 * @return
	 */
	public static synchronized boolean deleteByHawbType(String hawb,int type,String boolanSubmit){
		try {
			// Ignores BooleanScan. Passing "0" removes every unsubmitted row for the waybill and
			// type.
			YUNDAApplication.database.execSQL("delete from tmsScanData where ScanType =?  and ScanHawb = ? and BooleanSubmit = ?", new String[] { "" + type, hawb ,boolanSubmit});
			deleteDataToNativeTable(hawb,type);
			return true;
		} catch (Exception e) {
			LogUtil.info("[TmsScanData.selectByHawbType]"+e);
			return false;
		}
	}
	
	
	/**
	 * 判断该运单在指定时间之后是否扫描过下一站
	 * @param type
	 * @param hawb
	 * @param nextSiteId
	 * @param date
	 * @return
	 */
	public static synchronized boolean isExistNextStationInTime(int type,String hawb,String nextSiteId,long date){
		// The window runs from the given epoch millisecond to the moment of the call. Both bounds
		// are compared as text against ScanTime, so the check relies on ScanTime being stored in
		// the layout DateUtil.getDateTime produces.
		String timeStr = DateUtil.getDateTime(new Date(date));
		String endTime = DateUtil.getDateTime(new Date());
		// Only rows that are both scanned and submitted count, and both time bounds are strict. A
		// scan stamped exactly at the start time is therefore not counted.
		String sql = "select count(*) from tmsScanData where ScanType = ? and ScanHawb = ? and NextSiteID = ? and BooleanScan = 1 and BooleanSubmit = 1 and ScanTime>'"+timeStr+"' and ScanTime<'"+endTime+"'";
		Cursor cursor = null;
		boolean flag = false;
		try {
			cursor = YUNDAApplication.database.rawQuery(sql,new String[] { "" + type, hawb , nextSiteId});
			int count = 0;
			if(cursor.moveToNext()){
				count = cursor.getInt(0);
			}
			// Any match at all makes the result true. A database error leaves flag false, so a
			// failed query reads the same as "no such scan".
			if(count>0){
				flag = true;
			}
		} catch (Exception e) {
			LogUtil.info("[TmsScanData.isExistInTime]"+e);
		}finally{
			if(cursor!=null){
				cursor.close();
			}
		}
		return flag;
	}
	
	/**
	 * 判断该运单在指定时间之后是否由该业务员扫描过
	 * @param type
	 * @param hawb
	 * @param businessMan
	 * @param date
	 * @return
	 */
	public static synchronized boolean isExistEmployInTime(int type,String hawb,String businessMan,long date){
		String timeStr = DateUtil.getDateTime(new Date(date));
		String endTime = DateUtil.getDateTime(new Date());
		// Same window and flag rules as isExistNextStationInTime, but the extra bound value is
		// compared with BusinessMan instead of NextSiteID.
		String sql = "select count(*) from tmsScanData where ScanType = ? and ScanHawb = ? and BusinessMan = ? and BooleanScan = 1 and BooleanSubmit = 1 and ScanTime>'"+timeStr+"' and ScanTime<'"+endTime+"'";
		Cursor cursor = null;
		boolean flag = false;
		try {
			cursor = YUNDAApplication.database.rawQuery(sql,new String[] { "" + type, hawb , businessMan});
			int count = 0;
			if(cursor.moveToNext()){
				count = cursor.getInt(0);
			}
			if(count>0){
				flag = true;
			}
		} catch (Exception e) {
			LogUtil.info("[TmsScanData.isExistEmployInTime]"+e);
		}finally{
			if(cursor!=null){
				cursor.close();
			}
		}
		return flag;
	}
	
	/**
	 * 根据一个单号删除一单扫描信息
	 * @param type
	 * @return
	 */
	public static synchronized boolean deleteByHubDate(int type ,String hawb,Date date){
		String sql = "";
		// Both day bounds come from the date's formatted day. Because the comparisons below are
		// strict, rows stamped exactly 00:00:00 or 23:59:59 on that day are not deleted.
		String time = DateUtil.formatDate(date) + " 00:00:00";
		String endTime = DateUtil.formatDate(date) + " 23:59:59";
		// With a date, only that day's rows for the type and waybill are removed. With a null
		// date, every row for the type and waybill is removed.
		if(date != null){
			sql = "delete from tmsScanData where ScanType =?  and ScanHawb =? and ScanTime>" + "'"+ time + "'" + " and ScanTime<" +"'"+ endTime + "'";
		}else{
			sql = "delete from tmsScanData where ScanType =?  and ScanHawb =?";
		}
		try {
			YUNDAApplication.database.execSQL(sql , new String[] { "" + type, hawb });
			// The audit row records the waybill and type, not which day was deleted.
			deleteDataToNativeTable(hawb,type);
			return true;
		} catch (Exception e) {
			LogUtil.info("[TmsScanData.selectByHawbType]"+e);
			return false;
		}
	}
	
	
	/**
	 * 按日期查询，如果没有日期则查询本地所有記錄
	 * @param type
	 * @param date
	 * @return
	 */
	public static synchronized List<ScanDataDbModel> select(int type,Date date){
		List<ScanDataDbModel> list = new ArrayList<ScanDataDbModel>();
		Cursor cursor = null;
		String sql = "";
		String time = DateUtil.formatDate(date) + " 00:00:00";
		String endTime = DateUtil.formatDate(date) + " 23:59:59";
		// The type is spliced into the SQL text as a number rather than bound as a parameter.
		sql = "select  * from tmsScanData where ScanType=" + type;
		if (date != null) {
			// Only the dated branch adds ORDER BY ScanTime. Without a date, every row of the type
			// is returned in whatever order SQLite yields.
			sql = sql + " and ScanTime>'" + time + "' and ScanTime<'" + endTime +"'"+ " order by ScanTime";
		} 
		try {
			cursor = YUNDAApplication.database.rawQuery(sql, null);
			while (cursor.moveToNext()) {
				// insertData builds one model from the current cursor row and appends it, so the
				// list order follows the cursor.
				insertData(cursor, list, null);
			}
			
		} catch (Exception e) {
			LogUtil.info("[TmsScanData.select]"+e);
		}finally{
			if(cursor!=null){
				cursor.close();
			}
		}	
		return list;
	}
	
	/**
	 * 按日期查询，如果没有日期则查询本地所有 未上傳記錄
	 * @param type
	 * @param date
	 * @return
	 */
	public static synchronized List<ScanDataDbModel> selectNoSubmit(int type,Date date){
		List<ScanDataDbModel> list = new ArrayList<ScanDataDbModel>();
		Cursor cursor = null;
		String sql = "";
		String time = DateUtil.formatDate(date) + " 00:00:00";
		// "24:00:00" sorts after any "23:59:59" string. With the strict comparison, the whole day
		// except exactly 00:00:00 is included, one second wider at the top than select's upper
		// bound.
		String endTime = DateUtil.formatDate(date) + " 24:00:00";
		// Unsubmitted rows only (BooleanSubmit = 0). As in select, ordering is applied only when a
		// date is given.
		sql = "select  * from tmsScanData where BooleanSubmit = 0 and ScanType=" + type;
		if (date != null) {
			sql = sql + " and ScanTime>'" + time + "' and ScanTime<'" + endTime +"'"+ " order by ScanTime";
		} 
		try {
			cursor = YUNDAApplication.database.rawQuery(sql, null);
			while (cursor.moveToNext()) {
				insertData(cursor, list, null);
			}
			
		} catch (Exception e) {
			LogUtil.info("[TmsScanData.select]"+e);
		}finally{
			if (cursor != null) {
				cursor.close();
			}
		}	
		return list;
	}
	
	/**
	 * 查询某一类型的所有记录
	 * @param type
	 * @return
	 */
	public static synchronized List<ScanDataDbModel> queryAll(int type){
		List<ScanDataDbModel> list = new ArrayList<ScanDataDbModel>();
		
		Cursor cursor = null;
		String sql = "";
		// Returns the same rows as select(type, null), without any ordering.
		sql = "select  * from tmsScanData where ScanType= " + type;
		try {
			cursor = YUNDAApplication.database.rawQuery(sql, null);
			while (cursor.moveToNext()) {
				insertData(cursor, list, null);
			}
			
		} catch (Exception e) {
			LogUtil.info("[TmsScanData.queryAll]"+e);
		}finally{
			if (cursor != null) {
				cursor.close();
			}	
		}
		
		return list;
	}
	
	private static String getMainBill(Cursor cursor) {
		// Falls back to the first nine characters of the waybill number when the stored main bill
		// is empty. For example, ScanHawb "1234567890123" yields "123456789". A waybill number
		// shorter than nine characters leaves the empty value as is.
		String mainBill = cursor.getString(cursor.getColumnIndex("mainBill"));
		if (TextUtils.isEmpty(mainBill)) {
			String scanHawb = cursor.getString(cursor.getColumnIndex("ScanHawb"));
			if (scanHawb.length() >=9) {
				mainBill = scanHawb.substring(0, 9);
			}
		}
		
		return mainBill;
	}
	
	/**
	 * 判断某条记录是否存在
	 * @param type
	 * @param hawb
	 * @return
	 */
	public static synchronized boolean isExist(int type,String hawb){
		Cursor cursor = null;
		boolean flag = false;
		try {
			// Ignores all status flags, so it gives the same answer as isBillExist(type, hawb).
			cursor = YUNDAApplication.database.rawQuery("select count(*) from tmsScanData where ScanType = ? and ScanHawb = ? " , 
					new String[] { "" + type, hawb });
			int count = 0;
			if(cursor.moveToNext()){
				count = cursor.getInt(0);
			}
			if(count>0){
				flag = true;
			}
		} catch (Exception e) {
			LogUtil.info("[TmsScanData.selectByHawbType]"+e);
		}finally{
			if(cursor!=null){
				cursor.close();
			}
		}
		return flag;
	}
	
	/**
	 * 批量扫描条数
	 * @param type
	 * @param boolanScan
	 * @param boolanSubmit
	 * @return
	 */
	public static synchronized int batchScanCount(int type, String boolanScan, String boolanSubmit) {
		int count = 0;
		Cursor cursor = null;
		try {
			// Builds today's bounds from DateUtil.getYMD(). The "24:00:00" end covers the whole
			// day except exactly 00:00:00, as in selectNoSubmit.
			String startTime = DateUtil.getYMD() + " 00:00:00";
			String endTime = DateUtil.getYMD() +" 24:00:00";
			// Filters on SubmitTime, not ScanTime, so it counts rows stamped today by the
			// submit-marking methods. UpdateScantMsg also stamps SubmitTime.
			cursor = YUNDAApplication.database.rawQuery("SELECT COUNT(*) FROM tmsScanData  WHERE ScanType = ? AND BooleanScan=? AND BooleanSubmit = ? AND SubmitTime > ? AND SubmitTime < ?", new String[] {type + "", boolanScan ,boolanSubmit ,startTime ,endTime });
			// count(*) always yields one row, so the loop reads it once. On an error, count stays
			// 0.
			while(cursor.moveToNext()){
				count = cursor.getInt(0);
			}
		} catch (Exception e) {
			LogUtil.info("[TmsScanData.SignScanCount]"+e);
		} finally {
			if (cursor != null) {
				cursor.close();
			}
		}
		return count;
	}
	
	/**
	 * 某一票扫描数据
	 * @param hawb
	 * @param type
	 */
	public static synchronized ScanDataDbModel getByBill(String hawb,int type) {
		String selectQuery = "SELECT  * FROM tmsScanData  WHERE ScanHawb = ? and ScanType =?";
		ScanDataDbModel model = null;
		Cursor cursor = null;
		try {
			cursor = YUNDAApplication.database.rawQuery(selectQuery, new String[] { hawb, type + "" });
			// Only the first matching row is mapped, and any further rows for the same waybill and
			// type are ignored. The mapping repeats insertData's column list, so a new column must
			// be added in all three places.
			if (cursor.moveToFirst()) {
				model = new ScanDataDbModel();
				model.setId(cursor.getInt(cursor.getColumnIndex("ID")));
				model.setScanType(cursor.getInt(cursor.getColumnIndex("ScanType")));
				model.setScanSite(cursor.getString(cursor.getColumnIndex("ScanSite")));
				model.setScanUser(cursor.getString(cursor.getColumnIndex("ScanUser")));
				model.setScanTime(cursor.getString(cursor.getColumnIndex("ScanTime")));
				model.setScanHawb(cursor.getString(cursor.getColumnIndex("ScanHawb")));
				model.setPriorSiteID(cursor.getString(cursor.getColumnIndex("PriorSiteID")));
				model.setNextSiteID(cursor.getString(cursor.getColumnIndex("NextSiteID")));
				model.setBusinessMan(cursor.getString(cursor.getColumnIndex("BusinessMan")));
				model.setContId(cursor.getString(cursor.getColumnIndex("ContId")));
				model.setSignType(cursor.getInt(cursor.getColumnIndex("SignType")));
				model.setSignReason(cursor.getInt(cursor.getColumnIndex("SignReason")));
				model.setReceivName(cursor.getString(cursor.getColumnIndex("ReceivName")));
				model.setReceivPhone(cursor.getString(cursor.getColumnIndex("ReceivPhone")));
				model.setReceivNumber(cursor.getString(cursor.getColumnIndex("ReceivNumber")));
				model.setReceivContent(cursor.getString(cursor.getColumnIndex("ReceivContent")));
				model.setReceivable(cursor.getString(cursor.getColumnIndex("Receivable")));
				model.setPayMethod(cursor.getInt(cursor.getColumnIndex("PayMethod")));
				model.setSignName(cursor.getString(cursor.getColumnIndex("SignName")));
				model.setPhotoNumber(cursor.getInt(cursor.getColumnIndex("PhotoNumber")));
				model.setSubmitime(cursor.getString(cursor.getColumnIndex("SubmitTime")));
				model.setBooleanSubmit(cursor.getString(cursor.getColumnIndex("BooleanSubmit")));
				model.setBoolanScan(cursor.getString(cursor.getColumnIndex("BooleanScan")));
				model.setProblemType(cursor.getString(cursor.getColumnIndex("ProblemTypes")));
				model.setRemark(cursor.getString(cursor.getColumnIndex("Remark")));
				model.setRemark1(cursor.getString(cursor.getColumnIndex("Remark1")));
				model.setPhotoTag(cursor.getString(cursor.getColumnIndex("PhotoTag")));
				model.setNoticeSite(cursor.getString(cursor.getColumnIndex("NoticeSite")));
				model.setDestinationSiteId(cursor.getString(cursor.getColumnIndex("DestinationSiteId")));
				model.setWeight(cursor.getString(cursor.getColumnIndex("weight")));
				model.setVolume(cursor.getString(cursor.getColumnIndex("volume")));
				model.setStorageStatus(cursor.getString(cursor.getColumnIndex("storageStatus")));
				model.setMainBill(cursor.getString(cursor.getColumnIndex("MainBill")));
				model.setPiece(cursor.getInt(cursor.getColumnIndex("piece")));
			} 			
		} catch (Exception e) {
			LogUtil.info("[TmsScanData.getByBill]"+e);
			// An error also yields null, so callers cannot tell a failed read from a missing
			// record.
			model = null;
		} finally{
			if (cursor != null) {
				cursor.close();
			}
		}
		
		return model;
	}
	
	public static synchronized ScanDataDbModel getByBillAndTask(String hawb,int type, String taskId) {
		// Same mapping as getByBill, with the extra condition that Remark equals the task id.
		String selectQuery = "SELECT  * FROM tmsScanData  WHERE ScanHawb = ? and ScanType =? and Remark =?";
		Cursor cursor = null;
		ScanDataDbModel model = null;
		try {
			cursor = YUNDAApplication.database.rawQuery(selectQuery, new String[] { hawb, type + "",taskId });
			if (cursor.moveToFirst()) {
				model = new ScanDataDbModel();
				model.setId(cursor.getInt(cursor.getColumnIndex("ID")));
				model.setScanType(cursor.getInt(cursor.getColumnIndex("ScanType")));
				model.setScanSite(cursor.getString(cursor.getColumnIndex("ScanSite")));
				model.setScanUser(cursor.getString(cursor.getColumnIndex("ScanUser")));
				model.setScanTime(cursor.getString(cursor.getColumnIndex("ScanTime")));
				model.setScanHawb(cursor.getString(cursor.getColumnIndex("ScanHawb")));
				model.setPriorSiteID(cursor.getString(cursor.getColumnIndex("PriorSiteID")));
				model.setNextSiteID(cursor.getString(cursor.getColumnIndex("NextSiteID")));
				model.setBusinessMan(cursor.getString(cursor.getColumnIndex("BusinessMan")));
				model.setContId(cursor.getString(cursor.getColumnIndex("ContId")));
				model.setSignType(cursor.getInt(cursor.getColumnIndex("SignType")));
				model.setSignReason(cursor.getInt(cursor.getColumnIndex("SignReason")));
				model.setReceivName(cursor.getString(cursor.getColumnIndex("ReceivName")));
				model.setReceivPhone(cursor.getString(cursor.getColumnIndex("ReceivPhone")));
				model.setReceivNumber(cursor.getString(cursor.getColumnIndex("ReceivNumber")));
				model.setReceivContent(cursor.getString(cursor.getColumnIndex("ReceivContent")));
				model.setReceivable(cursor.getString(cursor.getColumnIndex("Receivable")));
				model.setPayMethod(cursor.getInt(cursor.getColumnIndex("PayMethod")));
				model.setSignName(cursor.getString(cursor.getColumnIndex("SignName")));
				model.setPhotoNumber(cursor.getInt(cursor.getColumnIndex("PhotoNumber")));
				model.setSubmitime(cursor.getString(cursor.getColumnIndex("SubmitTime")));
				model.setBooleanSubmit(cursor.getString(cursor.getColumnIndex("BooleanSubmit")));
				model.setBoolanScan(cursor.getString(cursor.getColumnIndex("BooleanScan")));
				model.setProblemType(cursor.getString(cursor.getColumnIndex("ProblemTypes")));
				model.setRemark(cursor.getString(cursor.getColumnIndex("Remark")));
				model.setRemark1(cursor.getString(cursor.getColumnIndex("Remark1")));
				model.setPhotoTag(cursor.getString(cursor.getColumnIndex("PhotoTag")));
				model.setNoticeSite(cursor.getString(cursor.getColumnIndex("NoticeSite")));
				model.setDestinationSiteId(cursor.getString(cursor.getColumnIndex("DestinationSiteId")));
				model.setWeight(cursor.getString(cursor.getColumnIndex("weight")));
				model.setVolume(cursor.getString(cursor.getColumnIndex("volume")));
				model.setStorageStatus(cursor.getString(cursor.getColumnIndex("storageStatus")));
				model.setMainBill(cursor.getString(cursor.getColumnIndex("MainBill")));
				model.setPiece(cursor.getInt(cursor.getColumnIndex("piece")));
			} 			
		} catch (Exception e) {
			LogUtil.info("[TmsScanData.getByBill]"+e);
			model = null;
		} finally{
			if (cursor != null) {
				cursor.close();
			}
		}
		return model;
	}
	
	public static synchronized List<ScanDataDbModel> getnotSubmitList(int type,String taskId){
		List<ScanDataDbModel> list = new ArrayList<ScanDataDbModel>();
		Cursor mCursor = null;
		try {
			// Returns the rows of one task (Remark = taskId) that are scanned but not yet
			// submitted.
			String selectQuery = "SELECT  * FROM tmsScanData  WHERE ScanType =? AND Remark = ? AND BooleanSubmit = 0 AND BooleanScan = 1";
			mCursor = YUNDAApplication.database.rawQuery(selectQuery, new String[] { type + "",taskId });
			
			while (mCursor.moveToNext()) {
				insertData(mCursor, list, null);
			}
		} catch (Exception e) {
			LogUtil.info("[TmsScanData.getnotSubmitList]"+e);
		}finally{
			if (mCursor != null) {
				mCursor.close();
			}
		}	
		return list;
	}
	
	public static synchronized List<ScanDataDbModel> getBillByTaskList(String hawb,int type,String taskId){
		List<ScanDataDbModel> list = new ArrayList<ScanDataDbModel>();
		Cursor mCursor = null;
		try {
			// The hawb argument is compared with MainBill, not ScanHawb. The result is therefore
			// every row filed under that main bill for the task and type.
			String selectQuery = "SELECT  * FROM tmsScanData  WHERE ScanType =? AND Remark = ? AND MainBill = ?";
			mCursor = YUNDAApplication.database.rawQuery(selectQuery, new String[] { type + "",taskId ,hawb});
			
			while (mCursor.moveToNext()) {
				insertData(mCursor, list, null);
			}
		} catch (Exception e) {
			LogUtil.info("[TmsScanData.getnotSubmitList]"+e);
		}finally{
			if (mCursor != null) {
				mCursor.close();
			}
		}	
		return list;
	}
	
	public static synchronized List<ScanDataDbModel> getBillByScanBillList(String hawb,int type,String taskId){
		List<ScanDataDbModel> list = new ArrayList<ScanDataDbModel>();
		Cursor mCursor = null;
		try {
			// Like getBillByTaskList but matches the exact waybill number, so it returns only that
			// waybill's rows within the task.
			String selectQuery = "SELECT  * FROM tmsScanData  WHERE ScanType =? AND Remark = ? AND ScanHawb = ?";
			mCursor = YUNDAApplication.database.rawQuery(selectQuery, new String[] { type + "",taskId ,hawb});
			
			while (mCursor.moveToNext()) {
				insertData(mCursor, list, null);
			}
		} catch (Exception e) {
			LogUtil.info("[TmsScanData.getnotSubmitList]"+e);
		}finally{
			if (mCursor != null) {
				mCursor.close();
			}
		}	
		return list;
	}
	
	public static synchronized List<ScanDataDbModel> getStatusnotSubmitList(int type){
		List<ScanDataDbModel> list = new ArrayList<ScanDataDbModel>();
		Cursor mCursor = null;
		try {
			// Returns rows parked with storageStatus 1 (set by UpdatePausetMsg or
			// UpdatePausetMsg1) that are scanned but unsubmitted.
			String selectQuery = "SELECT  * FROM tmsScanData  WHERE ScanType =? AND BooleanSubmit = 0 AND BooleanScan = 1 AND storageStatus = 1";
			mCursor = YUNDAApplication.database.rawQuery(selectQuery, new String[] { type + "" });
			
			while (mCursor.moveToNext()) {
				insertData(mCursor, list, null);
			}
		} catch (Exception e) {
			LogUtil.info("[TmsScanData.getnotSubmitList]"+e);
		}finally{
			if (mCursor != null) {
				mCursor.close();
			}
		}	
		return list;
	}
	
	public static synchronized List<ScanDataDbModel> getScannedByEwbsNo(String mainBill, int type){
		List<ScanDataDbModel> list = new ArrayList<ScanDataDbModel>();
		Cursor mCursor = null;
		try {
			// Includes scanned rows under the main bill whether or not they have been submitted.
			String selectQuery = "SELECT  * FROM tmsScanData  WHERE ScanType =? AND MainBill = ? AND BooleanScan = 1";
			mCursor = YUNDAApplication.database.rawQuery(selectQuery, new String[] { type + "" ,mainBill });
			
			while (mCursor.moveToNext()) {
				insertData(mCursor, list, null);
			}
		} catch (Exception e) {
			LogUtil.info("[TmsScanData.getnotSubmitList]"+e);
		}finally{
			if (mCursor != null) {
				mCursor.close();
			}
		}	
		return list;
	}
	
	public static synchronized List<ScanDataDbModel> getnotSubmitAllList(int type){
		List<ScanDataDbModel> list = new ArrayList<ScanDataDbModel>();
		Cursor mCursor = null;
		try {
			// Ignores BooleanScan and storageStatus, so unscanned unsubmitted rows are included
			// too.
			String selectQuery = "SELECT  * FROM tmsScanData  WHERE ScanType =? AND BooleanSubmit = 0";
			mCursor = YUNDAApplication.database.rawQuery(selectQuery, new String[] { type + ""});
			
			while (mCursor.moveToNext()) {
				insertData(mCursor, list, null);
			}
		} catch (Exception e) {
			LogUtil.info("[TmsScanData.getnotSubmitList]"+e);
		}finally{
			if (mCursor != null) {
				mCursor.close();
			}
		}	
		return list;
	}
	
	public static synchronized List<ScanDataDbModel> getInitAllList(int type){
		List<ScanDataDbModel> list = new ArrayList<ScanDataDbModel>();
		Cursor mCursor = null;
		try {
			// Uses the same filter as getnotSyncAllList, so both return the storageStatus-0 rows
			// of the type.
			String selectQuery = "SELECT  * FROM tmsScanData  WHERE ScanType =? AND storageStatus = 0 ";
			mCursor = YUNDAApplication.database.rawQuery(selectQuery, new String[] { type + ""});
			
			while (mCursor.moveToNext()) {
				insertData(mCursor, list, null);
			}
		} catch (Exception e) {
			LogUtil.info("[TmsScanData.getInitAllList]"+e);
		}finally{
			if (mCursor != null) {
				mCursor.close();
			}
		}	
		return list;
	}
	
	public static synchronized List<ScanDataDbModel> getInitAllList1(int type){
		List<ScanDataDbModel> list = new ArrayList<ScanDataDbModel>();
		Cursor mCursor = null;
		try {
			// Returns every row of the type, like queryAll, but with the type bound as a
			// parameter.
			String selectQuery = "SELECT  * FROM tmsScanData  WHERE ScanType =? ";
			mCursor = YUNDAApplication.database.rawQuery(selectQuery, new String[] { type + ""});
			
			while (mCursor.moveToNext()) {
				insertData(mCursor, list, null);
			}
		} catch (Exception e) {
			LogUtil.info("[TmsScanData.getInitAllList1]"+e);
		}finally{
			if (mCursor != null) {
				mCursor.close();
			}
		}	
		return list;
	}
	
	public static synchronized List<ScanDataDbModel> getInitAllPauseList(String taskId){
		List<ScanDataDbModel> list = new ArrayList<ScanDataDbModel>();
		Cursor mCursor = null;
		try {
			// Spans every scan type. "!= 2" also drops rows whose storageStatus is NULL, since a
			// SQL comparison with NULL never evaluates to true.
			String selectQuery = "SELECT  * FROM tmsScanData  WHERE Remark =? AND storageStatus != 2";
			mCursor = YUNDAApplication.database.rawQuery(selectQuery, new String[] { taskId});
			
			while (mCursor.moveToNext()) {
				insertData(mCursor, list, null);
			}
		} catch (Exception e) {
			LogUtil.info("[TmsScanData.getnotSubmitList]"+e);
		}finally{
			if (mCursor != null) {
				mCursor.close();
			}
		}	
		return list;
	}
	
	public static synchronized List<ScanDataDbModel> getPauseList(int type){
		List<ScanDataDbModel> list = new ArrayList<ScanDataDbModel>();
		Cursor mCursor = null;
		try {
			// Keeps storageStatus 0 and 1 and leaves out 2. Like the "!= 2" filter above, it also
			// leaves out rows whose storageStatus is NULL.
			String selectQuery = "SELECT  * FROM tmsScanData  WHERE ScanType =? AND (storageStatus = 1 OR storageStatus = 0)";
			mCursor = YUNDAApplication.database.rawQuery(selectQuery, new String[] { type + ""});
			
			while (mCursor.moveToNext()) {
				insertData(mCursor, list, null);
			}
		} catch (Exception e) {
			LogUtil.info("[TmsScanData.getnotSubmitList]"+e);
		}finally{
			if (mCursor != null) {
				mCursor.close();
			}
		}	
		return list;
	}
	
	public static synchronized boolean delete(){
		try {
			// Empties the whole table for every type and status, and writes no audit rows.
			YUNDAApplication.database.execSQL("DELETE FROM tmsScanData");
			return true;
		} catch (Exception e) {
			LogUtil.info("[TmsScanData.Delete]"+e);
			return false;
		}
	}
	
	/**
	 * 修改上传状态
	 * @param type
	 * @return
	 */
	public static synchronized boolean UpdateSubmitMsg(int type){
		try {
			String time = DateUtil.getDateTime(new Date());
			// Only rows still unsubmitted change, so rows submitted earlier keep their original
			// SubmitTime.
			YUNDAApplication.database.execSQL("UPDATE tmsScanData SET BooleanSubmit = ? ,SubmitTime = ? WHERE BooleanSubmit = ? AND ScanType=?" , new String[] {"1" ,time ,"0" ,type+""});
			return true;
		} catch (Exception e) {
			LogUtil.info("[TmsScanData.UpdateSubmitMsg]"+e);
			return false;
		}
	}
	
	/**
	 * 修改暂存上传状态
	 * @param type
	 * @return
	 */
	public static synchronized boolean UpdatePausetMsg(int type,String remarks,String scanHawb){
		try {
			DateUtil.getDateTime(new Date());
			// Moves every row of this waybill and type to storageStatus 1 and overwrites Remark
			// with the given value, even when a row is already at storageStatus 2.
			YUNDAApplication.database.execSQL("UPDATE tmsScanData SET storageStatus = ? ,Remark = ? WHERE ScanHawb = ? AND ScanType=?" , new String[] {"1" ,remarks ,scanHawb ,type+""});
			return true;
		} catch (Exception e) {
			LogUtil.info("[TmsScanData.UpdateSubmitMsg]"+e);
			return false;
		}
	}
	
	/**
	 * 修改暂存上传状态 根据主单号
	 * @param type
	 * @param remarks
	 * @param MainBill
	 * @return
	 */
	public static synchronized boolean UpdatePausetMsg1(int type,String remarks,String MainBill){
		try {
			DateUtil.getDateTime(new Date());
			// Works per main bill. Rows already at storageStatus 2 keep both their status and
			// their Remark.
			YUNDAApplication.database.execSQL("UPDATE tmsScanData SET storageStatus = ? ,Remark = ? WHERE MainBill = ? AND ScanType=? AND storageStatus != 2" , new String[] {"1" ,remarks ,MainBill ,type+""});
			return true;
		} catch (Exception e) {
			LogUtil.info("[TmsScanData.UpdatePausetMsg1]"+e);
			return false;
		}
	}
	
	/**
	 * 修改暂存上传状态
	 * @param type
	 * @return
	 */
	public static synchronized boolean UpdatePausetMsginit(int type,String remarks,String scanHawb){
		try {
			DateUtil.getDateTime(new Date());
			// Only storageStatus returns to 0. Remark keeps whatever UpdatePausetMsg wrote.
			YUNDAApplication.database.execSQL("UPDATE tmsScanData SET storageStatus = ? WHERE ScanHawb = ? AND ScanType=?" , new String[] {"0" ,scanHawb ,type+""});
			return true;
		} catch (Exception e) {
			LogUtil.info("[TmsScanData.UpdateSubmitMsg]"+e);
			return false;
		}
	}
	
	/**
	 * 修改未上传单据的问题类型
	 * @param type
	 * @return
	 */
	public static synchronized boolean UpdateErrorMsg(int type,String hawb,String problemType){		
		try {
			// Submitted rows keep their problem type, and only unsubmitted rows of this waybill
			// and type change.
			YUNDAApplication.database.execSQL("UPDATE tmsScanData SET ProblemTypes = ? WHERE BooleanSubmit = ? AND ScanType=? AND ScanHawb=?" , new String[] {problemType, "0","" + type,hawb});
			return true;
		} catch (Exception e) {
			LogUtil.info("[TmsScanData.UpdateErrorMsg]"+e);
			return false;
		}
		
	}
	
	
	/**
	 * 根据单号修改上传状态
	 * @param type
	 * @param hawb
	 * @return
	 */
	public static synchronized boolean UpdateSubmitMsg(int type,String hawb){		
		try {
			String time = DateUtil.getDateTime(new Date());
			// Per-waybill version of UpdateSubmitMsg(type). The WHERE clause skips rows already
			// submitted, so their SubmitTime is not touched.
			YUNDAApplication.database.execSQL("UPDATE tmsScanData SET BooleanSubmit = ? ,SubmitTime = ? WHERE BooleanSubmit = ? AND ScanType=? AND ScanHawb=?" , new String[] {"1" ,time ,"0" ,type+"",hawb});
			return true;
		} catch (Exception e) {
			LogUtil.info("[TmsScanData.UpdateSubmitMsg]"+e);
			return false;
		}
		
	}
	
	public static synchronized boolean UpdateSubmitMsgByTask(int type,String hawb, String taskId){		
		try {
			String time = DateUtil.getDateTime(new Date());
			// Narrows the single-waybill update further to rows whose Remark equals the task id.
			YUNDAApplication.database.execSQL("UPDATE tmsScanData SET BooleanSubmit = ? ,SubmitTime = ? WHERE BooleanSubmit = ? AND ScanType=? AND ScanHawb=? and Remark =?" , new String[] {"1" ,time ,"0" ,type+"",hawb,taskId});
			return true;
		} catch (Exception e) {
			LogUtil.info("[TmsScanData.UpdateSubmitMsg]"+e);
			return false;
		}
		
	}
	
	/**
	 * 根据单号修改扫描状态
	 * @param type
	 * @param hawb
	 * @return
	 */
	public static synchronized boolean UpdateSubmitMsg(int type,String hawb,String taskId){		
		try {
			String time = DateUtil.getDateTime(new Date());
			//将已上传的数据重置为未上传、未扫描
			YUNDAApplication.database.execSQL("UPDATE tmsScanData SET BooleanSubmit = ? ,SubmitTime = ?, BooleanScan=?" +
					"WHERE BooleanSubmit = ? AND ScanType=? AND ScanHawb=?" , new String[] {"0" ,time ,"0", "1" ,type+"",hawb});
			return true;
		} catch (Exception e) {
			LogUtil.info("[TmsScanData.UpdateSubmitMsg]"+e);
			return false;
		}
		
	}
	
	
	public static synchronized boolean UpdateScantMsg(int type, String hawb,String nextsite,String taskId){		
		try {
			String time = DateUtil.getDateTime(new Date());
			// No flag condition: every row for the type and waybill becomes scanned and
			// unsubmitted, with ScanTime and SubmitTime set to the same timestamp. The taskId
			// argument is stored in Remark1, not Remark. SQLite column names are case-insensitive,
			// so nextSiteID updates NextSiteID.
			YUNDAApplication.database.execSQL("UPDATE tmsScanData SET BooleanScan = ? ,BooleanSubmit = ?,SubmitTime = ? , ScanTime = ? ,nextSiteID=?, Remark1 = ? " +
					"WHERE ScanType=? AND ScanHawb=?" , new String[] {"1" ,"0" ,time ,time ,nextsite, taskId, type+"" ,hawb});
			return true;
		} catch (Exception e) {
			LogUtil.info("[TmsScanData.UpdateSubmitMsg]"+e);
			return false;
		}
		
	}
	
	/**
	 * 根据单号修改暂存状态
	 * @param hawb
	 * @return
	 */
	public static synchronized boolean UpdateStoragetMsg(String hawb){		
		try {
			String time = DateUtil.getDateTime(new Date());
			// Sets storageStatus 2 for the waybill across every scan type. getInitAllPauseList,
			// getPauseList and UpdatePausetMsg1 then leave these rows out.
			YUNDAApplication.database.execSQL("UPDATE tmsScanData SET storageStatus = ?  WHERE ScanHawb=?" , new String[] {"2" ,hawb});
			return true;
		} catch (Exception e) {
			LogUtil.info("[TmsScanData.UpdateSubmitMsg]"+e);
			return false;
		}
		
	}
	
	/**
	 * 根据单号修改扫描状态
	 * @param hawbs
	 * @param type
	 * @return
	 */
	public static synchronized boolean UpdateScanMsg(List<String> hawbs,int type){		
		try {
			// Each waybill runs as its own statement with no surrounding transaction. An exception
			// part-way leaves the earlier waybills updated while the method returns false. An
			// empty list returns true with nothing changed.
			for(String hawb : hawbs){
				// Only rows currently scanned flip to unscanned, and the submit flag is left
				// alone.
				YUNDAApplication.database.execSQL("UPDATE tmsScanData SET BooleanScan = ? WHERE BooleanScan = ? AND ScanType=? AND ScanHawb=?" , new String[] { "0", "1" ,type+"" ,hawb});
			}
			
			return true;
		} catch (Exception e) {
			LogUtil.info("[TmsScanData.UpdateScanMsg]"+e);
			return false;
		}
		
	}
	
	/**
	 * 根据单号修改扫描状态
	 * @param hawb
	 * @return
	 */
	public static synchronized boolean UpdateScanStatus(String hawb, int scanType ,String oldBooleanScan, String newBooleanScan){		
		try {
			// Works as a check-and-set: only unsubmitted rows whose BooleanScan still equals
			// oldBooleanScan change. For example, old "0" and new "1" marks pending rows scanned
			// and refreshes their ScanTime.
			YUNDAApplication.database.execSQL("UPDATE tmsScanData SET BooleanScan = ? ,ScanTime = ? WHERE BooleanScan = ? AND ScanType=? AND ScanHawb=? AND BooleanSubmit = 0" , new String[] { newBooleanScan, DateUtil.getDateTime(new Date()) , oldBooleanScan, scanType + "", hawb});
			return true;
		} catch (Exception e) {
			LogUtil.info("[TmsScanData.UpdateScanMsg]"+e);
			return false;
		}
		
	}
	
	/**
	 * 根据单号修改扫描状态
	 * @param hawb
	 * @return
	 */
	public static synchronized boolean UpdateStatus(String hawb, String remarks){		
		try {
			// Applies to the waybill across every scan type, whatever its submit flag. It marks
			// the rows scanned, resets storageStatus to 0 and overwrites Remark. The lowercase
			// "remark" names the same column.
			YUNDAApplication.database.execSQL("UPDATE tmsScanData SET BooleanScan = ? ,ScanTime = ? ,storageStatus=? , remark=? WHERE ScanHawb=?" ,
					new String[] { "1", DateUtil.getDateTime(new Date()) , "0" , remarks , hawb});
			return true;
		} catch (Exception e) {
			LogUtil.info("[TmsScanData.UpdateStatus]"+e);
			return false;
		}
		
	}
	
	/**
	 * 根据主单号修改备注
	 * @param mainBill
	 * @param remarks
	 * @return
	 */
	public static synchronized boolean UpdateRemark(String mainBill, String remarks){		
		try {
			// Rewrites Remark for every row under the main bill, of any type and status.
			YUNDAApplication.database.execSQL("UPDATE tmsScanData SET  remark=? WHERE MainBill=?", new String[] { remarks, mainBill});
			return true;
		} catch (Exception e) {
			LogUtil.info("[TmsScanData.UpdateRemark]"+e);
			return false;
		}
		
	}
	
	/**
	 * 修改未上传单号的扫描状态和加密信息
	 * @param hawb
	 * @param scanType
	 * @param oldBooleanScan
	 * @param newBooleanScan
	 * @param encryption
	 * @return
	 */
	public static synchronized boolean UpdateScanStatus(String hawb, int scanType ,String oldBooleanScan, String newBooleanScan, String encryption){		
		try {
			// Same check-and-set as the four-argument UpdateScanStatus, additionally storing the
			// encryption value.
			YUNDAApplication.database.execSQL("UPDATE tmsScanData SET BooleanScan = ? ,ScanTime = ? ,encryption = ?  WHERE BooleanScan = ? AND ScanType=? AND ScanHawb=? AND BooleanSubmit = ?", 
					new String[] { newBooleanScan, DateUtil.getDateTime(new Date()), encryption, oldBooleanScan, scanType + "", hawb ,"0"});
			return true;
		} catch (Exception e) {
			LogUtil.info("[TmsScanData.UpdateScanMsg]"+e);
			return false;
		}
		
	}
	
	public static synchronized boolean UpdateScanStatus(String hawb, int scanType ,String oldBooleanScan, String newBooleanScan , String remark1 , String encryption){		
		try {
			// Same check-and-set again, also writing Remark1 alongside encryption.
			YUNDAApplication.database.execSQL("UPDATE tmsScanData SET BooleanScan = ? ,ScanTime = ? ,Remark1 = ? ,encryption = ?  WHERE BooleanScan = ? AND ScanType=? AND ScanHawb=? AND BooleanSubmit = ?", 
				new String[] { newBooleanScan, DateUtil.getDateTime(new Date()), remark1, encryption, oldBooleanScan, scanType + "", hawb ,"0"});
			return true;
		} catch (Exception e) {
			LogUtil.info("[TmsScanData.UpdateScanMsg]"+e);
			return false;
		}
		
	}
	
	/**
	 * 更新未上传单号的扫描状态、备注和加密信息
	 * @param hawb
	 * @param scanType
	 * @param booleanScan
	 * @param remark
	 * @param encryption
	 * @param remark1
	 * @return
	 */
	public static synchronized boolean UpdateDeliveryScanMainBillStatus(String hawb, int scanType, String booleanScan, String remark, String encryption, String remark1){		
		try {
			// Unlike UpdateScanStatus there is no old-value condition, so every unsubmitted row
			// for the type and waybill is overwritten.
			YUNDAApplication.database.execSQL("UPDATE tmsScanData SET BooleanScan = ? ,ScanTime = ? ,Remark = ? ,encryption = ? ,Remark1 = ? WHERE ScanType=? AND ScanHawb=? AND BooleanSubmit = ?", 
					new String[] { booleanScan, DateUtil.getDateTime(new Date()), remark, encryption, remark1, scanType + "", hawb ,"0"});
			return true;
		} catch (Exception e) {
			LogUtil.info("[TmsScanData.UpdateScanMsg]"+e);
			return false;
		}
	}
	
	/**
	 * 更新未上传单号的扫描状态和备注，并清空加密信息
	 * @param hawb
	 * @param scanType
	 * @param booleanScan
	 * @param remark
	 * @param taskId
	 * @return
	 */
	public static synchronized boolean UpdateScanMainBillStatus(String hawb, int scanType, String booleanScan, String remark,String taskId){		
		try {
			// The taskId argument goes into Remark1, and encryption is overwritten on every
			// unsubmitted row for the type and waybill.
			YUNDAApplication.database.execSQL("UPDATE tmsScanData SET BooleanScan = ? ,ScanTime = ? ,Remark = ? ,Remark1 = ? ,encryption = ? WHERE ScanType=? AND ScanHawb=? AND BooleanSubmit = ?", 
					new String[] { booleanScan,DateUtil.getDateTime(new Date()) , remark ,taskId, "", scanType + "", hawb ,"0"});
			return true;
		} catch (Exception e) {
			LogUtil.info("[TmsScanData.UpdateScanMsg]" + e);
			return false;
		}
	}
	
	/**
	 * 判断是否全部扫描信息都上传完毕
	 * @return
	 */
	public static synchronized boolean isAllUpload() {
		int count = 0;
		Cursor cursor = null;
		try {
			// Counts unsubmitted rows across all scan types.
			cursor = YUNDAApplication.database.rawQuery("select count(*) from tmsScanData where BooleanSubmit = 0 " ,null);
			while(cursor.moveToNext()){
				count = cursor.getInt(0);
			}
			// An empty table yields true. A query error skips both returns and falls through to
			// false.
			if (count > 0) {
				return false;
			} else {
				return true;
			}
		} catch (Exception e) {
			LogUtil.info("[TmsScanData.isAllUpload]"+e);
		}finally{
			if(cursor!=null){
				cursor.close();
			}
		}
		return false;
	}
	
	/**
	 * 删除现在天数以前的记录
	 * @param day
	 * @return
	 */
	public static synchronized boolean deleteForDay(int day){
		try {
			// The cutoff is whatever DateUtil.diffDate derives from now and day. It is formatted
			// explicitly as "yyyy-MM-dd HH:mm:ss" so the text comparison lines up with ScanTime.
			// No type or flag filter applies, and no audit rows are written.
			Date date = DateUtil.diffDate(new Date(),day);
			String format = DateUtil.format(date,
					"yyyy-MM-dd HH:mm:ss");
			YUNDAApplication.database.execSQL("delete from " + "tmsScanData"
					+ " where " + "Scantime" + "<"+"'"+ format + "'");
			return true;
		} catch (Exception e) {
			LogUtil.info("[TmsScanData.deleteForDay]"+e);
			return false;
		}
	}
	
	/**
	 * 判断某条记录是否存在
	 * @param type
	 * @param hawb
	 * @param boolanScan
	 * @param boolanSubmit
	 * @return
	 */
	public static synchronized boolean isBillExist(int type,String hawb,String boolanScan,String boolanSubmit){
		Cursor cursor = null;
		boolean flag = false;
		try {
			// True when at least one row of the type and waybill has exactly these scan and submit
			// flags. For example, "1","0" means scanned and still waiting to upload.
			cursor = YUNDAApplication.database.rawQuery("select count(*) from tmsScanData where ScanType = ? and ScanHawb = ? and BooleanScan = ? and BooleanSubmit = ?" , 
					new String[] { "" + type, hawb ,boolanScan ,boolanSubmit});
			int count = 0;
			if(cursor.moveToNext()){
				count = cursor.getInt(0);
			}
			if(count>0){
				flag = true;
			}
		} catch (Exception e) {
			LogUtil.info("[TmsScanData.isBillExist]"+e);
		}finally{
			if(cursor!=null){
				cursor.close();
			}
		}
		return flag;
	}
	
	public static synchronized boolean isBillExist(int type,String hawb,String boolanScan){
		Cursor cursor = null;
		boolean flag = false;
		try {
			// Same check as above, but the submit flag is ignored.
			cursor = YUNDAApplication.database.rawQuery("select count(*) from tmsScanData where ScanType = ? and ScanHawb = ? and BooleanScan = ?  " , 
					new String[] { "" + type, hawb ,boolanScan});
			int count = 0;
			if(cursor.moveToNext()){
				count = cursor.getInt(0);
			}
			if(count>0){
				flag = true;
			}
		} catch (Exception e) {
			LogUtil.info("[TmsScanData.isBillExist]"+e);
		}finally{
			if(cursor!=null){
				cursor.close();
			}
		}
		return flag;
	}
	
	public static synchronized boolean isBillExist(int type,String hawb){
		Cursor cursor = null;
		boolean flag = false;
		try {
			// Ignores every flag, so it matches isExist.
			cursor = YUNDAApplication.database.rawQuery("select count(*) from tmsScanData where ScanType = ? and ScanHawb = ?  " , 
					new String[] { "" + type , hawb});
			int count = 0;
			if(cursor.moveToNext()){
				count = cursor.getInt(0);
			}
			if(count>0){
				flag = true;
			}
		} catch (Exception e) {
			LogUtil.info("[TmsScanData.isBillExist]"+e);
		}finally{
			if(cursor!=null){
				cursor.close();
			}
		}
		return flag;
	}
	
	
	
	private static void insertData(Cursor mCursor, List<ScanDataDbModel> list, ScanDataDbModel model) {			
		// The model argument is discarded and replaced by a new instance for each call. The cursor
		// must already be positioned on a row, as the moveToNext loops ensure. encryption is not
		// read.
		model = new ScanDataDbModel();
		model.setId(mCursor.getInt(mCursor.getColumnIndex("ID")));
		model.setScanType(mCursor.getInt(mCursor.getColumnIndex("ScanType")));
		model.setScanSite(mCursor.getString(mCursor.getColumnIndex("ScanSite")));
		model.setScanUser(mCursor.getString(mCursor.getColumnIndex("ScanUser")));
		model.setScanTime(mCursor.getString(mCursor.getColumnIndex("ScanTime")));
		model.setScanHawb(mCursor.getString(mCursor.getColumnIndex("ScanHawb")));
		model.setPriorSiteID(mCursor.getString(mCursor.getColumnIndex("PriorSiteID")));
		model.setNextSiteID(mCursor.getString(mCursor.getColumnIndex("NextSiteID")));
		model.setBusinessMan(mCursor.getString(mCursor.getColumnIndex("BusinessMan")));
		model.setContId(mCursor.getString(mCursor.getColumnIndex("ContId")));
		model.setSignType(mCursor.getInt(mCursor.getColumnIndex("SignType")));
		model.setSignReason(mCursor.getInt(mCursor.getColumnIndex("SignReason")));
		model.setReceivName(mCursor.getString(mCursor.getColumnIndex("ReceivName")));
		model.setReceivPhone(mCursor.getString(mCursor.getColumnIndex("ReceivPhone")));
		model.setReceivNumber(mCursor.getString(mCursor.getColumnIndex("ReceivNumber")));
		model.setReceivContent(mCursor.getString(mCursor.getColumnIndex("ReceivContent")));
		model.setReceivable(mCursor.getString(mCursor.getColumnIndex("Receivable")));
		model.setPayMethod(mCursor.getInt(mCursor.getColumnIndex("PayMethod")));
		model.setSignName(mCursor.getString(mCursor.getColumnIndex("SignName")));
		model.setPhotoNumber(mCursor.getInt(mCursor.getColumnIndex("PhotoNumber")));
		model.setSubmitime(mCursor.getString(mCursor.getColumnIndex("SubmitTime")));
		model.setBooleanSubmit(mCursor.getString(mCursor.getColumnIndex("BooleanSubmit")));
		model.setBoolanScan(mCursor.getString(mCursor.getColumnIndex("BooleanScan")));
		model.setProblemType(mCursor.getString(mCursor.getColumnIndex("ProblemTypes")));
		model.setRemark(mCursor.getString(mCursor.getColumnIndex("Remark")));
		model.setRemark1(mCursor.getString(mCursor.getColumnIndex("Remark1")));
		model.setPhotoTag(mCursor.getString(mCursor.getColumnIndex("PhotoTag")));
		model.setNoticeSite(mCursor.getString(mCursor.getColumnIndex("NoticeSite")));
		model.setDestinationSiteId(mCursor.getString(mCursor.getColumnIndex("DestinationSiteId")));
		model.setWeight(mCursor.getString(mCursor.getColumnIndex("weight")));
		model.setVolume(mCursor.getString(mCursor.getColumnIndex("volume")));
		model.setStorageStatus(mCursor.getString(mCursor.getColumnIndex("storageStatus")));
		model.setMainBill(mCursor.getString(mCursor.getColumnIndex("MainBill")));
		model.setPiece(mCursor.getInt(mCursor.getColumnIndex("piece")));
		// The model is appended to the caller's list. Nothing is returned.
		list.add(model);
	}
	
	public static void insertDataToNativeTable(ScanDataDbModel model){
		NativeOperatModel nativeOperatModel = new NativeOperatModel();
		nativeOperatModel.setOperatHawb(model.getScanHawb());
		nativeOperatModel.setScanType(model.getScanType());
		// Operation type 1 marks an insert, and deleteDataToNativeTable uses 0. The time comes
		// from the scan's own ScanTime, and the user from the static Common.UseId and
		// Common.UseName values at the moment of the call.
		nativeOperatModel.setOperatType(1);
		nativeOperatModel.setOperatTime(model.getScanTime());
		nativeOperatModel.setUserId(Common.UseId);
		nativeOperatModel.setUserName(Common.UseName);
		TmsNativeOperat.insert(nativeOperatModel);
	}
	
	public static void deleteDataToNativeTable(String hawb,int scantype){
		NativeOperatModel nativeOperatModel = new NativeOperatModel();
		nativeOperatModel.setUserName(Common.UseName);
		nativeOperatModel.setUserId(Common.UseId);
		nativeOperatModel.setScanType(scantype);
		nativeOperatModel.setOperatHawb(hawb);
		nativeOperatModel.setOperatType(0);
		// Unlike inserts, a delete is stamped with the current time, since the deleted row's
		// ScanTime is not at hand.
		nativeOperatModel.setOperatTime(DateUtil.getDateTime(new Date()));
		TmsNativeOperat.insert(nativeOperatModel);
	}
	
	public synchronized static List<String> findofflineNoByStatus(String scanType, String statu) {
		Cursor cc = null;
		List<String> offlineNos = null;
		try {
			// The inner query supplies one main bill for the status and type, and SQLite's "="
			// against a subquery uses its first row. The outer LIMIT 1 then keeps at most one
			// waybill number from that bill. Status and type are passed as strings.
			cc = YUNDAApplication.database.rawQuery("select scanHawb from tmsScanData where storageStatus = ? and scanType = ?  and mainBill = (select distinct mainBill from tmsScanData where storageStatus = ? and scanType = ?) limit 1", new String[]{statu, scanType, statu, scanType});
			// The list is created only when a row matched, so no match returns null rather than an
			// empty list. An error also returns null.
			if (cc != null && cc.getCount() > 0) {
				offlineNos = new ArrayList<String>();
				while (cc.moveToNext()) {
					offlineNos.add(cc.getString(0));
				}
			}
		} catch (Exception e) {
			LogUtil.error("TmsScanData"+e.getMessage());
			offlineNos = null;
		}
		finally {
			if (cc != null) {
				cc.close();
			}
		}
		return offlineNos;
	}

	/**
	 * 查询某类型下暂存状态为0的记录
	 * @param type
	 * @return
	 */
	public synchronized static List<ScanDataDbModel> getnotSyncAllList(int type){
		List<ScanDataDbModel> list = new ArrayList<ScanDataDbModel>();
		Cursor cursor = null;
		try {
			// Returns the storageStatus-0 rows of the type, the same set as getInitAllList,
			// whatever their scan or submit flags.
			String selectQuery = "SELECT  * FROM tmsScanData  WHERE ScanType =? AND storageStatus=0";
			cursor = YUNDAApplication.database.rawQuery(selectQuery, new String[] { type + ""});
			
			while (cursor.moveToNext()) {
				insertData(cursor, list, null);
			}
		} catch (Exception e) {
			LogUtil.info("[TmsScanData.getnotSubmitList]"+e);
		}finally{
			if (cursor != null) {
				cursor.close();
			}
		}	
		return list;
	}
}
