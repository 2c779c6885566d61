/*
 * Opens the app's screens: each static method builds an explicit Intent for one activity class,
 * copies its arguments into extras under string keys, and starts that activity. The receiving
 * activity reads each extra back under the same key, so a key changed here must change in its
 * target too. Keys are a mix of inline literals, shared constants from Actions, and constants
 * declared on the target class itself. Most methods use plain startActivity. A few call
 * startActivityForResult, and the caller's onActivityResult then gets the matching request code.
 * None of these methods adds FLAG_ACTIVITY_NEW_TASK, so the platform may refuse the launch when
 * the Context passed in is not an Activity.
 */
package com.selderix.yunda_express.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.selderix.yunda_express.activity.business.CargoQuantityManageActivity;
import com.selderix.yunda_express.activity.business.DelSonBillActivity;
import com.selderix.yunda_express.activity.business.abnormal.AbnormalDelActivity;
import com.selderix.yunda_express.activity.business.abnormal.AbnormalLoadScanActivity;
import com.selderix.yunda_express.activity.business.abnormal.AbnormalMenuActivity;
import com.selderix.yunda_express.activity.business.abnormal.AbnormalUnloadScanActivity;
import com.selderix.yunda_express.activity.business.checkweight.SnapCheckActivity;
import com.selderix.yunda_express.activity.business.checkweight.SnapCheckPauseActivity;
import com.selderix.yunda_express.activity.business.checkweight.SnapCheckTaskListActivity;
import com.selderix.yunda_express.activity.business.checkweight.SnapCheckWeightActivity;
import com.selderix.yunda_express.activity.business.clearance.BuildCleanStoreActivity;
import com.selderix.yunda_express.activity.business.clearance.BuildCleanStoreDiffActivity;
import com.selderix.yunda_express.activity.business.clearance.BuildCleanStoreMenuActivity;
import com.selderix.yunda_express.activity.business.clearance.BuildCleanStorePauseActivity;
import com.selderix.yunda_express.activity.business.clearance.CleanStoreDiffListActivity;
import com.selderix.yunda_express.activity.business.clearance.CleanStoreListActivity;
import com.selderix.yunda_express.activity.business.clearance.ClearStoreDeleteActivity;
import com.selderix.yunda_express.activity.business.load.DxScanSonBillActivity;
import com.selderix.yunda_express.activity.business.load.LoadAddSonBillActivity;
import com.selderix.yunda_express.activity.business.load.LoadMenuActivity;
import com.selderix.yunda_express.activity.business.load.LoadNewSealingScanActivity;
import com.selderix.yunda_express.activity.business.load.LoadNoPaperSelectActivity;
import com.selderix.yunda_express.activity.business.load.LoadNoPaperStartActivity;
import com.selderix.yunda_express.activity.business.load.LoadOfflineActivity;
import com.selderix.yunda_express.activity.business.load.LoadResultActivity;
import com.selderix.yunda_express.activity.business.load.LoadResultHBActivity;
import com.selderix.yunda_express.activity.business.load.LoadSealingScanActivity;
import com.selderix.yunda_express.activity.business.load.LoadSonBillActivity;
import com.selderix.yunda_express.activity.business.load.LoadSonBillActivity2;
import com.selderix.yunda_express.activity.business.load.LoadTakePictureActivity;
import com.selderix.yunda_express.activity.business.load.LoadTaskPauseActivity;
import com.selderix.yunda_express.activity.business.load.LoadconfirmStartActivity;
import com.selderix.yunda_express.activity.business.load.SealMenuActivity;
import com.selderix.yunda_express.activity.business.load.SonBillDetailsActivity;
import com.selderix.yunda_express.activity.business.load.UpdatePictureTaskActivity;
import com.selderix.yunda_express.activity.business.query.LocalSearchActivity;
import com.selderix.yunda_express.activity.business.query.QueryMenuActivity;
import com.selderix.yunda_express.activity.business.query.QueryTaskActivity;
import com.selderix.yunda_express.activity.business.query.QueryWeightVolActivity;
import com.selderix.yunda_express.activity.business.query.SonBillInfoActivity;
import com.selderix.yunda_express.activity.business.sorting.AgvOperationMenu;
import com.selderix.yunda_express.activity.business.sorting.BindCollectActivity;
import com.selderix.yunda_express.activity.business.sorting.CallForkliftActivity;
import com.selderix.yunda_express.activity.business.sorting.ChildDiffApplyActivity;
import com.selderix.yunda_express.activity.business.sorting.DiffApplyActivity;
import com.selderix.yunda_express.activity.business.sorting.DiffVolActivity;
import com.selderix.yunda_express.activity.business.sorting.GoodsAreaActivity;
import com.selderix.yunda_express.activity.business.sorting.MobileWHDetailActivity;
import com.selderix.yunda_express.activity.business.sorting.MobileWareHouseActivity;
import com.selderix.yunda_express.activity.business.sorting.PickWorkingMenuActivity;
import com.selderix.yunda_express.activity.business.sorting.SortAGVActivity;
import com.selderix.yunda_express.activity.business.sorting.SortAgvMyActivity;
import com.selderix.yunda_express.activity.business.sorting.SortPauseActivity;
import com.selderix.yunda_express.activity.business.sorting.SortWeightActivity;
import com.selderix.yunda_express.activity.business.sorting.SortingActivity;
import com.selderix.yunda_express.activity.business.sorting.SubSortActivity;
import com.selderix.yunda_express.activity.business.sorting.TallyCollectActivty;
import com.selderix.yunda_express.activity.business.sorting.TallyOperationActivty;
import com.selderix.yunda_express.activity.business.sorting.TallySortActivity;
import com.selderix.yunda_express.activity.business.sorting.WeightVolMenuActivity;
import com.selderix.yunda_express.activity.business.special.SpecialMeunActivity;
import com.selderix.yunda_express.activity.business.special.SpecialSendScanActivity;
import com.selderix.yunda_express.activity.business.special.SpecialTaskPause;
import com.selderix.yunda_express.activity.business.unload.BuildTaskActivity;
import com.selderix.yunda_express.activity.business.unload.BuildTaskSiteActivity;
import com.selderix.yunda_express.activity.business.unload.OfflineAddActivity;
import com.selderix.yunda_express.activity.business.unload.UnLoadEwbQueryActivity;
import com.selderix.yunda_express.activity.business.unload.UnloadAddSonBillActivity;
import com.selderix.yunda_express.activity.business.unload.UnloadCollectDeleteActivity;
import com.selderix.yunda_express.activity.business.unload.UnloadCollectUpdateActivity;
import com.selderix.yunda_express.activity.business.unload.UnloadMenuActivity;
import com.selderix.yunda_express.activity.business.unload.UnloadNewSealingErrorActivity;
import com.selderix.yunda_express.activity.business.unload.UnloadNewSealingScanActivity;
import com.selderix.yunda_express.activity.business.unload.UnloadNoPaperEntryActivity;
import com.selderix.yunda_express.activity.business.unload.UnloadNoPaperSelectActivity;
import com.selderix.yunda_express.activity.business.unload.UnloadNoPaperStartActivity;
import com.selderix.yunda_express.activity.business.unload.UnloadOfflineActivity;
import com.selderix.yunda_express.activity.business.unload.UnloadResultActivity;
import com.selderix.yunda_express.activity.business.unload.UnloadScanActivity;
import com.selderix.yunda_express.activity.business.unload.UnloadSiteStartActivity;
import com.selderix.yunda_express.activity.business.unload.UnloadTaskPauseActivity;
import com.selderix.yunda_express.activity.business.warehouse.WarehouseActivity;
import com.selderix.yunda_express.activity.setting.BluetoothElectronicActivity;
import com.selderix.yunda_express.activity.setting.ClazzInfoActivity;
import com.selderix.yunda_express.activity.setting.ClazzManageActivity;
import com.selderix.yunda_express.activity.setting.CollectWeightSettingActivity;
import com.selderix.yunda_express.activity.setting.LogUploadActivity;
import com.selderix.yunda_express.activity.setting.TeamManagementActivity;
import com.selderix.yunda_express.model.ChildApplyModel;
import com.selderix.yunda_express.model.DownPictureTaskModel;
import com.selderix.yunda_express.model.EwbsQueryReqModel;
import com.selderix.yunda_express.model.EwbsQueryResModel;
import com.selderix.yunda_express.model.LoadUnloadDbModel;
import com.selderix.yunda_express.model.SealScanModel;
import com.selderix.yunda_express.model.SortingResultModle;
import com.selderix.yunda_express.runner.entity.DiffApplyUpdateReq;
import com.selderix.yunda_express.util.DateUtil;
import com.selderix.yunda_express.util.common.Actions;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * Has no fields, and every member is static, so nothing carries over between calls and call order
 * never matters. Many names are overloaded, and Java picks among them by the static types of the
 * arguments. That means passing a bare null where two overloads differ only in an object parameter
 * type will not compile.
 */
