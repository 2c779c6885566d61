/*
 * Starts up the handheld app and shuts it down. onCreate sets up image loading and the upgrade
 * SDK, chooses a log folder, installs a crash handler whose callback runs exit(), opens the shared
 * writable database into a static field and prepares the barcode scanner. onInitRunners pairs each
 * BusinessEventCode constant with a newly built runner on the EventManager it is given. exit()
 * re-enables the home key and status bar, closes the database and ends all activities. The crash
 * handler is installed before the database is opened, so exit() checks the static database for
 * null.
 */
package com.selderix.yunda_express;

import android.database.sqlite.SQLiteDatabase;
import android.device.ScanManager;
import android.hardware.Camera;
import android.os.Environment;

import com.facebook.drawee.backends.pipeline.Fresco;
import com.tencent.bugly.Bugly;
import com.tencent.bugly.beta.Beta;
import com.selderix.corelib.application.SelderixApplication;
import com.selderix.corelib.event.EventManager;
import com.selderix.corelib.util.HelperUtil;
import com.selderix.corelib.util.LogUtil;
import com.selderix.yunda_express.activity.LoginActivity;
import com.selderix.yunda_express.activity.setting.UpgradeSoftwareSettingActivity;
import com.selderix.yunda_express.db.DbTool;
import com.selderix.yunda_express.runner.AgvCallForkRunner;
import com.selderix.yunda_express.runner.AgvUploadRunner;
import com.selderix.yunda_express.runner.BusinessEventCode;
import com.selderix.yunda_express.runner.CarLicenseQueryRunner;
import com.selderix.yunda_express.runner.CheckEwbsRunner;
import com.selderix.yunda_express.runner.CheckSortingRunner;
import com.selderix.yunda_express.runner.CheckVersionRunner;
import com.selderix.yunda_express.runner.CreatEwbsRunner;
import com.selderix.yunda_express.runner.DiffApplyQueryRunner;
import com.selderix.yunda_express.runner.DiffApplyRunner2;
import com.selderix.yunda_express.runner.DiffVolRunner;
import com.selderix.yunda_express.runner.DownLoadAbnormalAreaRunner;
import com.selderix.yunda_express.runner.DownPictureTaskRunner;
import com.selderix.yunda_express.runner.DownloadBaseDataRunner2;
import com.selderix.yunda_express.runner.DownloadEwbsInfoRunner;
import com.selderix.yunda_express.runner.DownloadLoadStoreRunner;
import com.selderix.yunda_express.runner.DownloadSpecialRunner;
import com.selderix.yunda_express.runner.DxScanUploadLoadRunner;
import com.selderix.yunda_express.runner.EwbsQueryRunner;
import com.selderix.yunda_express.runner.GetAgvMapRunner;
import com.selderix.yunda_express.runner.GoodsAreaUploadRunner2;
import com.selderix.yunda_express.runner.HeadlessConfirmRunner;
import com.selderix.yunda_express.runner.LicenseWithICardRunner;
import com.selderix.yunda_express.runner.LoadVoidRunner;
import com.selderix.yunda_express.runner.LogTaskQueryRunner;
import com.selderix.yunda_express.runner.LogUploadRunner;
import com.selderix.yunda_express.runner.LoginQueryRunner;
import com.selderix.yunda_express.runner.LoginRunner2;
import com.selderix.yunda_express.runner.MobileWHUploadRunner;
import com.selderix.yunda_express.runner.NoHeadRegisterRunner;
import com.selderix.yunda_express.runner.OfflineQueryRunner2;
import com.selderix.yunda_express.runner.PdaDepartrueConfirmmationRunner;
import com.selderix.yunda_express.runner.PlatformQueryRunner;
import com.selderix.yunda_express.runner.PlatformUploadRunner;
import com.selderix.yunda_express.runner.ProblemQueryRunner;
import com.selderix.yunda_express.runner.ProblemRepairCheckRunner;
import com.selderix.yunda_express.runner.ProblemRepairUploadRunner;
import com.selderix.yunda_express.runner.ProblemUploadRunner;
import com.selderix.yunda_express.runner.QueryCollectDataRunner;
import com.selderix.yunda_express.runner.QueryHewbExistInCollectNoRunner;
import com.selderix.yunda_express.runner.QueryMissionRunner2;
import com.selderix.yunda_express.runner.QuerySnapCheckTaskRunner;
import com.selderix.yunda_express.runner.QuerySortingRunner;
import com.selderix.yunda_express.runner.QueryTaskRunner2;
import com.selderix.yunda_express.runner.RealFrgtSumRunner;
import com.selderix.yunda_express.runner.ReceiptQueryRunner;
import com.selderix.yunda_express.runner.SnapCheckUploadRunner;
import com.selderix.yunda_express.runner.UnloadVoidRunner;
import com.selderix.yunda_express.runner.UpdateResultRunner;
import com.selderix.yunda_express.runner.UploadAbnormalRunner;
import com.selderix.yunda_express.runner.UploadAllHewbsLoadRunner2;
import com.selderix.yunda_express.runner.UploadAllHewbsUnloadRunner2;
import com.selderix.yunda_express.runner.UploadClazzRunner;
import com.selderix.yunda_express.runner.UploadCollectNoRunner2;
import com.selderix.yunda_express.runner.UploadHewbsLoadRunner2;
import com.selderix.yunda_express.runner.UploadHewbsLoadRunner3;
import com.selderix.yunda_express.runner.UploadHewbsUnloadRunner2;
import com.selderix.yunda_express.runner.UploadLoadRunner2;
import com.selderix.yunda_express.runner.UploadNewCollectNoRunner;
import com.selderix.yunda_express.runner.UploadNewUnloadRunner2;
import com.selderix.yunda_express.runner.UploadPictureTaskRunner;
import com.selderix.yunda_express.runner.UploadReceiptRunner;
import com.selderix.yunda_express.runner.UploadSealingRunner;
import com.selderix.yunda_express.runner.UploadSortWeightRunner;
import com.selderix.yunda_express.runner.UploadSortingRunner2;
import com.selderix.yunda_express.runner.UploadSpecialSendRunner;
import com.selderix.yunda_express.runner.VerifyRunner2;
import com.selderix.yunda_express.runner.WarehouseRunner;
import com.selderix.yunda_express.runner.clearance.BuildCleanStoreTaskRunner;
import com.selderix.yunda_express.runner.clearance.ClearStoreNoScanDataRunner;
import com.selderix.yunda_express.runner.clearance.DownloadCleanStoreDiffTaskRunner;
import com.selderix.yunda_express.runner.clearance.DownloadCleanStoreTaskRunner;
import com.selderix.yunda_express.runner.clearance.TaskDocDiffListRunner;
import com.selderix.yunda_express.runner.clearance.TaskDocListRunner;
import com.selderix.yunda_express.runner.clearance.UploadFileDataRunner;
import com.selderix.yunda_express.util.AppManager;
import com.selderix.yunda_express.util.CrashHandlerUtil;
import com.selderix.yunda_express.util.PdaHelper;
import com.selderix.yunda_express.util.StringUtils;
import com.selderix.yunda_express.util.common.Actions;

