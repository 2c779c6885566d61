/*
 * Builds the main menu grid of thirteen numbered entries and sends each tap to its business
 * screen. On creation it starts the base-data download when needed, purges aged rows from several
 * local tables and old log and image files, checks load and unload scans, and zeroes the shared
 * sort counters in Common. Each resume queries snap-check tasks and log-upload tasks, and
 * onEventRunSuccess stores new tasks and shows reminder dialogs. Backing out asks for
 * confirmation, then clears the saved user id and the team table before finishing.
 */
package com.selderix.yunda_express.activity;

import android.app.DialogFragment;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;

import com.selderix.corelib.common.MenuItem;
import com.selderix.corelib.dialog.OneButtonDialogFragment;
import com.selderix.corelib.dialog.TwoButtonsDialogFragment;
import com.selderix.corelib.event.Event;
import com.selderix.corelib.util.LogUtil;
import com.selderix.yunda_express.R;
import com.selderix.yunda_express.activity.receiptscan.ReceiptManageMenuActivity;
import com.selderix.yunda_express.activity.business.warehouse.HeadlessCountActivity;
import com.selderix.yunda_express.activity.setting.AdminSettingMenuActivity;
import com.selderix.yunda_express.db.dbhelper.TmsCollectNo;
import com.selderix.yunda_express.db.dbhelper.TmsHeadless;
import com.selderix.yunda_express.db.dbhelper.TmsLoadUnload;
import com.selderix.yunda_express.db.dbhelper.TmsNativeOperat;
import com.selderix.yunda_express.db.dbhelper.TmsOpenBill;
import com.selderix.yunda_express.db.dbhelper.TmsProblemRecord;
import com.selderix.yunda_express.db.dbhelper.TmsScanData;
import com.selderix.yunda_express.db.dbhelper.TmsSnapCheckInfo;
import com.selderix.yunda_express.db.dbhelper.TmsTeam;
import com.selderix.yunda_express.model.SnapCheckInfoDbModel;
import com.selderix.yunda_express.runner.BusinessEventCode;
import com.selderix.yunda_express.runner.entity.SnapCheckTaskEntity;
import com.selderix.yunda_express.task.GetLoadAndUnloadOverScanTimeTask;
import com.selderix.yunda_express.task.LogUploadAsync;
import com.selderix.yunda_express.util.DateUtil;
import com.selderix.yunda_express.util.FileUtils;
import com.selderix.yunda_express.util.PdaHelper;
import com.selderix.yunda_express.util.SPUtil;
import com.selderix.yunda_express.util.ToastUtil;
import com.selderix.yunda_express.util.common.Common;

import java.io.File;
import java.util.Date;
import java.util.List;

public class MainMenuActivity extends BaseMenuActivity {
	/**
	 * Intent extra key written by launch and read in onCreate; when the extra is absent onCreate
	 * reads false, so a plain start counts as an online login.
	 */
	private static final String IsOfflogin = "isOfflogin";

	/**
	 * Passing true for isOfflogin stops onCreate from running the base-data download.
	 */
	public static void launch(Context ctx, boolean isOfflogin) {
		Intent it = new Intent(ctx, MainMenuActivity.class);
		it.putExtra(IsOfflogin, isOfflogin);
		ctx.startActivity(it);
	}