public class ActivityEntry {

	// 盘库暂停
	public static void buildCleanStorePause(Context context, int checkPauseType) {
		// checkPauseType goes in as an int, so the pause screen must read it with
		// getIntExtra("type", default). If it used getStringExtra it would get null instead. For
		// example, passing 2 makes getIntExtra("type", 0) return 2.
		Intent intentstore = new Intent(context, BuildCleanStorePauseActivity.class);
		intentstore.putExtra("type", checkPauseType);
		context.startActivity(intentstore);
	}

	// 盘库菜单
	public static void buildCleanStoreMenu(Context context) {
		// Starts the screen with no extras, so anything it shows comes from its own state rather
		// than from this call.
		Intent intentstore = new Intent(context, BuildCleanStoreMenuActivity.class);
		context.startActivity(intentstore);
	}

	// 盘库差异清单
	public static void cleanStoreDiffList(BaseActivity context, String taskId) {
		// Needs a BaseActivity because startActivityForResult is called on it. Request code 2002
		// comes back to that activity's onActivityResult, and the result handler has to test for
		// exactly 2002.
		Intent intentstore = new Intent(context, CleanStoreDiffListActivity.class);
		intentstore.putExtra("taskId", taskId);
		context.startActivityForResult(intentstore, 2002);
	}

	// 盘库差异
	public static void cleanStoreDiff(Context context) {
		// Takes no task id, unlike cleanStoreDiffList, so the diff screen starts without one.
		Intent intentstore = new Intent(context, BuildCleanStoreDiffActivity.class);
		context.startActivity(intentstore);
	}

	// 盘库删除
	public static void clearStoreDelete(BaseActivity context, String type, String taskId) {
		// The type argument is stored under the key "scanType", not "type". Request code 1001 is
		// different from the 2002 used by cleanStoreDiffList, so one caller can launch both and
		// still tell the two results apart.
		Intent intentstore = new Intent(context, ClearStoreDeleteActivity.class);
		intentstore.putExtra("scanType", type);
		intentstore.putExtra("taskId", taskId);
		context.startActivityForResult(intentstore, 1001);
	}

	// 盘库清单
	public static void cleanStoreList(Context context, String taskId) {
		// Uses the same "taskId" key as cleanStoreDiffList, but starts without expecting a result.
		Intent intentstore = new Intent(context, CleanStoreListActivity.class);
		intentstore.putExtra("taskId", taskId);
		context.startActivity(intentstore);
	}

	// 盘库
	public static void buildCleanStore(Context context) {
		// Plain launch with no extras.
		Intent intentstore = new Intent(context, BuildCleanStoreActivity.class);
		context.startActivity(intentstore);
	}

	// 差异子运单提报
	public static void childDiffApplyActivityLaunch(BaseActivity context, List<ChildApplyModel> childModels, List<DiffApplyUpdateReq.Images> data) {
		// The child models go in under a key equal to the target class name. The cast to
		// Serializable means the list object, and each of its elements, must really be
		// serializable when the intent is parcelled. Otherwise the launch fails at runtime.
		Intent diffApplyIntent = new Intent(context, ChildDiffApplyActivity.class);
		diffApplyIntent.putExtra("ChildDiffApplyActivity", (Serializable) childModels);
		// An empty image list adds no "Image" extra at all, so the receiver's
		// getSerializableExtra("Image") returns null rather than an empty list. A null data
		// argument throws before anything is started.
		if (data.size() > 0) {
			diffApplyIntent.putExtra("Image", (Serializable) data);
		}
		// Request code 1 is also used by abnormalDelActivityLaunch, so an activity that starts
		// both must tell their results apart some other way.
		context.startActivityForResult(diffApplyIntent, 1);
	}

	// 提报差异
	public static void diffApplyActivityLaunch(Context context) {
		// Opens the report-difference screen with no extras.
		Intent diffApplyIntent = new Intent(context, DiffApplyActivity.class);
		context.startActivity(diffApplyIntent);
	}

	// 差异处理
	public static void diffVolActivityLaunch(Context context) {
		// Starts DiffVolActivity with no extras.
		Intent diffVolIntent = new Intent(context, DiffVolActivity.class);
		context.startActivity(diffVolIntent);
	}

	// 重量体积
	public static void diffVolMenuActivityLaunch(Context context) {
		// Opens WeightVolMenuActivity, not DiffVolActivity, even though the name resembles
		// diffVolActivityLaunch above.
		Intent diffVolIntent = new Intent(context, WeightVolMenuActivity.class);
		context.startActivity(diffVolIntent);
	}

	/**
	 * 跳转到班组管理
	 *
	 * @param context
	 * @param opt
	 */
	public static void clazzManageActivityLaunch(Context context, String opt) {
		// The operation string goes under the upper-case key "TYPE". This overload sets no
		// "isPipeLine", so the receiver's getBooleanExtra falls back to whatever default it
		// passes.
		Intent intent = new Intent(context, ClazzManageActivity.class);
		intent.putExtra("TYPE", opt);
		context.startActivity(intent);
	}

	/**
	 * 跳转到班组管理
	 *
	 * @param context
	 * @param opt
	 */
	public static void clazzManageActivityLaunch(Context context, String opt, boolean isPipeLine) {
		// Same as the two-argument overload, plus the boolean under "isPipeLine", which must be
		// read with getBooleanExtra.
		Intent intent = new Intent(context, ClazzManageActivity.class);
		intent.putExtra("TYPE", opt);
		intent.putExtra("isPipeLine", isPipeLine);
		context.startActivity(intent);
	}

	/**
	 * 跳转到班次管理
	 *
	 * @param context
	 * @param opt
	 */
	public static void clazzInfoActivityLaunch(Context context, String opt) {
		// Reuses the "TYPE" key name, but for ClazzInfoActivity, so each target reads its own
		// copy.
		Intent intent = new Intent(context, ClazzInfoActivity.class);
		intent.putExtra("TYPE", opt);
		context.startActivity(intent);
	}

	/**
	 * 调转到多条运单
	 *
	 * @param context
	 */
	public static void loadScanActivityLaunch2(Context context, LoadUnloadDbModel loadUnloadDbModel) {
		// Copies six fields from the task model: task number, car number, and current and next
		// site names and codes. A null model throws on the first getter. Compared with
		// LoadSonBillActivityLaunch, this sets none of the platform, load, freight or scan-type
		// keys.
		Intent loadIntent = new Intent(context, LoadSonBillActivity2.class);
		loadIntent.putExtra("taskNo", loadUnloadDbModel.getEwbsListNo());
		loadIntent.putExtra("carNo", loadUnloadDbModel.getCarNo());
		loadIntent.putExtra("site_name", loadUnloadDbModel.getSiteName());
		loadIntent.putExtra("site_code", loadUnloadDbModel.getSiteCode());
		loadIntent.putExtra("next_site_name", loadUnloadDbModel.getNextSiteName());
		loadIntent.putExtra("next_site_code", loadUnloadDbModel.getNextSiteCode());
		context.startActivity(loadIntent);
	}

	/**
	 * 跳转到蓝牙电子秤
	 *
	 * @param context
	 */

	public static void electronicActivityLaunch(Context context) {
		// Opens the Bluetooth scale settings screen with no extras.
		Intent loadIntent = new Intent(context, BluetoothElectronicActivity.class);
		context.startActivity(loadIntent);
	}

	/**
	 * 跳转到蓝牙量方
	 *
	 * @param context
	 */

	public static void bluetoothtapeActivityLaunch(Context context) {
		// Starts BluetoothElectronicActivity with no extras.
		Intent loadIntent = new Intent(context, BluetoothElectronicActivity.class);
		context.startActivity(loadIntent);
	}

	/**
	 * 跳转到集包设置
	 *
	 * @param context
	 */

	public static void collectWeiSettingActivityLaunch(Context context) {
		// Opens the collect-weight settings screen with no extras.
		Intent loadIntent = new Intent(context, CollectWeightSettingActivity.class);
		context.startActivity(loadIntent);
	}