import java.io.File;

import org.apache.log4j.Logger;

/**
 * Holds process-wide state in static fields (database, dialogAllowScan) and in the instance field
 * mCamera, which other code can reach through getInstance().
 */
public class YUNDAApplication extends SelderixApplication {

    /**
     * Log4j logger used only by exit(); the other messages in this class go through LogUtil
     * instead.
     */
    private Logger logger = Logger.getLogger("PrototypeApp");
    /**
     * Null until onCreate opens it, then one shared writable connection; exit() closes it but
     * leaves the reference in place.
     */
    public static SQLiteDatabase database;
    // 是否测试模式
    public static final boolean isDebug = false;
    /**
     * Process-wide flag that starts as true; nothing in this class reads or changes it, so its
     * value depends on code elsewhere.
     */
    public static boolean dialogAllowScan = true;

    /**
     * Casts the instance held by SelderixApplication. This works only while that instance is this
     * class; any other Application subclass makes the cast throw ClassCastException.
     */
    public static YUNDAApplication getInstance() {
        return (YUNDAApplication) SelderixApplication.getInstance();
    }


    /**
     * Startup order matters here: the base class runs first, then Fresco and Bugly, then the log
     * folder, the crash handler, the database and finally the scanner, whose failures are caught
     * so startup still finishes.
     */
    @Override
    public void onCreate() {
        super.onCreate();
        // This runs before setLogPath below, so the device id is logged before the log folder has
        // been chosen.
        LogUtil.info(PdaHelper.getDeviceId());

        // Fresco has to be ready before any screen inflates its image views, so it is set up here,
        // ahead of everything else that follows.
        init();

        File file;
        // Logs go to the app-specific external files directory when an SD card is present,
        // otherwise to the external cache directory, or the internal cache directory when that is
        // unavailable, in a "YunDaLog" subfolder in every case.
        if (StringUtils.isExistSDCard()) {
            // Passing null to getExternalFilesDir gives the root of the app's own external files
            // area, not a typed subfolder.
            file = new File(getExternalFilesDir(null), "YunDaLog");
        } else {
            File cacheDir = getExternalCacheDir();
            // getExternalCacheDir returns null when shared storage is not mounted, which is the
            // case the internal cache fallback covers.
            file = new File(cacheDir != null ? cacheDir : getCacheDir(), "YunDaLog");
        }
        LogUtil.info("日志路径" + file.getAbsolutePath());
        // Log calls made from here on use this folder; the device id line above was logged before
        // it was set.
        LogUtil.setLogPath(file);
        // 初始化崩溃处理
        CrashHandlerUtil.getInstance().init(this, new CrashHandlerUtil.OnSystemCrashCallback() {
            // The callback receives no arguments; it only runs exit(), so any crash follows the
            // same shutdown path as a normal exit.
            @Override
            public void OnSystemCrash() {
                // 程序异常退出
                exit();
            }
        });

        // getWritableDatabase throws SQLiteException if the file cannot be opened; it is not
        // caught here, so such a failure makes onCreate throw.
        database = DbTool.getInstance(this).getWritableDatabase();

        LogUtil.info("程序启动，版本号:" + HelperUtil.getVersion());

        // Scanner setup sits last and inside its own try, so a device without a working scanner
        // still finishes startup with the database and log path already in place.
        try {
            // A new local ScanManager is built for this setup only and is not kept after onCreate
            // returns.
            ScanManager scan = new ScanManager();
            // The scanner is opened only when it reports as closed, so one that is already open is
            // left alone.
            if (!scan.getScannerState()) {
                scan.openScanner();
            }
            // The output mode is switched only when it differs from 0, which avoids a switch call
            // on every launch once the mode is set.
            if (scan.getOutputMode() != 0) {
                scan.switchOutputMode(0);
            }
        } catch (Exception e) {
            // The failure is logged and startup carries on; the scanner is then left in whatever
            // state it had.
            LogUtil.error("UBX初始化扫描头错误：" + e.getMessage());
        } catch (Error e1) {
            // Catching Error as well covers linkage failures such as a missing scanner class or
            // native library, which Java reports as an Error rather than an Exception.
            LogUtil.error("UBX初始化扫描头错误：" + e1.getMessage());
        }
    }
    /**
     * Public Camera handle that nothing in this class opens, assigns or releases.
     */
    public Camera mCamera;

