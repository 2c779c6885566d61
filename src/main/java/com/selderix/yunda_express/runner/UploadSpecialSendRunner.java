/*
 * Builds one request record for each bill number in parameter 0, which is pipe-separated. Each
 * record is filled from that bill's special-scan row in the local database and from the currently
 * checked shift. The list is serialised to JSON and posted to the special-scan send URL. Parameter
 * 1 equal to "0" means a normal upload that keeps the stored scan time; any other value means a
 * supplementary upload stamped with the current time. The raw response is returned and the event
 * is marked successful whenever the post completes.
 */
package com.selderix.yunda_express.runner;

import android.text.TextUtils;

import com.selderix.corelib.event.Event;
import com.selderix.corelib.runner.BaseNetRunner;
import com.selderix.corelib.util.HelperUtil;
import com.selderix.corelib.util.LogUtil;
import com.selderix.yunda_express.db.dbhelper.TmsClazz;
import com.selderix.yunda_express.db.dbhelper.TmsScanData;
import com.selderix.yunda_express.model.ClazzDbModel;
import com.selderix.yunda_express.model.ScanDataDbModel;
import com.selderix.yunda_express.runner.entity.scanPlatformEntity.ScanDataReqModel;
import com.selderix.yunda_express.util.DateUtil;
import com.selderix.yunda_express.util.GsonUtil;
import com.selderix.yunda_express.util.HttpUrlConfigUtil;
import com.selderix.yunda_express.util.OkHttpHeaderConfig;
import com.selderix.yunda_express.util.OkHttpManager;
import com.selderix.yunda_express.util.PdaHelper;
import com.selderix.yunda_express.util.common.Actions;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import okhttp3.Response;

/**
 * 上传特殊扫描数据
 */
public class UploadSpecialSendRunner extends BaseNetRunner {
	private static final String TAG = "UploadSpecialSendRunner";