	/**
	 * 跳转到分拣暂停
	 */
	public static void sortPauseActivityLaunch(Context context) {
		// Opens the sorting pause screen with no extras.
		Intent loadIntent = new Intent(context, SortPauseActivity.class);
		context.startActivity(loadIntent);
	}

	/**
	 * 跳转到agv 操作
	 */
	public static void agvOpreationMenu(Context context) {
		// Opens the AGV operation menu with no extras.
		Intent loadIntent = new Intent(context, AgvOperationMenu.class);
		context.startActivity(loadIntent);
	}

	/**
	 * 跳转子运单分拣
	 *
	 * @param context
	 * @param totalWeight
	 * @param result
	 */
	public static void subSortActivityLaunch(BaseActivity context, String totalWeight, List<SortingResultModle> result, int requestCode) {
		// The sorting results go under "DATA" as a Serializable list, and the weight stays a
		// String under "TOTAL_WEIGHT". The caller chooses the request code, so it must handle that
		// same code in onActivityResult.
		Intent subintent = new Intent(context, SubSortActivity.class);
		subintent.putExtra("DATA", (Serializable) result);
		subintent.putExtra("TOTAL_WEIGHT", totalWeight);
		context.startActivityForResult(subintent, requestCode);
	}

	/**
	 * 跳转到分拣称重
	 *
	 * @param context
	 */
	public static void sortWeightActivityLaunch(Context context) {
		// No collect number is set here, so the receiver's getStringExtra("COLLECT_NO") returns
		// null. That null tells this entry apart from the overload below.
		Intent subintent = new Intent(context, SortWeightActivity.class);
		context.startActivity(subintent);
	}

	/**
	 * Overload that carries a collect number, under the upper-case key "COLLECT_NO".
	 */
	public static void sortWeightActivityLaunch(Context context, String collectNo) {
		// A null collectNo is stored as a null extra, which the receiver cannot tell apart from
		// the no-argument overload.
		Intent subintent = new Intent(context, SortWeightActivity.class);
		subintent.putExtra("COLLECT_NO", collectNo);
		context.startActivity(subintent);
	}

	/**
	 * 集包绑定
	 *
	 * @param context
	 */

	public static void bindCollectActivityLaunch(Context context) {
		// Opens the collect-binding screen with no extras.
		Intent subintent = new Intent(context, BindCollectActivity.class);
		context.startActivity(subintent);
	}

	/**
	 * 货区分拣
	 *
	 * @param context
	 */
	public static void goodsAreaActivityLaunch(Context context) {
		// Opens the goods-area sorting screen with no extras.
		Intent subintent = new Intent(context, GoodsAreaActivity.class);
		context.startActivity(subintent);
	}

	/**
	 * 理货拣货-集包
	 *
	 * @param context
	 */
	public static void pickWorkingMenuActivityLaunch(Context context) {
		// Opens the pick-working menu with no extras.
		Intent subintent = new Intent(context, PickWorkingMenuActivity.class);
		context.startActivity(subintent);
	}

	/**
	 * 跳转到删除封签号
	 *
	 * @param context
	 */
	public static void collectDeleteActivityLaunch(Context context, String collectNoNum,
	                                               String taskNo, String carNo,
	                                               String next_site_name, String next_site_code) {
		// Passes the collect number together with the task, car and next-site values. Every value
		// is a String, so the receiver reads each one with getStringExtra.
		Intent loadIntent = new Intent(context, UnloadCollectDeleteActivity.class);
		loadIntent.putExtra("collectNoNum", collectNoNum);
		loadIntent.putExtra("taskNo", taskNo);
		loadIntent.putExtra("carNo", carNo);
		loadIntent.putExtra("next_site_name", next_site_name);
		loadIntent.putExtra("next_site_code", next_site_code);
		context.startActivity(loadIntent);
	}

	/**
	 * 跳转到修改封签号
	 *
	 * @param context
	 */
	public static void collectUpdateActivityLaunch(Context context, String nopaper, String carNo,
	                                               String platform,
	                                               ArrayList<String> ewbsList,
	                                               String stationCode,
	                                               String stationName, String isnonetask) {
		// Seven values are stored as extras. The ewbsList ArrayList has no putExtra overload of
		// its own, so it goes through putExtra(String, Serializable), while
		// sonbillInfoActivityLaunch uses putStringArrayListExtra for its list.
		Intent loadIntent = new Intent(context, UnloadCollectUpdateActivity.class);
		loadIntent.putExtra("nopaper", nopaper);
		loadIntent.putExtra("carNo", carNo);
		loadIntent.putExtra("platform", platform);
		loadIntent.putExtra("ewbsList", ewbsList);
		loadIntent.putExtra("stationName", stationName);
		loadIntent.putExtra("stationCode", stationCode);
		loadIntent.putExtra("isnonetask", isnonetask);
		context.startActivity(loadIntent);
	}

	/**
	 * 子运单明细
	 *
	 * @param context
	 * @param ewbNo
	 * @param hewbNoList
	 * @param scanType
	 */
	public static void sonBillDetailsActivityLaunch(Context context, String ewbNo, String hewbNoList, String scanType) {
		// All three keys come from Actions, so sender and receiver share the constants rather than
		// repeating literals. hewbNoList is a single String here, not a list.
		Intent intent = new Intent(context, SonBillDetailsActivity.class);
		intent.putExtra(Actions.EWBNO, ewbNo);
		intent.putExtra(Actions.SCANTYPE, scanType);
		intent.putExtra(Actions.HEWBNOLIST, hewbNoList);
		context.startActivity(intent);
	}

	/**
	 * 跳转到查询
	 *
	 * @param context
	 */
	public static void queryTaskActivityLaunch(Context context, String queryTaskActivity) {
		// The key is the literal "[QueryTaskActivity]", brackets included. Bracketed keys like
		// this recur for several targets below.
		Intent loadIntent = new Intent(context, QueryTaskActivity.class);
		loadIntent.putExtra("[QueryTaskActivity]", queryTaskActivity);
		context.startActivity(loadIntent);
	}

	/**
	 * 跳转到本地查单
	 *
	 * @param context
	 */
	public static void localSearchActivityLaunch(Context context) {
		// Opens local search with no extras.
		Intent loadIntent = new Intent(context, LocalSearchActivity.class);
		context.startActivity(loadIntent);
	}

	/**
	 * 运单详情
	 */
	public static void sonbillInfoActivityLaunch(Context context, String sonBillNo, ArrayList<String> hewbsNoList) {
		// The child waybill list goes through putStringArrayListExtra, so the receiver must read
		// it with getStringArrayListExtra under Actions.HEWBNOLIST. In
		// sonBillDetailsActivityLaunch the same key holds a plain String.
		Intent intent = new Intent(context, SonBillInfoActivity.class);
		intent.putExtra(Actions.EWBNO, sonBillNo);
		intent.putStringArrayListExtra(Actions.HEWBNOLIST, hewbsNoList);
		context.startActivity(intent);
	}

	/**
	 * 跳转到查询重量体积
	 *
	 * @param context
	 */
	public static void queryWeightVolActivityLaunch(Context context) {
		// Opens the weight-volume query screen with no extras.
		Intent queryWeightVolIntent = new Intent(context, QueryWeightVolActivity.class);
		context.startActivity(queryWeightVolIntent);
	}

	/**
	 * 跳转到封签数据
	 *
	 * @param context
	 * @param loadSealingScan
	 */
	public static void loadSealingScanActivityLaunch(Context context, String loadSealingScan) {
		// A single String under the bracketed key "[LoadSealingScanActivity]".
		Intent loadIntent = new Intent(context, LoadSealingScanActivity.class);
		loadIntent.putExtra("[LoadSealingScanActivity]", loadSealingScan);
		context.startActivity(loadIntent);
	}

	/**
	 * 跳转到拍照上传活动
	 *
	 * @param context
	 * @param loadSealingScanRes
	 */
	public static void loadtakePictureActivityLaunch(Context context, String loadSealingScanRes) {
		// The argument is called loadSealingScanRes but is stored under
		// "[LoadTakePictureActivity]", the key the target reads.
		Intent loadIntent = new Intent(context, LoadTakePictureActivity.class);
		loadIntent.putExtra("[LoadTakePictureActivity]", loadSealingScanRes);
		context.startActivity(loadIntent);
	}

	/**
	 * 上传包裹拍照
	 *
	 * @param context
	 * @param downPictureTaskModel
	 */
	public static void UploadtakePictureActivityLaunch(Context context, DownPictureTaskModel downPictureTaskModel) {
		// For this call to compile, DownPictureTaskModel must be Parcelable or Serializable, the
		// only object types putExtra accepts besides its specific overloads.
		Intent loadIntent = new Intent(context, UpdatePictureTaskActivity.class);
		loadIntent.putExtra("[UpdatePictureTaskActivity]", downPictureTaskModel);
		context.startActivity(loadIntent);
	}