    /**
     * Public, so it can be called again from outside; as shown it runs once, from onCreate.
     */
    public void init() {
        Fresco.initialize(this);
        initTencentBugly();
    }

    /**
     * Each call below registers one freshly built runner. UnloadUpload and UploadNewUnload get two
     * separate UploadNewUnloadRunner2 instances rather than a shared one.
     */
    @Override
    protected void onInitRunners(EventManager eventManager) {
        // The base class registrations run first, before any of the business codes below are
        // added.
        super.onInitRunners(eventManager);
        // 登录
        eventManager.registerEventRunner(BusinessEventCode.Login, new LoginRunner2());
        // 基础信息下载
        eventManager.registerEventRunner(BusinessEventCode.DOWNLOAD_BaseData, new DownloadBaseDataRunner2());
        // 离线包查询
        eventManager.registerEventRunner(BusinessEventCode.LoginQuery, new LoginQueryRunner());
        // 验证注册
        eventManager.registerEventRunner(BusinessEventCode.VerifyRegister, new VerifyRunner2());
        // 任务上传
        eventManager.registerEventRunner(BusinessEventCode.SealingUpload, new UploadSealingRunner());
        // 离线查询
        eventManager.registerEventRunner(BusinessEventCode.OfflineQuery, new OfflineQueryRunner2());
        // 任务号
        eventManager.registerEventRunner(BusinessEventCode.MissionNum, new QueryMissionRunner2());
        // 卸车扫描上传
        eventManager.registerEventRunner(BusinessEventCode.UnloadUpload, new UploadNewUnloadRunner2());
        // 分拣查询
        eventManager.registerEventRunner(BusinessEventCode.SortingSearch, new QuerySortingRunner());
        // 入库上传
        eventManager.registerEventRunner(BusinessEventCode.WareHouse, new WarehouseRunner());
        // 简便卸车
        eventManager.registerEventRunner(BusinessEventCode.UnloadHewbsUpload, new UploadHewbsUnloadRunner2());
        // 简便装车
        eventManager.registerEventRunner(BusinessEventCode.QueryTask, new QueryTaskRunner2());
        // 上传集包编号
        eventManager.registerEventRunner(BusinessEventCode.UploadCollectNo, new UploadCollectNoRunner2());
        // 快速分拣上传
        eventManager.registerEventRunner(BusinessEventCode.UploadSorting, new UploadSortingRunner2());
        // 快速入仓
        eventManager.registerEventRunner(BusinessEventCode.GoodsAreaUpload, new GoodsAreaUploadRunner2());
        // 随机综合查询
        eventManager.registerEventRunner(BusinessEventCode.QueryCollectData, new QueryCollectDataRunner());
        // 简便装车上传
        eventManager.registerEventRunner(BusinessEventCode.UploadHewbNoLoad, new UploadHewbsLoadRunner2());
        // 简便装车上传
        eventManager.registerEventRunner(BusinessEventCode.UploadHewbNoLoad3, new UploadHewbsLoadRunner3());
        // 称重上传
        eventManager.registerEventRunner(BusinessEventCode.UploadSortWeight, new UploadSortWeightRunner());
        // 数据分拣集包上传
        eventManager.registerEventRunner(BusinessEventCode.UploadNewCollectNo, new UploadNewCollectNoRunner());
        // 判断运单号是否已存在
        eventManager.registerEventRunner(BusinessEventCode.QueryHewbExistInCollectNo, new QueryHewbExistInCollectNoRunner());
        // 随机装车上传
        eventManager.registerEventRunner(BusinessEventCode.UploadLoad, new UploadLoadRunner2());
        //VAN装车
        eventManager.registerEventRunner(BusinessEventCode.UploadAllLoadHewbNo, new UploadAllHewbsLoadRunner2());
        // VAN卸车
        eventManager.registerEventRunner(BusinessEventCode.UploadAllUnLoadHewbNo, new UploadAllHewbsUnloadRunner2());
        // SHANTU卸车
        eventManager.registerEventRunner(BusinessEventCode.UploadNewUnload, new UploadNewUnloadRunner2());
        // 下载在库存数据接口
        eventManager.registerEventRunner(BusinessEventCode.DownloadStore, new DownloadLoadStoreRunner());


        // 班制设置上传
        eventManager.registerEventRunner(BusinessEventCode.UploadClazz, new UploadClazzRunner());
        // 版本检测
        eventManager.registerEventRunner(BusinessEventCode.CheckVersion, new CheckVersionRunner());
        // 版本更新结果上传
        eventManager.registerEventRunner(BusinessEventCode.CheckVersionResult, new UpdateResultRunner());

        // 补差申请上传
        eventManager.registerEventRunner(BusinessEventCode.DiffApplyUpload, new DiffApplyRunner2());


        // 空包装车上传
        eventManager.registerEventRunner(BusinessEventCode.LoadVoidUpload, new LoadVoidRunner());
        // 空包卸车上传
        eventManager.registerEventRunner(BusinessEventCode.UnloadVoidUpload, new UnloadVoidRunner());

        // 清仓核查任务下载
        eventManager.registerEventRunner(BusinessEventCode.DownloadCleanStoreTask, new DownloadCleanStoreTaskRunner());
        // 清仓核查任务生成
        eventManager.registerEventRunner(BusinessEventCode.BuildCleanStore, new BuildCleanStoreTaskRunner());
        // 清仓核查，行包数据查询
        eventManager.registerEventRunner(BusinessEventCode.TaskDocList, new TaskDocListRunner());
        // 清仓核查上传扫描数据
        eventManager.registerEventRunner(BusinessEventCode.UploadClearStoreScanData, new UploadFileDataRunner());
        // 清仓核查上传非扫描数据
        eventManager.registerEventRunner(BusinessEventCode.UploadClearStoreNoScanData, new ClearStoreNoScanDataRunner());
        // 清仓核查补差任务下载
        eventManager.registerEventRunner(BusinessEventCode.DownloadCleanStoreDiffTask, new DownloadCleanStoreDiffTaskRunner());
        // 清仓核查补差任务查询数据
        eventManager.registerEventRunner(BusinessEventCode.TaskDocDiffList, new TaskDocDiffListRunner());

        // 问题件核查
        eventManager.registerEventRunner(BusinessEventCode.ProblemQuery, new ProblemQueryRunner());
        // 问题件集包上传
        eventManager.registerEventRunner(BusinessEventCode.ProblemUpload, new ProblemUploadRunner());
        // 问题件签收
        eventManager.registerEventRunner(BusinessEventCode.ProblemRepairUpload, new ProblemRepairUploadRunner());
        // 问题件签收集包核查
        eventManager.registerEventRunner(BusinessEventCode.ProblemRepairCheck, new ProblemRepairCheckRunner());
        //无头件登记上传
        eventManager.registerEventRunner(BusinessEventCode.NoHeadRegisterUpload, new NoHeadRegisterRunner());

        // Receipt upload and receipt query are registered as a pair, each with its own runner.
        eventManager.registerEventRunner(BusinessEventCode.UploadReceipt, new UploadReceiptRunner());
        eventManager.registerEventRunner(BusinessEventCode.ReceiptQuery, new ReceiptQueryRunner());

        //叉车 通过ic卡信息查询司机姓名和车牌号
        eventManager.registerEventRunner(BusinessEventCode.LicenseWithICard, new LicenseWithICardRunner());
        // The departure confirmation code maps to its runner; the code constant and runner class
        // use the same spelling.
        eventManager.registerEventRunner(BusinessEventCode.PdaDepartrueConfirmmation, new PdaDepartrueConfirmmationRunner());
        // The code QueryHeadless is handled by HeadlessConfirmRunner, so the code name and the
        // runner name differ here.
        eventManager.registerEventRunner(BusinessEventCode.QueryHeadless, new HeadlessConfirmRunner());
        // The AGV upload, map fetch and call-fork codes each get their own runner instance.
        eventManager.registerEventRunner(BusinessEventCode.AGVUpload, new AgvUploadRunner());
        eventManager.registerEventRunner(BusinessEventCode.AGVGetMap, new GetAgvMapRunner());
        eventManager.registerEventRunner(BusinessEventCode.AGVCallFork, new AgvCallForkRunner());

        // UploadSendScanData is handled by UploadSpecialSendRunner, so the code name and the
        // runner name differ here too.
        eventManager.registerEventRunner(BusinessEventCode.UploadSendScanData, new UploadSpecialSendRunner());
        // Volume-difference upload, registered next to the special send upload.
        eventManager.registerEventRunner(BusinessEventCode.DiffVolUpload, new DiffVolRunner());

        //图片任务下载
        eventManager.registerEventRunner(BusinessEventCode.DownLoadPictureTask, new DownPictureTaskRunner());
        // Upload counterpart to the picture task download registered just above.
        eventManager.registerEventRunner(BusinessEventCode.UploadPictureTask, new UploadPictureTaskRunner());
        //实际库存数据
        eventManager.registerEventRunner(BusinessEventCode.RealFrgtSum, new RealFrgtSumRunner());
        // Query counterpart to DiffApplyUpload, which is registered earlier with DiffApplyRunner2.
        eventManager.registerEventRunner(BusinessEventCode.DiffApplyQuery, new DiffApplyQueryRunner());

        //下载异常区域时间
        eventManager.registerEventRunner(BusinessEventCode.DownloadAbormalArea, new DownLoadAbnormalAreaRunner());
        // Waybill information download, placed between the abnormal area download and upload.
        eventManager.registerEventRunner(BusinessEventCode.DownloadEwbsInfo, new DownloadEwbsInfoRunner());
        //上传异常区域数据
        eventManager.registerEventRunner(BusinessEventCode.UploadAbnormalArea, new UploadAbnormalRunner());

        //编排—拍照查验数据下载
        eventManager.registerEventRunner(BusinessEventCode.QuerySnapCheckTask, new QuerySnapCheckTaskRunner());
       //编排—拍照查验上传
        eventManager.registerEventRunner(BusinessEventCode.UploadSnapCheck, new SnapCheckUploadRunner());

        //卸车 车牌查询
        eventManager.registerEventRunner(BusinessEventCode.CarLicQuery, new CarLicenseQueryRunner());
        //回单录入   运单查询
        eventManager.registerEventRunner(BusinessEventCode.EwbsQuery, new EwbsQueryRunner());
        //回单录入   运单核对
        eventManager.registerEventRunner(BusinessEventCode.EwbsCheck, new CheckEwbsRunner());
        //集包查询和集包核对运单查询
        eventManager.registerEventRunner(BusinessEventCode.PlatformQuery, new PlatformQueryRunner());
        //集包查询和集包核对运单核对
        eventManager.registerEventRunner(BusinessEventCode.PlatformUpload, new PlatformUploadRunner());

        // 分拣核查上传
        eventManager.registerEventRunner(BusinessEventCode.CheckSorting, new CheckSortingRunner());

        //上传日志
        eventManager.registerEventRunner(BusinessEventCode.LogUpload, new LogUploadRunner());

        //客户交接
        eventManager.registerEventRunner(BusinessEventCode.MobileWHUpload, new MobileWHUploadRunner());
        //下载特惠通库存
        eventManager.registerEventRunner(BusinessEventCode.DownloadSpecialStore, new DownloadSpecialRunner());

        //虚拟运单装车
        eventManager.registerEventRunner(BusinessEventCode.CreatEwbsLoad, new CreatEwbsRunner());
        // Registered right after the virtual waybill load code, with its own runner.
        eventManager.registerEventRunner(BusinessEventCode.DxScanUploadLoad, new DxScanUploadLoadRunner());

        //日志上传
        eventManager.registerEventRunner(BusinessEventCode.LogUpTaskQuery, new LogTaskQueryRunner());


    }