	@Override
	protected void onEventRunInside(Event event) throws Exception {
		String param0 = (String) event.getParamAtIndex(0);
		String param1 = (String) event.getParamAtIndex(1);
		List<ClazzDbModel> clazzDbModels = new ArrayList<ClazzDbModel>();
		// The checked shift is read once, before the loop, and the same shift fields are copied
		// into every record.
		ClazzDbModel clazzDbModel = TmsClazz.getInstance().queryByChecked();

		List<ScanDataReqModel> scanDataReqModels = new ArrayList<ScanDataReqModel>();
		// The pipe is escaped because split takes a regex. For example, "A||B" yields "A", "",
		// "B", and the empty middle entry is skipped by the isEmpty check below.
		String[] datas = param0.split("\\|");

		for (String str : datas) {
			if (!TextUtils.isEmpty(str)) {
				ScanDataReqModel scanDataReqModel = new ScanDataReqModel();

				// The row is looked up under the SPECIALSCAN action, and its fields are used
				// directly without a null check.
				ScanDataDbModel scanDataDbModel = TmsScanData.getByBill(str,
						Actions.SPECIALSCAN);

				scanDataReqModel.DOC_ID = scanDataDbModel.getMainBill(); // 运单号
				// 子单号
				if (scanDataDbModel.getScanHawb().length() == 13
						|| scanDataDbModel.getScanHawb().length() == 15) {
					// The scanned code goes into SDOC_ID only when it is 13 or 15 characters long.
					// A 14-character code, for example, sends an empty string.
					scanDataReqModel.SDOC_ID = scanDataDbModel.getScanHawb();
				} else {
					scanDataReqModel.SDOC_ID = "";
				}
				scanDataReqModel.CUST_TYPE = "ybx"; // 客户类型
				scanDataReqModel.PRD_TYPE = "标准快运"; // 产品类型(标准快运)
				scanDataReqModel.SCAN_SITE = scanDataDbModel.getScanSite(); // 网点ID
				scanDataReqModel.SCAN_MAN = scanDataDbModel.getScanUser(); // 扫描员
				scanDataReqModel.GUN_ID = PdaHelper.getDeviceId(); // Pda唯一编码
																	// (DeviceId)
				// 加密信息，为空时传空串
				if (TextUtils.isEmpty(scanDataDbModel.getEncryption())) {
					scanDataReqModel.UDF_08 = "";
				} else {
					scanDataReqModel.UDF_08 = scanDataDbModel.getEncryption();
				}
				scanDataReqModel.UDF_09 = "33";
				scanDataReqModel.UDF_10 = "allot";
				scanDataReqModel.UDF_16 = HelperUtil.getVersion(); // 版本号
				// OP_FID is "0" only when remark1 is exactly "0". Any other value, including an
				// empty string, gives "1".
				scanDataReqModel.OP_FID = scanDataDbModel.getRemark1().equals(
						"0") ? "0" : "1";
				scanDataReqModel.SCAN_TYPE = "05";

				scanDataReqModel.NEXT_SITE = scanDataDbModel.getNextSiteID();
				scanDataReqModel.DEST_SITE = scanDataDbModel.getDestinationSiteId();

				scanDataReqModel.OBJ_WEI = ""; // 重量
				// With "0", DEL_TYP is 0 and the stored scan time is kept. Any other value sets
				// DEL_TYP to 1 and formats the current time through DateUtil.
				if (param1.equals("0")) {
					scanDataReqModel.DEL_TYP = "0"; // 上传补单：DEL_TYP＝1 否则的话 DEL_TYP＝0;
					scanDataReqModel.SCAN_TIME = scanDataDbModel.getScanTime(); // 扫描时间
				} else {
					scanDataReqModel.DEL_TYP = "1"; // 上传补单：DEL_TYP＝1 否则的话 DEL_TYP＝0;
					scanDataReqModel.SCAN_TIME = DateUtil.getDateTime(new Date()); // 扫描时间
				}
				scanDataReqModel.WORK_MAN = clazzDbModel.getTeam_mem();
				scanDataReqModel.WORK_TEAM = clazzDbModel.getTeam_cd(); // 班次
				scanDataReqModel.WORK_GRP = clazzDbModel.getTeam_name(); // 班次名

				scanDataReqModels.add(scanDataReqModel);
			}

		}

		// If every entry is empty, this serialises an empty list, and that empty list is still
		// posted.
		String request = GsonUtil.toJson(scanDataReqModels);
	
		String urlString = HttpUrlConfigUtil.getSpecicalScanSendUrl();
		LogUtil.info("UploadSpecialSendRunner url=" + urlString);
		LogUtil.info("UploadSpecialSendRunner req=" + request);
		Response response = OkHttpManager.getInstance().postSyncJsonWithHead(urlString, request,
				OkHttpHeaderConfig.createCommonHeader());

		String responseStr = response.body().string();
		LogUtil.info("UploadSpecialSendRunner res=" + responseStr);

		// Success is set regardless of the server's reply, so callers must inspect the returned
		// string themselves.
		event.addReturnParam(responseStr);
		event.setSuccess(true);

	}

	/**
	 * Passes resultCount to getnotSubmitAllList. It keeps only rows whose code is exactly 13
	 * characters and whose boolanScan or remark equals "1", so 15-character codes are excluded
	 * here even though the SDOC_ID rule above accepts them.
	 */
	private List<ScanDataDbModel> getSendScanUpload(int resultCount) {
		List<ScanDataDbModel> tempScanDataDbModels = TmsScanData.getnotSubmitAllList(resultCount);
		List<ScanDataDbModel> scanDataDbModels = new ArrayList<ScanDataDbModel>();
		// 只取13位单号且已扫描或已标记的数据
		for (ScanDataDbModel scanDataDbModel : tempScanDataDbModels) {
			if (scanDataDbModel.getScanHawb().length() == 13
					&& (scanDataDbModel.getBoolanScan().equals("1") || scanDataDbModel.getRemark().equals("1"))) {
				scanDataDbModels.add(scanDataDbModel);
			}
		}

		return scanDataDbModels;
	}
}