	/**
	 * 跳转到离线装车
	 *
	 * @param context
	 */
	public static void loadOfflineActivityLaunch(Context context, LoadUnloadDbModel loadUnloadDbModel) {
		// Sets only the task number and next site. The constant "LoadOfflineActivity" extra marks
		// this model-based entry, since the no-argument overload below never sets it, so the
		// receiver can tell the two apart by checking that key.
		Intent loadIntent = new Intent(context, LoadOfflineActivity.class);
		loadIntent.putExtra("taskNo", loadUnloadDbModel.getEwbsListNo());
		loadIntent.putExtra("next_site_code", loadUnloadDbModel.getNextSiteCode());
		loadIntent.putExtra("next_site_name", loadUnloadDbModel.getNextSiteName());
		loadIntent.putExtra("LoadOfflineActivity", "LoadOfflineActivity");
		context.startActivity(loadIntent);
	}

	/**
	 * 跳转到特殊发货扫描
	 *
	 * @param context
	 */
	public static void specialPauseScanSend(Context context, String taskNum) {
		// The key is "TaskNum", starting with a capital letter, unlike the "taskNo" used by most
		// load and unload screens.
		Intent loadIntent = new Intent(context, SpecialSendScanActivity.class);
		loadIntent.putExtra("TaskNum", taskNum);
		context.startActivity(loadIntent);
	}

	/**
	 * 跳转到装车暂停活动
	 *
	 * @param context
	 */
	public static void loadTaskPauseActivity(Context context) {
		// Opens the load pause screen with no extras.
		Intent loadIntent = new Intent(context, LoadTaskPauseActivity.class);
		context.startActivity(loadIntent);
	}

	/**
	 * 跳转到特殊任务暂停
	 */
	public static void SpecicalTaskPauseActivity(Context context) {
		// Opens the special-task pause screen with no extras.
		Intent specialIntent = new Intent(context, SpecialTaskPause.class);
		context.startActivity(specialIntent);
	}

	/**
	 * 跳转到查询菜单
	 *
	 * @param context
	 */
	public static void queryMenuActivityLaunch(Context context) {
		// Opens the query menu with no extras.
		Intent taskMenuIntent = new Intent(context, QueryMenuActivity.class);
		context.startActivity(taskMenuIntent);
	}

	/**
	 * 跳转到仓库
	 *
	 * @param context
	 */
	public static void warehouseActivityLaunch(Context context) {
		// Opens the warehouse screen with no extras.
		Intent taskMenuIntent = new Intent(context, WarehouseActivity.class);
		context.startActivity(taskMenuIntent);
	}

	/**
	 * 智能分拣
	 *
	 * @param context
	 */
	public static void sortingActivityLaunch(Context context) {
		// Starts SortingActivity with no extras.
		Intent taskMenuIntent = new Intent(context, SortingActivity.class);
		context.startActivity(taskMenuIntent);
	}

	/**
	 * 理货集包
	 */
	public static void sortingCollectActivityLaunch(Context context) {
		// Starts TallyCollectActivty with no extras.
		Intent taskMenuIntent = new Intent(context, TallyCollectActivty.class);
		context.startActivity(taskMenuIntent);
	}

	/**
	 * 理货分拣
	 */
	public static void sortingSortingActivityLaunch(Context context) {
		// Starts TallySortActivity with no extras.
		Intent taskMenuIntent = new Intent(context, TallySortActivity.class);
		context.startActivity(taskMenuIntent);
	}

	/**
	 * agv分拣
	 */
	public static void sortAGVActivityLaunch(Context context, String sortAGVActivity) {
		// Starts SortAgvMyActivity, yet uses the "[SortAGVActivity]" key. That is the same key
		// sortAGVJLActivityLaunch uses, so one string can be handed to either screen.
		Intent taskMenuIntent = new Intent(context, SortAgvMyActivity.class);
		taskMenuIntent.putExtra("[SortAGVActivity]", sortAGVActivity);
		context.startActivity(taskMenuIntent);
	}

	/**
	 * agv
	 */
	public static void sortAGVJLActivityLaunch(Context context, String sortAGVActivity) {
		// Same key as sortAGVActivityLaunch, but the target is SortAGVActivity.
		Intent taskMenuIntent = new Intent(context, SortAGVActivity.class);
		taskMenuIntent.putExtra("[SortAGVActivity]", sortAGVActivity);
		context.startActivity(taskMenuIntent);
	}

	/**
	 * 叫货
	 */
	public static void AGVCallForkActivityLaunch(Context context, String callForkliftActivity) {
		// The caller's String goes under "[CallForkliftActivity]".
		Intent callForkActivity = new Intent(context, CallForkliftActivity.class);
		callForkActivity.putExtra("[CallForkliftActivity]", callForkliftActivity);
		context.startActivity(callForkActivity);
	}

	/**
	 * 跳转到离线装车
	 *
	 * @param context
	 */
	public static void loadOfflineActivityLaunch(Context context) {
		// No task model exists here, so taskNo is filled from DateUtil.getDateDetailTime(). Two
		// launches therefore carry different task numbers whenever that call returns different
		// values. The "LoadOfflineActivity" marker is left unset.
		Intent loadStartIntent = new Intent(context, LoadOfflineActivity.class);
		loadStartIntent.putExtra("taskNo", DateUtil.getDateDetailTime());
		context.startActivity(loadStartIntent);
	}

	/**
	 * 跳转到离线卸车
	 *
	 * @param context
	 */
	public static void unloadOfflineActivityLaunch(Context context) {
		// Like the load overload, it takes its task number from DateUtil.getDateDetailTime() and
		// leaves the "[UnloadOfflineActivity]" marker unset.
		Intent loadStartIntent = new Intent(context, UnloadOfflineActivity.class);
		loadStartIntent.putExtra("taskNo", DateUtil.getDateDetailTime());
		context.startActivity(loadStartIntent);
	}

	/**
	 * Model-based overload for unloading. The station code and name come from the model's
	 * next-site fields, not its site fields.
	 */
	public static void unloadOfflineActivityLaunch(Context context, LoadUnloadDbModel loadUnloadDbModel) {
		// A null model throws on the first getter, before any intent is started.
		Intent loadStartIntent = new Intent(context, UnloadOfflineActivity.class);
		loadStartIntent.putExtra("taskNo", loadUnloadDbModel.getEwbsListNo());
		loadStartIntent.putExtra("packageNumber", loadUnloadDbModel.getPackageNum());
		loadStartIntent.putExtra("stationCode", loadUnloadDbModel.getNextSiteCode());
		loadStartIntent.putExtra("stationName", loadUnloadDbModel.getNextSiteName());
		// Marker extra whose value equals its key. Only this overload sets it, so the receiver can
		// use it to tell this entry from the DateUtil-numbered one.
		loadStartIntent.putExtra("[UnloadOfflineActivity]", "[UnloadOfflineActivity]");
		context.startActivity(loadStartIntent);
	}

	/**
	 * 跳转到卸车添加运单
	 *
	 * @param context
	 */
	public static void unloadAddActivityLaunch(Context context, String unloadAddSonBillActivity,
	                                           String taskNo, String carNo,
	                                           String stationCode, String stationName, int packageCount) {
		// packageCount is an int, so the receiver must use getIntExtra. The caller's identifying
		// string goes under the target's class name.
		Intent loadIntent = new Intent(context, UnloadAddSonBillActivity.class);
		loadIntent.putExtra("UnloadAddSonBillActivity", unloadAddSonBillActivity);
		loadIntent.putExtra("taskNo", taskNo);
		loadIntent.putExtra("carNo", carNo);
		loadIntent.putExtra("stationName", stationName);
		loadIntent.putExtra("stationCode", stationCode);
		loadIntent.putExtra("packageCount", packageCount);
		context.startActivity(loadIntent);
	}