    /**
     * Shutdown path used by the crash callback and open to any caller that holds the application
     * instance.
     */
    public void exit() {
        // Home key and status bar come back first, so they are restored before the database and
        // activities are torn down.
        PdaHelper.enableHomeKeyAndStatusBar(this, true, true);
        // Written through the log4j logger rather than LogUtil, unlike the startup messages.
        logger.info("程序退出");
        // The null check covers a crash that happens before onCreate has opened the database.
        if (database != null) {
            database.close();
        }
        // Clears the shared flag so code that polls Actions.isContinue sees false before the
        // activities are closed.
        Actions.isContinue = false;
        // Final step; anything that still needs the database must finish before this point, since
        // the connection is already closed.
        AppManager.getAppManager().AppExit();
    }

    /**
     * All Beta fields are set before Bugly.init, because the SDK reads these settings when it
     * starts.
     */
    private void initTencentBugly() {
        //自定义初始化策略
        Beta.autoInit = true;
        // With this off, the SDK makes no upgrade check of its own when the app launches.
        Beta.autoCheckUpgrade = false;
        // Minimum gap between upgrade checks: 10 × 60 × 1000 = 600,000 ms, which is ten minutes.
        Beta.upgradeCheckPeriod = 10 * 60 * 1000;
        Beta.initDelay = 100;//自动初始化延时ms
        // The same app icon is used for both the large and the small icon on upgrade
        // notifications.
        Beta.largeIconId = R.drawable.app_icon;
        Beta.smallIconId = R.drawable.app_icon;
        // Upgrade downloads are stored in the device's public Downloads directory, not in the
        // app's own storage.
        Beta.storageDir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS);
        // Set to false, so an interrupted upgrade does not bring back the upgrade prompt on its
        // own.
        Beta.showInterruptedStrategy = false;
        // The upgrade dialog may appear only while this activity or the login screen added next is
        // in front.
        Beta.canShowUpgradeActs.add(UpgradeSoftwareSettingActivity.class);
        Beta.canShowUpgradeActs.add(LoginActivity.class);
        // Upgrade download progress is shown as a system notification.
        Beta.enableNotification = true;
        // Upgrade packages are not fetched in the background on Wi‑Fi; downloading waits for the
        // user to start it.
        Beta.autoDownloadOnWifi = false;
        // The last argument is false, so the SDK starts with its debug mode off.
        Bugly.init(this, "YOUR_BUGLY_APP_ID", false);
    }


}