	/**
	 * Static, so it outlives a single instance; onCreate resets it to false and onEventRunSuccess
	 * sets it true after the paused-task reminder, so that reminder appears at most once between
	 * resets.
	 */
	public static boolean SnapCheckPauseFlag = false;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setTitle(R.string.mainmenutitle);
		// The string ids given to each MenuItem are the keys onItemClick compares against, so a
		// new entry needs a matching branch there.
		menuAdapter.add(new MenuItem("1", R.drawable.ic_chufazhuangche,
				getString(R.string.LoadMenu_Load)));
		menuAdapter.add(new MenuItem("2", R.drawable.ic_daodaxieche,
				getString(R.string.UnloadMenu_Unload)));
		menuAdapter.add(new MenuItem("3", R.drawable.ic_fenjianzuoye,
				getString(R.string.MainMenu_Work_Sort)));
		menuAdapter.add(new MenuItem("4", R.drawable.ic_wuzhihuafengqian,
				getString(R.string.nopaper_text7)));
		menuAdapter.add(new MenuItem("5", R.drawable.ic_liucangsaomiao,
				getString(R.string.clean_store_text34)));
		menuAdapter.add(new MenuItem("6", R.drawable.ic_danzhengyuanhuidan,
				getString(R.string.clean_store_text35)));
		menuAdapter.add(new MenuItem("7", R.drawable.ic_zitijiansaomiao,
				getString(R.string.selfExtract)));
		menuAdapter.add(new MenuItem("8", R.drawable.ic_chazhongchafang,
				getString(R.string.PickWorking_Menu_Text4)));
		menuAdapter.add(new MenuItem("9", R.drawable.ic_cangkuguanli,
				getString(R.string.clean_store_text30)));
		menuAdapter.add(new MenuItem("10", R.drawable.ic_yichangkuqu,
				getString(R.string.abnormal_area_scan)));
		menuAdapter.add(new MenuItem("11", R.drawable.ic_xinxichaxun,
				getString(R.string.queryInfo)));
		menuAdapter.add(new MenuItem("12", R.drawable.ic_shezhi,
				getString(R.string.Setting)));
		menuAdapter.add(new MenuItem("13", R.drawable.ic_liucangsaomiao,
				getString(R.string.headless_scan)));
		registerCodeForEventListener(BusinessEventCode.DOWNLOAD_BaseData);

		// 未下载过基础数据且非离线登录时下载基础数据
		if (!Common.isDownLoad
				&& !getIntent().getBooleanExtra(IsOfflogin, false)) {

			runEvent(BusinessEventCode.DOWNLOAD_BaseData, 63);
		}

		// Each call passes its own age limit (30, 15 or 7), and the collect-number table is
		// emptied outright on every creation.
		TmsOpenBill.deleteForDay(30);
		TmsNativeOperat.deleteForDay(30);
		TmsProblemRecord.deleteForDay(15);
		TmsCollectNo.getInstance().delete();
		TmsHeadless.getInstance().deleteForDay(7);
		TmsScanData.deleteForDay(15);

		// Load/unload rows with scan type "28" are removed each time the menu is created.
		TmsLoadUnload.getInstance().deleteByScanType("28");

		// The scan runs on its own thread, so creation does not wait for the log folder to be
		// read.
		deletLogFile(20);// 定期删除日志文件
		FileUtils.deleteImageCache(this, 2592000000L);// 删除一个月之前的文件

		Common.Version = PdaHelper.getVersion(MainMenuActivity.this);

		//装卸车超时扫描数据
		checkLoadAndUnloadScanData();