	/**
	 * 跳转到卸车添加运单
	 *
	 * @param context
	 */
	public static void unloadAddActivityLaunch(Context context, String unloadAddSonBillActivity, ArrayList<String> ewbsList,
	                                           String carNo, String stationCode, String stationName, int packageCount) {
		// Sends an ewbsList, through the Serializable overload, instead of a taskNo, so the
		// receiver must cope with either key being absent.
		Intent loadIntent = new Intent(context, UnloadAddSonBillActivity.class);
		loadIntent.putExtra("UnloadAddSonBillActivity", unloadAddSonBillActivity);
		loadIntent.putExtra("ewbsList", ewbsList);
		loadIntent.putExtra("carNo", carNo);
		loadIntent.putExtra("stationName", stationName);
		loadIntent.putExtra("stationCode", stationCode);
		loadIntent.putExtra("packageCount", packageCount);
		context.startActivity(loadIntent);
	}

	/**
	 * 跳转到离线包裹卸车
	 *
	 * @param context
	 */
	public static void unloadOfflineAddActivityLaunch(Context context, String offlineAddActivity,
	                                                  String taskNo, String carNo,
	                                                  String stationName) {
		// Unload entry into OfflineAddActivity: sets scanType "25" and only stationName for the
		// site. The load entry below uses "24" and next-site keys, so the receiver tells the two
		// modes apart by scanType.
		Intent loadIntent = new Intent(context, OfflineAddActivity.class);
		loadIntent.putExtra("OfflineAddActivity", offlineAddActivity);
		loadIntent.putExtra("taskNo", taskNo);
		loadIntent.putExtra("carNo", carNo);
		loadIntent.putExtra("stationName", stationName);
		loadIntent.putExtra("scanType", "25");
		context.startActivity(loadIntent);
	}

	/**
	 * 跳转到离线包裹装车，拍照
	 *
	 * @param context
	 */
	public static void loadOfflineAddActivityLaunch(Context context, String taskNo, String carNo,
	                                                String nextSiteName, String nextSiteCode) {
		// Load entry into the same OfflineAddActivity: scanType "24", plus next-site name and code
		// in place of stationName.
		Intent loadIntent = new Intent(context, OfflineAddActivity.class);
		loadIntent.putExtra("taskNo", taskNo);
		loadIntent.putExtra("carNo", carNo);
		loadIntent.putExtra("next_site_name", nextSiteName);
		loadIntent.putExtra("next_site_code", nextSiteCode);
		loadIntent.putExtra("scanType", "24");
		context.startActivity(loadIntent);
	}

    /**
     * 跳转到卸车结果
     */
    public static void unloadResultActivityLaunch(Context context, String taskNo,
                                                  String startSite, String dissSite,
                                                  String carInfo, String weightVolumn,
                                                  String calcWeightVolumn, String noPaper,
                                                  String tuiWeightVolumn, String calcWeightVolumnAll) {
        // Shares Actions keys with LoadResultActivityLaunch but sets no NEXTSITECODE. The no-paper
        // flag uses the literal "nopaper" key rather than a constant.
        Intent intent = new Intent(context, UnloadResultActivity.class);
        intent.putExtra(Actions.TASKNO, taskNo);
        intent.putExtra(Actions.STARTSITE, startSite);
        intent.putExtra(Actions.DISSITE, dissSite);
        intent.putExtra(Actions.CARINFO, carInfo);
        intent.putExtra(Actions.MAINWEIGHT, weightVolumn);
        intent.putExtra(Actions.CALCWEIGHT, calcWeightVolumn);
        intent.putExtra("nopaper", noPaper);
        intent.putExtra(Actions.TUOWEIGHT, tuiWeightVolumn);
        intent.putExtra(Actions.CALCWEIGHTAll, calcWeightVolumnAll);
        context.startActivity(intent);
    }

	/**
	 * 跳转到删除子运单
	 */
	public static void loadDel(Context context, String delSonBillActivity) {
		// The caller's string goes under the target's class name as key.
		Intent loadIntent = new Intent(context, DelSonBillActivity.class);
		loadIntent.putExtra("DelSonBillActivity", delSonBillActivity);
		context.startActivity(loadIntent);
	}

	/**
	 * 货量参数设置
	 */
	public static void cargoQuantityManage(Context context) {
		// Opens cargo quantity settings with no extras.
		Intent loadIntent = new Intent(context, CargoQuantityManageActivity.class);
		context.startActivity(loadIntent);
	}

	/**
	 * 跳转到装车菜单
	 */
	public static void LoadMenuActivityLaunch(Context context) {
		// Opens the load menu with no extras.
		Intent intent = new Intent(context, LoadMenuActivity.class);
		context.startActivity(intent);
	}

	/**
	 * 跳转到特殊任务
	 */
	public static void SpecialSendScan(Context context) {
		// Opens SpecialMeunActivity with no extras.
		Intent intent = new Intent(context, SpecialMeunActivity.class);
		context.startActivity(intent);
	}

	/**
	 * 跳转到子运单操作
	 */
	public static void TallyOperation(Context context) {
		// Opens the tally operation screen with no extras.
		Intent intent = new Intent(context, TallyOperationActivty.class);
		context.startActivity(intent);
	}

	/**
	 * The boolean is stored under TeamManagementActivity.TAG, a constant owned by the target, so
	 * sender and receiver cannot drift apart on the key.
	 */
	public static void TeamManagementActivityLaunch(Context mContext, boolean b) {
		Intent intent = new Intent(mContext, TeamManagementActivity.class);
		intent.putExtra(TeamManagementActivity.TAG, b);
		mContext.startActivity(intent);
	}

	/**
	 * 跳转到装车输入单号
	 */
	public static void LoadSonBillActivityLaunch(Context context, LoadUnloadDbModel loadUnloadDbModel) {
		// Copies fourteen task-model fields under the same keys as the String overload below. The
		// no-paper value comes from getUDF_13(), and normLoad goes under "car_norm_load".
		Intent loadSonBillIntent = new Intent(context, LoadSonBillActivity.class);
		loadSonBillIntent.putExtra("taskNo", loadUnloadDbModel.getEwbsListNo());
		loadSonBillIntent.putExtra("carNo", loadUnloadDbModel.getCarNo());
		loadSonBillIntent.putExtra("site_name", loadUnloadDbModel.getSiteName());
		loadSonBillIntent.putExtra("site_code", loadUnloadDbModel.getSiteCode());
		loadSonBillIntent.putExtra("next_site_name", loadUnloadDbModel.getNextSiteName());
		loadSonBillIntent.putExtra("next_site_code", loadUnloadDbModel.getNextSiteCode());
		loadSonBillIntent.putExtra("platform", loadUnloadDbModel.getPlatform());
		loadSonBillIntent.putExtra("car_norm_load", loadUnloadDbModel.getNormLoad());
		loadSonBillIntent.putExtra("frgt_no", loadUnloadDbModel.getFrgtNo());
		loadSonBillIntent.putExtra("carline_no", loadUnloadDbModel.getCarLineName());
		loadSonBillIntent.putExtra("tral_car_No", loadUnloadDbModel.getTralCarNo());
		loadSonBillIntent.putExtra("scan_type", loadUnloadDbModel.getScanType());
		loadSonBillIntent.putExtra("nopaper", loadUnloadDbModel.getUDF_13());
		loadSonBillIntent.putExtra("arvSiteBlStore", loadUnloadDbModel.getArvSiteBlStore());
		context.startActivity(loadSonBillIntent);
	}

	/**
	 * 跳转到装车输入单号
	 */
	public static void LoadSonBillActivityLaunch(Context context, String taskNo, String carNo,
	                                             String site_name, String site_code,
	                                             String next_site_name, String next_site_code,
	                                             String platform, String normLoad, String frgtNo,
	                                             String carLineName, String tralCarNo,
	                                             String scanType, String noPaper, String arvSiteBlStore) {
		// Must write exactly the keys of the model overload above, including "tral_car_No", which
		// is case-sensitive. If the two drift apart, LoadSonBillActivity reads null for a key
		// depending on which path launched it.
		Intent loadSonBillIntent = new Intent(context, LoadSonBillActivity.class);
		loadSonBillIntent.putExtra("taskNo", taskNo);
		loadSonBillIntent.putExtra("carNo", carNo);
		loadSonBillIntent.putExtra("site_name", site_name);
		loadSonBillIntent.putExtra("site_code", site_code);
		loadSonBillIntent.putExtra("next_site_name", next_site_name);
		loadSonBillIntent.putExtra("next_site_code", next_site_code);
		loadSonBillIntent.putExtra("platform", platform);
		loadSonBillIntent.putExtra("car_norm_load", normLoad);
		loadSonBillIntent.putExtra("frgt_no", frgtNo);
		loadSonBillIntent.putExtra("carline_no", carLineName);
		loadSonBillIntent.putExtra("tral_car_No", tralCarNo);
		loadSonBillIntent.putExtra("scan_type", scanType);
		loadSonBillIntent.putExtra("nopaper", noPaper);
		loadSonBillIntent.putExtra("arvSiteBlStore", arvSiteBlStore);
		context.startActivity(loadSonBillIntent);
	}

	/**
	 * 跳转到装车结果
	 *
	 * @param context
	 */
	public static void LoadResultActivityLaunch(Context context, String taskNo, String startSite,
	                                            String dissSite, String carInfo,
	                                            String weightVolumn, String calcWeightVolumn,
	                                            String nextSiteCode, String noPaper,
	                                            String tuiWeightVolumn, String calcWeightVolumnAll) {
		// Ten values: Actions keys for task, sites, car and the weight strings, plus the literal
		// "nopaper". This differs from the unload result launcher only by the next-site code.
		Intent loadResultIntent = new Intent(context, LoadResultActivity.class);
		loadResultIntent.putExtra(Actions.TASKNO, taskNo);
		loadResultIntent.putExtra(Actions.STARTSITE, startSite);
		loadResultIntent.putExtra(Actions.DISSITE, dissSite);
		loadResultIntent.putExtra(Actions.CARINFO, carInfo);
		loadResultIntent.putExtra(Actions.MAINWEIGHT, weightVolumn);
		loadResultIntent.putExtra(Actions.CALCWEIGHT, calcWeightVolumn);
		loadResultIntent.putExtra(Actions.NEXTSITECODE, nextSiteCode);
		loadResultIntent.putExtra("nopaper", noPaper);
		loadResultIntent.putExtra(Actions.TUOWEIGHT, tuiWeightVolumn);
		loadResultIntent.putExtra(Actions.CALCWEIGHTAll, calcWeightVolumnAll);
		context.startActivity(loadResultIntent);
	}

	/**
	 * 跳转到装车结果
	 *
	 * @param context
	 */
	public static void LoadResultHBActivitylaunch(Context context, String taskNo, String tralCarNo,
	                                              String carInfo, String dissSite,
	                                              String weightVolumn, String frgtNo,
	                                              String carlineName, String nextSiteCode) {
		// The HB result screen uses a different set of Actions keys, such as TRALCARNO,
		// WEIGHTVOLUMN, FRGTNO and CARLINENAME, than LoadResultActivityLaunch, so the two result
		// screens are not interchangeable.
		Intent loadResultHBIntent = new Intent(context, LoadResultHBActivity.class);
		loadResultHBIntent.putExtra(Actions.TASKNO, taskNo);
		loadResultHBIntent.putExtra(Actions.TRALCARNO, tralCarNo);
		loadResultHBIntent.putExtra(Actions.CARINFO, carInfo);
		loadResultHBIntent.putExtra(Actions.DISSITE, dissSite);
		loadResultHBIntent.putExtra(Actions.WEIGHTVOLUMN, weightVolumn);
		loadResultHBIntent.putExtra(Actions.FRGTNO, frgtNo);
		loadResultHBIntent.putExtra(Actions.CARLINENAME, carlineName);
		loadResultHBIntent.putExtra(Actions.NEXTSITECODE, nextSiteCode);
		context.startActivity(loadResultHBIntent);
	}

	/**
	 * 跳转到开始装车
	 */
	public static void LoadconfirmStartActivityLaunch(Context context, String taskNo, String nextSiteCode) {
		// Carries just the task number and next-site code, under Actions constants.
		Intent loadconfirmStartIntent = new Intent(context, LoadconfirmStartActivity.class);
		loadconfirmStartIntent.putExtra(Actions.TASKNO, taskNo);
		loadconfirmStartIntent.putExtra(Actions.NEXTSITECODE, nextSiteCode);
		context.startActivity(loadconfirmStartIntent);
	}

	/**
	 * 跳转到装车添加运单
	 */
	public static void LoadAddSonBillActivityLaunch(Context context, String taskNo, String carNo,
	                                                String nextSiteName, String nextSiteCode,
	                                                String scanType, String ewbNo) {
		// Mixes literal keys with Actions.SCANTYPE. The waybill number goes under the literal
		// "ewbNo", not Actions.EWBNO.
		Intent loadAddSonBillIntent = new Intent(context, LoadAddSonBillActivity.class);
		loadAddSonBillIntent.putExtra("taskNo", taskNo);
		loadAddSonBillIntent.putExtra("carNo", carNo);
		loadAddSonBillIntent.putExtra("next_site_name", nextSiteName);
		loadAddSonBillIntent.putExtra("next_site_code", nextSiteCode);
		loadAddSonBillIntent.putExtra(Actions.SCANTYPE, scanType);
		loadAddSonBillIntent.putExtra("ewbNo", ewbNo);
		context.startActivity(loadAddSonBillIntent);
	}

	/**
	 * 跳转到卸车任务暂停
	 */
	public static void unloadTaskPauseActivityLaunch(Context context) {
		// Opens the unload pause screen with no extras.
		Intent unloadPauseIntent = new Intent(context, UnloadTaskPauseActivity.class);
		context.startActivity(unloadPauseIntent);
	}

	/**
	 * 跳转到卸车扫描
	 */
	public static void build2UnloadScan(Context context, ArrayList<String> ewbsList, String carNo,
										String stationCode, String stationName,
										String platform, String nopaper, String isnonetask,
										String site_type) {
		// Eight extras, including "site_type". The waybill list goes through the Serializable
		// putExtra overload.
		Intent buildIntent = new Intent(context, UnloadScanActivity.class);
		buildIntent.putExtra("ewbsList", ewbsList);
		buildIntent.putExtra("carNo", carNo);
		buildIntent.putExtra("stationName", stationName);
		buildIntent.putExtra("stationCode", stationCode);
		buildIntent.putExtra("platform", platform);
		buildIntent.putExtra("nopaper", nopaper);
		buildIntent.putExtra("isnonetask", isnonetask);
		buildIntent.putExtra("site_type", site_type);
		context.startActivity(buildIntent);
	}

	/**
	 * 跳转到卸车扫描
	 */
	public static void unloadScanActivityLaunch(Context context, LoadUnloadDbModel loadUnloadDbModel, ArrayList<String> ewbsList) {
		// Model-based variant. It adds "packageNumber" and "packageCount" from the model but sets
		// no "site_type", so the receiver sees null there. Station keys come from the next-site
		// fields.
		Intent buildIntent = new Intent(context, UnloadScanActivity.class);
		buildIntent.putExtra("ewbsList", ewbsList);
		buildIntent.putExtra("carNo", loadUnloadDbModel.getCarNo());
		buildIntent.putExtra("stationName", loadUnloadDbModel.getNextSiteName());
		buildIntent.putExtra("stationCode", loadUnloadDbModel.getNextSiteCode());
		buildIntent.putExtra("packageNumber", loadUnloadDbModel.getPackageNum());
		buildIntent.putExtra("packageCount", loadUnloadDbModel.getPackageCount());
		buildIntent.putExtra("platform", loadUnloadDbModel.getPlatform());
		buildIntent.putExtra("nopaper", loadUnloadDbModel.getUDF_13());
		buildIntent.putExtra("isnonetask", loadUnloadDbModel.getIsNoneTask());
		context.startActivity(buildIntent);
	}

	/**
	 * 跳转到卸车作业
	 */
	public static void buildTaskActivityLaunch(Context context, String buildTaskActivity, String nopaper) {
		// Shortest BuildTaskActivity entry: only the caller's marker string and the no-paper flag,
		// so "taskNo" reads as null.
		Intent buildIntent = new Intent(context, BuildTaskActivity.class);
		buildIntent.putExtra("BuildTaskActivity", buildTaskActivity);
		buildIntent.putExtra("nopaper", nopaper);
		context.startActivity(buildIntent);
	}

	/**
	 * 跳转到卸车作业
	 */
	public static void buildTaskActivityLaunch(Context context, String buildTaskActivity, String taskNo, String nopaper, String is_zp) {
		// Adds taskNo and "is_zp" to the shorter overload.
		Intent buildIntent = new Intent(context, BuildTaskActivity.class);
		buildIntent.putExtra("BuildTaskActivity", buildTaskActivity);
		buildIntent.putExtra("taskNo", taskNo);
		buildIntent.putExtra("nopaper", nopaper);
		buildIntent.putExtra("is_zp", is_zp);
		context.startActivity(buildIntent);
	}