		// Zeroing these shared Common counters and clearing the collect lists restarts the sort
		// totals whenever the main menu is created again.
		Common.sortCollectCount = 0;
		Common.sortCount = 0;
		Common.sortWeight = 0.0;
		Common.collects = null;
		Common.sortTicketCount_mobile = 0;
		Common.sortCount_mobile = 0;
		Common.sortWeight_mobile = 0.0;
		Common.collects_mobile = null;
		Common.isShownPipeLineClazz = false;
		SnapCheckPauseFlag = false;
		initListener();
	}

	/**
	 * Registered once from onCreate, ahead of onResume, which runs both events every time the
	 * screen returns to the foreground.
	 */
	private void initListener() {
		// 抽重任务列表及日志上传任务请求
		registerCodeForEventListener(BusinessEventCode.QuerySnapCheckTask);
		registerCodeForEventListener(BusinessEventCode.LogUpTaskQuery);
	}

	@Override
	protected void onResume() {
		super.onResume();
		runEvent(BusinessEventCode.QuerySnapCheckTask);

		runEvent(BusinessEventCode.LogUpTaskQuery);
	}

	@SuppressWarnings("static-access")
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int pos, long id) {
		super.onItemClick(parent, view, pos, id);
		// The base handler has already run for any source; only taps on the menu grid choose a
		// screen here.
		if (parent == gvMenu) {
			MenuItem item = menuAdapter.getItem(pos);

			// Each branch matches an id assigned in onCreate; an id with no branch does nothing.
			if (item.getId() == "1") {
				ActivityEntry.LoadMenuActivityLaunch(this);
			} else if (item.getId().equals("2")) {
				ActivityEntry.unloadMenuActivityLaunch(this);
			} else if (item.getId().equals("3")) {
				ActivityEntry.pickWorkingMenuActivityLaunch(this);
			} else if (item.getId().equals("4")) {
				ActivityEntry.sealMenuActivityLaunch(this);
			} else if (item.getId().equals("5")) {
				ActivityEntry.warehouseActivityLaunch(this);
			} else if (item.getId().equals("6")) {
				this.startActivity(new Intent(this,
						ReceiptManageMenuActivity.class));
			} else if (item.getId().equals("7")) {
				ActivityEntry.SpecialSendScan(this);
			} else if (item.getId().equals("8")) {
				ActivityEntry.diffVolMenuActivityLaunch(this);
			} else if (item.getId().equals("9")) {
				ActivityEntry.buildCleanStoreMenu(this);
			} else if (item.getId().equals("10")) {
				ActivityEntry.abnormalMenuActivityLaunch(this);
			} else if (item.getId().equals("11")) {
				ActivityEntry.queryMenuActivityLaunch(this);
			} else if (item.getId().equals("12")) {
				AdminSettingMenuActivity.launch(this, true);
			} else if (item.getId().equals("13")) {
				HeadlessCountActivity.launch(this);
			}
		}
	}
	

	@Override
	protected void onLeftButtonClick(View view) {
		onBackPressed();
	}

	@Override
	public void onBackPressed() {
		// The listener acts only when clickType equals 10; any other button leaves the screen and
		// the stored login untouched.
		showDialog(getString(R.string.Menu_Text1),
				new TwoButtonsDialogFragment.OnClickListener() {

					@Override
					public void onClick(DialogFragment dialog,
							View v, int clickType) {
						if (clickType == 10) {
							// Blanking the saved user id and deleting the team table before
							// finish() means a later start finds neither the previous user's id
							// nor their team rows.
							SPUtil.saveString("LOGIN_USERID", "");
							TmsTeam.getInstance().delete();
							finish();
						}
					}
				});
	}

	/**
	 * Deletes date-named log files older than deletDay days. Each name loses its last extension
	 * and the rest goes to DateUtil.parseDate; names that fail to parse are logged and skipped.
	 * Elapsed days are truncated by integer division, and a file is deleted only when that count
	 * is strictly greater than deletDay: with 20, a file dated 21 days 5 hours ago gives 21 and is
	 * deleted, while one 20 days 23 hours old gives 20 and stays. Nothing is deleted when the
	 * folder holds one file or fewer.
	 */
	private void deletLogFile(final long deletDay) {
		final Thread thread = new Thread(new Runnable() {

			@Override
			public void run() {
				// 读取log日志文件所有文件
				File path = LogUtil.getLogPath();
				File[] files = path.listFiles();
				if (null != files) {
					int Length = files.length;
					if (Length > 1) {
						// 文件名+后缀
						String fileName = "";
						// 以.分割的后面后缀
						int lastSuffixNumber = 0;

						for (File file : files) {
							fileName = file.getName();
							if (fileName.length() > 0) {
								// A name with no dot gets -1 here and is parsed whole.
								lastSuffixNumber = fileName.lastIndexOf('.');
								if (lastSuffixNumber > -1
										&& lastSuffixNumber < fileName.length())
									fileName = fileName.substring(0,
											lastSuffixNumber);
							} else {
								continue;
							}

							long date1, date2;
							long days;
							try {
								date1 = (new Date()).getTime();
								Date dt = DateUtil.parseDate(fileName);
								date2 = dt.getTime();
							} catch (Exception e) {
								LogUtil.error(e);
								continue;
							}
							days = (date1 - date2) / 1000 / 60 / 60 / 24;
							if (days > deletDay) {
								file.delete();
							}

						}
					}
				}

			}
		});

		thread.start();

	}

	@Override
	public void onEventRunSuccess(Event event) {
		super.onEventRunSuccess(event);

		// Each task not yet stored under its id and ship id is copied into a new row with pause
		// value "0"; tasks already present are left as they are, so the query repeated on every
		// resume adds no duplicate rows.
		if (event.getEventCode() == BusinessEventCode.QuerySnapCheckTask) {
			dismissProgress();
			@SuppressWarnings("unchecked")
			List<SnapCheckTaskEntity> listModel = (List<SnapCheckTaskEntity>) event
					.getReturnParamAtIndex(0);

			for (SnapCheckTaskEntity entity : listModel) {
				if (!TmsSnapCheckInfo.getInstance().isExist(entity.getId(),
						entity.getShip_id())) {
					SnapCheckInfoDbModel model = new SnapCheckInfoDbModel();
					model.setId(entity.getId());
					model.setShip_id(entity.getShip_id());
					model.setSiteId(entity.getSiteId());
					model.setGh_oa(entity.getGh_oa());
					model.setStr_cd(entity.getStr_cd());
					model.setOrder_wgt(entity.getOrder_wgt());
					model.setCrt_tm(entity.getCrt_tm());
					// 品项
					model.setReserv_cd(entity.getReserv_cd());
					// is not a pause task
					model.setIsPause("0");

					// A failed insert shows an error and returns at once, skipping the remaining
					// tasks and both reminder dialogs.
					if (!TmsSnapCheckInfo.getInstance().insert(model)) {
						ToastUtil.showError(MainMenuActivity.this,
								"数据库异常，请联系管理员");
						return;
					}
				}

			}
			// Queries with "0", the same pause value every new row gets above; a match shows the
			// new-task dialog after every successful query, and the paused-task branch runs only
			// when this check fails.
			if (TmsSnapCheckInfo.getInstance().isExist("0")) {

				showDialog("新的抽重任务", "有新的抽重任务需要处理", "前去",
						new OneButtonDialogFragment.OnClickListener() {

							@Override
							public void onClick(DialogFragment dialog, View v) {
								ActivityEntry
										.snapCheckTaskListActivityLaunch(MainMenuActivity.this);
							}
						});

			} else {
				// The paused-task reminder needs SnapCheckPauseFlag to be false, and setting the
				// flag afterwards stops it from repeating on later resumes until onCreate resets
				// it.
				if (!SnapCheckPauseFlag
						&& TmsSnapCheckInfo.getInstance().isExist("1")) {
					showDialog("暂存抽重任务", "暂存集仍有抽重任务需要处理", "前去",
							new OneButtonDialogFragment.OnClickListener() {
								@Override
								public void onClick(DialogFragment dialog,
										View v) {
									ActivityEntry
											.snapCheckPauseActivityLaunch(MainMenuActivity.this);
								}
							});

					SnapCheckPauseFlag = true;
				}
			}

		} else if (event.getEventCode() == BusinessEventCode.LogUpTaskQuery) {
			dismissProgress();
			@SuppressWarnings("unchecked")
			final List listModel = (List) event
					.getReturnParamAtIndex(0);
			// A prompt appears only for a non-empty list; confirming starts LogUploadAsync with
			// that list unless Common.logBoolean is already true.
			if (listModel != null && listModel.size() > 0) {
				showDialog("提示", "获取巴枪日志用于数据分析!", "确定",
						new OneButtonDialogFragment.OnClickListener() {
							@Override
							public void onClick(DialogFragment dialog, View v) {

								if (!Common.logBoolean) {
									LogUploadAsync logUp = new LogUploadAsync(
											MainMenuActivity.this, listModel);
									logUp.execute();
								}

							}
						});
			}
		}

	}

	@Override
	public void onEventRunFailed(Event event) {
		super.onEventRunFailed(event);
		dismissProgress();
		ToastUtil.showError(MainMenuActivity.this, "抽重任务列表获取失败，请联系管理员");
	}

	/**
	 * The task's callback opens a dialog only for a non-empty notice, and that dialog's button
	 * listener has an empty body.
	 */
	private void checkLoadAndUnloadScanData(){
		GetLoadAndUnloadOverScanTimeTask getLoadAndUnloadOverScanTimeTask = new GetLoadAndUnloadOverScanTimeTask(MainMenuActivity.this, new GetLoadAndUnloadOverScanTimeTask.ResultInterface() {
			@Override
			public void showDialog(String notice) {
				if (!TextUtils.isEmpty(notice)) {
					MainMenuActivity.this.showDialog(notice, new OneButtonDialogFragment.OnClickListener() {
						@Override
						public void onClick(DialogFragment dialog, View v) {
						}
					});
				}
			}
		});
		getLoadAndUnloadOverScanTimeTask.execute();
	}
}