	/**
	 * 跳转到卸车作业
	 */
	public static void buildTaskActivityLaunch(Context context, String buildTaskActivity, String taskNo,
	                                           String nopaper, String sonbill, String first_carNo,
	                                           String site_type, ArrayList<String> ewbNo) {
		// Differs from the six-String overload below only by the trailing ArrayList, which goes
		// under Actions.EWBNO through putStringArrayListExtra.
		Intent buildIntent = new Intent(context, BuildTaskActivity.class);
		buildIntent.putExtra("BuildTaskActivity", buildTaskActivity);
		buildIntent.putExtra("taskNo", taskNo);
		buildIntent.putExtra("nopaper", nopaper);
		buildIntent.putExtra("sonbill", sonbill);
		buildIntent.putExtra("first_carNo", first_carNo);
		buildIntent.putExtra("site_type", site_type);
		buildIntent.putStringArrayListExtra(Actions.EWBNO, ewbNo);
		context.startActivity(buildIntent);
	}

	//电子面单跳转到下一单
	public static void buildTaskActivityLaunch(Context context, String buildTaskActivity, String taskNo, String nopaper, String sonbill, String first_carNo, String site_type) {
		// Same as the previous overload, but with no EWBNO list.
		Intent buildIntent = new Intent(context, BuildTaskActivity.class);
		buildIntent.putExtra("BuildTaskActivity", buildTaskActivity);
		buildIntent.putExtra("taskNo", taskNo);
		buildIntent.putExtra("nopaper", nopaper);
		buildIntent.putExtra("sonbill", sonbill);
		buildIntent.putExtra("first_carNo", first_carNo);
		buildIntent.putExtra("site_type", site_type);
		context.startActivity(buildIntent);
	}

	/**
	 * 卸车作业跳转到下一单(多途)
	 */
	public static void buildTaskActivityLaunch1(Context context, String buildTaskActivity, String taskNo, String nopaper, List<EwbsQueryResModel> sonbill, ArrayList<String> ewbNo, String first_carNo, String site_type) {
		// Has the same parameter types as the overload declared below, with the last two
		// parameters swapped. Java cannot overload on parameter names, so this variant needs its
		// own name, and callers must mind the order of first_carNo and site_type.
		Intent buildIntent = new Intent(context, BuildTaskActivity.class);
		buildIntent.putExtra("BuildTaskActivity", buildTaskActivity);
		buildIntent.putExtra("taskNo", taskNo);
		buildIntent.putExtra("nopaper", nopaper);
		buildIntent.putStringArrayListExtra(Actions.EWBNO, ewbNo);
		buildIntent.putExtra("multi_task_ewbs_list", (Serializable) sonbill);
		buildIntent.putExtra("first_carNo", first_carNo);
		buildIntent.putExtra("site_type", first_carNo);
		buildIntent.putExtra("site_type", site_type);
		context.startActivity(buildIntent);
	}

	/**
	 * Parameter order ends site_type, then first_carNo, the reverse of buildTaskActivityLaunch1.
	 * Swapping two String arguments compiles without complaint.
	 */
	public static void buildTaskActivityLaunch(Context context, String buildTaskActivity, String taskNo, String nopaper,
	                                           List<EwbsQueryResModel> sonbill, ArrayList<String> ewbNo,
	                                           String site_type, String first_carNo) {
		// The result list goes under "multi_task_ewbs_list" as Serializable, so every element must
		// be serializable for the launch to survive parcelling.
		Intent buildIntent = new Intent(context, BuildTaskActivity.class);
		buildIntent.putExtra("BuildTaskActivity", buildTaskActivity);
		buildIntent.putExtra("taskNo", taskNo);
		buildIntent.putExtra("nopaper", nopaper);
		buildIntent.putStringArrayListExtra(Actions.EWBNO, ewbNo);
		buildIntent.putExtra("multi_task_ewbs_list", (Serializable) sonbill);
		buildIntent.putExtra("site_type", site_type);
		buildIntent.putExtra("first_carNo", first_carNo);
		context.startActivity(buildIntent);
	}

	/**
	 * 跳转到卸车站点作业
	 */
	public static void buildTaskSiteActivityLaunch(Context context, String buildTaskActivity, String taskNo,
	                                               String nopaper, ArrayList<String> ewbNo, String site_type,
	                                               String first_carNo) {
		// Targets BuildTaskSiteActivity but keeps the "BuildTaskActivity" key for the caller's
		// string, so both screens read that value under the same name.
		Intent buildIntent = new Intent(context, BuildTaskSiteActivity.class);
		buildIntent.putExtra("BuildTaskActivity", buildTaskActivity);
		buildIntent.putExtra("taskNo", taskNo);
		buildIntent.putExtra("nopaper", nopaper);
		buildIntent.putStringArrayListExtra(Actions.EWBNO, ewbNo);
		buildIntent.putExtra("site_type", site_type);
		buildIntent.putExtra("first_carNo", first_carNo);
		context.startActivity(buildIntent);
	}

	/**
	 * 跳转到卸车菜单
	 */
	public static void unloadMenuActivityLaunch(Context context) {
		// Opens the unload menu with no extras.
		Intent unloadIntent = new Intent(context, UnloadMenuActivity.class);
		context.startActivity(unloadIntent);
	}

	/**
	 * 跳转到封签菜单
	 */
	public static void sealMenuActivityLaunch(Context context) {
		// Opens the seal menu with no extras.
		Intent sealIntent = new Intent(context, SealMenuActivity.class);
		context.startActivity(sealIntent);
	}

	/**
	 * 跳转到异常单菜单
	 */
	public static void abnormalMenuActivityLaunch(Context context) {
		// Opens the exception menu with no extras.
		Intent abnormalMenuIntent = new Intent(context, AbnormalMenuActivity.class);
		context.startActivity(abnormalMenuIntent);
	}

	/**
	 * 跳转装车异常单
	 */
	public static void abnormalLoadScanActivityLaunch(Context context) {
		// Opens load exception scanning with no extras.
		Intent abnormalLoadIntent = new Intent(context, AbnormalLoadScanActivity.class);
		context.startActivity(abnormalLoadIntent);
	}

	/**
	 * 跳转卸车异常单
	 */
	public static void abnormalUnloadScanActivityLaunch(Context context) {
		// Opens unload exception scanning with no extras.
		Intent abnormalUnloadIntent = new Intent(context, AbnormalUnloadScanActivity.class);
		context.startActivity(abnormalUnloadIntent);
	}

	/**
	 * 跳转删除异常单
	 */
	public static void abnormalDelActivityLaunch(Activity context, String loadUnload) {
		// Takes an Activity because startActivityForResult is called on it. Request code 1 matches
		// childDiffApplyActivityLaunch.
		Intent abnormalDelIntent = new Intent(context, AbnormalDelActivity.class);
		abnormalDelIntent.putExtra("LoadUnload", loadUnload);
		context.startActivityForResult(abnormalDelIntent, 1);
	}

	/**
	 * 临时查货
	 */
	public static void snapCheckTaskListActivityLaunch(Context context) {
		// Opens the spot-check task list with no extras.
		Intent snapCheckTaskListIntent = new Intent(context, SnapCheckTaskListActivity.class);
		context.startActivity(snapCheckTaskListIntent);
	}

	/**
	 * 抽查暂停任务
	 */
	public static void snapCheckPauseActivityLaunch(Context context) {
		// Opens the spot-check pause list with no extras.
		Intent pauseIntent = new Intent(context, SnapCheckPauseActivity.class);
		context.startActivity(pauseIntent);
	}

	/**
	 * 临时查货
	 */
	public static void snapCheckLaunch(Context context, String snapCheckId, String shipId) {
		// Both keys are constants declared on SnapCheckActivity, the class that reads them.
		Intent snapCheckIntent = new Intent(context, SnapCheckActivity.class);
		snapCheckIntent.putExtra(SnapCheckActivity.ID, snapCheckId);
		snapCheckIntent.putExtra(SnapCheckActivity.SHIP_ID, shipId);
		context.startActivity(snapCheckIntent);
	}

	/**
	 * 临时查货重量体积
	 */
	public static void snapCheckWeightLaunch(Activity context, String shipId) {
		// The request code comes from SnapCheckWeightActivity.RequestCode, so the caller's
		// onActivityResult should compare against that constant, not a literal.
		Intent snapCheckWeightIntent = new Intent(context, SnapCheckWeightActivity.class);
		snapCheckWeightIntent.putExtra(SnapCheckWeightActivity.SHIP_ID, shipId);
		context.startActivityForResult(snapCheckWeightIntent, SnapCheckWeightActivity.RequestCode);
	}

	/**
	 * 卸车无单
	 */
	public static void unloadNoPaperSelectActivityLaunch(Activity context, EwbsQueryReqModel model, ArrayList<String> sonvoucherNoShip) {
		// Starts UnLoadEwbQueryActivity with request code 0. The query model goes under "model"
		// and the child waybill numbers under "list".
		Intent unloadNoPaperIntent = new Intent(context, UnLoadEwbQueryActivity.class);
		unloadNoPaperIntent.putStringArrayListExtra("list", sonvoucherNoShip);
		unloadNoPaperIntent.putExtra("model", model);
		context.startActivityForResult(unloadNoPaperIntent, 0);
	}

	/**
	 * Overloads the method above on the type of the second parameter. A bare null there is
	 * ambiguous and will not compile.
	 */
	public static void unloadNoPaperSelectActivityLaunch(Activity context, ArrayList<String> taskNoShip, ArrayList<String> sonvoucherNoShip) {
		// Both lists go through putStringArrayListExtra. Request code 0 matches the other no-paper
		// selectors, so results from them cannot be told apart by code alone.
		Intent unloadNoPaperIntent = new Intent(context, UnloadNoPaperSelectActivity.class);
		unloadNoPaperIntent.putStringArrayListExtra("multi_task_ewbs_list", taskNoShip);
		unloadNoPaperIntent.putStringArrayListExtra("list", sonvoucherNoShip);
		context.startActivityForResult(unloadNoPaperIntent, 0);
	}

	/**
	 * 装车无单
	 */
	public static void loadNoPaperSelectActivityLaunch(Activity context, EwbsQueryReqModel model, ArrayList<String> sonvoucherNoShip, String type) {
		// Like the unload selector, it uses "model" and "list", plus a String "type", and request
		// code 0.
		Intent loadNoPaperIntent = new Intent(context, LoadNoPaperSelectActivity.class);
		loadNoPaperIntent.putStringArrayListExtra("list", sonvoucherNoShip);
		loadNoPaperIntent.putExtra("model", model);
		loadNoPaperIntent.putExtra("type", type);
		context.startActivityForResult(loadNoPaperIntent, 0);
	}

	/**
	 * 跳转到装车无单
	 */
	public static void loadNoPaperStartActivityLaunch(Context context) {
		// Opens the load no-paper start screen with no extras.
		Intent unloadNoPaperIntent = new Intent(context, LoadNoPaperStartActivity.class);
		context.startActivity(unloadNoPaperIntent);
	}

	/**
	 * 跳转到dx扫描子运单
	 */
	public static void DxScanStartActivityLaunch(Context context) {
		// Opens DxScanSonBillActivity with no extras.
		Intent unloadNoPaperIntent = new Intent(context, DxScanSonBillActivity.class);
		context.startActivity(unloadNoPaperIntent);
	}

	/**
	 * 跳转到卸车无单
	 */
	public static void unloadNoPaperStartActivityLaunch(Context context) {
		// No waybill list is set, so the receiver's getStringArrayListExtra(Actions.EWBNO) returns
		// null. That differs from the list-taking overload below.
		Intent unloadNoPaperIntent = new Intent(context, UnloadNoPaperStartActivity.class);
		context.startActivity(unloadNoPaperIntent);
	}

	/**
	 * 跳转到卸车站点卸车
	 */
	public static void unloadSiteActivityLaunch(Context context) {
		// Opens the site unload start screen with no extras, so its Actions.EWBNO list is null.
		Intent unloadNoPaperIntent = new Intent(context, UnloadSiteStartActivity.class);
		context.startActivity(unloadNoPaperIntent);
	}

	/**
	 * 跳转到卸车无单
	 */
	public static void unloadNoPaperStartActivityLaunch(Context context, ArrayList<String> ewbsNos, String type) {
		// Adds the waybill list and a "siteType" key, camel-cased unlike the "site_type" used for
		// BuildTaskActivity.
		Intent unloadNoPaperIntent = new Intent(context, UnloadNoPaperStartActivity.class);
		unloadNoPaperIntent.putStringArrayListExtra(Actions.EWBNO, ewbsNos);
		unloadNoPaperIntent.putExtra("siteType", type);
		context.startActivity(unloadNoPaperIntent);
	}

	/**
	 * 跳转到卸车站点卸车
	 */
	public static void unloadSiteStartActivityLaunch(Context context, ArrayList<String> ewbsNos) {
		// Same target as unloadSiteActivityLaunch, but with the list under Actions.EWBNO.
		Intent unloadNoPaperIntent = new Intent(context, UnloadSiteStartActivity.class);
		unloadNoPaperIntent.putStringArrayListExtra(Actions.EWBNO, ewbsNos);
		context.startActivity(unloadNoPaperIntent);
	}

	/**
	 * 装车封签
	 */
	public static void loadNoPaperSealingScanActivityLaunch(Context context, String ewbsNos) {
		// Here Actions.EWBNO carries a single String, not a list, so LoadNewSealingScanActivity
		// must read it with getStringExtra.
		Intent unloadNoPaperIntent = new Intent(context, LoadNewSealingScanActivity.class);
		unloadNoPaperIntent.putExtra(Actions.EWBNO, ewbsNos);
		context.startActivity(unloadNoPaperIntent);
	}

	/**
	 * 卸车封签
	 */
	public static void unloadNoPaperSealingScanActivityLaunch(Context context) {
		// Opens the unload seal scan screen with no extras.
		Intent unloadNoPaperIntent = new Intent(context, UnloadNewSealingScanActivity.class);
		context.startActivity(unloadNoPaperIntent);
	}

	/**
	 * 异常单
	 */
	public static void unloadSealErrorActivityLaunch(Context context, List<EwbsQueryResModel> ewb_error, List<SealScanModel> seal_error) {
		// Two lists go in as Serializable, under "ewb_query_res" and "seal_scan_list". Both lists
		// and their elements must be serializable when the intent is parcelled.
		Intent unloadNoPaperIntent = new Intent(context, UnloadNewSealingErrorActivity.class);
		unloadNoPaperIntent.putExtra("ewb_query_res", (Serializable) ewb_error);
		unloadNoPaperIntent.putExtra("seal_scan_list", (Serializable) seal_error);
		context.startActivity(unloadNoPaperIntent);
	}

	/**
	 * 卸车无单录入单号
	 */
	public static void unloadNoPaperEntryActivityLaunch(Context context, ArrayList<String> ewbsNos) {
		// Passes only the waybill list, under Actions.EWBNO.
		Intent unloadNoPaperIntent = new Intent(context, UnloadNoPaperEntryActivity.class);
		unloadNoPaperIntent.putStringArrayListExtra(Actions.EWBNO, ewbsNos);
		context.startActivity(unloadNoPaperIntent);
	}

	/**
	 * 卸车站点录入单号
	 */
	public static void unloadNoPaperEntryActivityLaunch(Context context, List<EwbsQueryResModel> mList, ArrayList<String> ewbsNos, String firstCarNo, String siteType) {
		// Uses camel-case keys "mList", "firstCarNo" and "siteType", not the "first_carNo" and
		// "site_type" spellings used by the build-task launchers.
		Intent unloadNoPaperIntent = new Intent(context, LoadNoPaperSelectActivity.class);
		unloadNoPaperIntent.putExtra("mList", (Serializable) mList);
		unloadNoPaperIntent.putStringArrayListExtra(Actions.EWBNO, ewbsNos);
		unloadNoPaperIntent.putExtra("firstCarNo", firstCarNo);
		unloadNoPaperIntent.putExtra("siteType", siteType);
		context.startActivity(unloadNoPaperIntent);
	}

	/**
	 * 日志上传
	 */
	public static void logUploadActivityLaunch(Context context) {
		// Opens log upload with no extras.
		Intent intent = new Intent(context, LogUploadActivity.class);
		context.startActivity(intent);
	}

	/**
	 * 移动仓库
	 */
	public static void mobileWareHouseActivityLaunch(Context context) {
		// Opens the mobile warehouse screen with no extras.
		Intent loadIntent = new Intent(context, MobileWareHouseActivity.class);
		context.startActivity(loadIntent);
	}

	/**
	 * 移动仓库明细
	 */
	public static void mobileWHDetailActivityLaunch(Context context, ArrayList<String> list) {
		// The waybill list goes under "hewbsNo" through putStringArrayListExtra, so the detail
		// screen reads it with getStringArrayListExtra.
		Intent loadIntent = new Intent(context, MobileWHDetailActivity.class);
		loadIntent.putStringArrayListExtra("hewbsNo", list);
		context.startActivity(loadIntent);
	}
}
