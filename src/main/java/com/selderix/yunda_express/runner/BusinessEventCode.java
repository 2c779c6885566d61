/*
 * Defines integer event codes for business requests by pre-incrementing the inherited counter
 * CODE_INI once per field. Static initializers run in textual order, so each field takes the value
 * after the previous field's value. This keeps the codes distinct within this class, and they come
 * after any values EventCode already took from the counter. Inserting or reordering fields shifts
 * every later value, which matters wherever a stored number rather than the field itself is
 * compared.
 */
package com.selderix.yunda_express.runner;

import com.selderix.corelib.event.EventCode;

/**
 * Initializing this class first initializes EventCode, so CODE_INI already holds EventCode's final
 * value when Login is incremented.
 */
public class BusinessEventCode extends EventCode {
    /**
     * 网络数据请求事件Code
     */
    public static int Login = ++CODE_INI;
    /**
     * 下载基础资料事件Code
     */
    public static int DOWNLOAD_BaseData = ++CODE_INI;

    /**
     * 版本更新
     */
    public static int UPGRADE = ++CODE_INI;

    /**
     * 版本更新--新接口
     */
    public static int UPGRADEINFORMATION = ++CODE_INI;
    /**
     * 版本更新--新接口
     */
    public static int UPGRADE1 = ++CODE_INI;
    /**
     * 用户信息查询--新接口
     */
    public static int LoginQuery = ++CODE_INI;

    /**
     * 登录验证--新接口
     */
    public static int VerifyRegister = ++CODE_INI;

    /**
     * Example: if CODE_INI held n before Login, the seven fields above take n+1 to n+7, so
     * MissionNum is n+8.
     */
    public static int MissionNum = ++CODE_INI;

    public static int UnloadUpload = ++CODE_INI;

    public static int SonBillUpdate = ++CODE_INI;

    public static int SortingSearch = ++CODE_INI;

    public static int WareHouse = ++CODE_INI;

    public static int OfflineQuery = ++CODE_INI;

    public static int SealingUpload = ++CODE_INI;

    public static int UnloadHewbsUpload = ++CODE_INI;

    public static int QueryTask = ++CODE_INI;

    public static int UploadSorting = ++CODE_INI;

    public static int UploadCollectNo = ++CODE_INI;

    public static int GoodsAreaUpload = ++CODE_INI;

    public static int QueryCollectData = ++CODE_INI;

    public static int UploadHewbNoLoad = ++CODE_INI;

    public static int UploadHewbNoLoad3 = ++CODE_INI;

    public static int UploadSortWeight = ++CODE_INI;

    public static int UploadNewCollectNo = ++CODE_INI;

    public static int QueryHewbExistInCollectNo = ++CODE_INI;

    public static int UploadLoad = ++CODE_INI;
    /**
     * DxScanUploadLoad is exactly one above UploadLoad.
     */
    public static int  DxScanUploadLoad = ++CODE_INI;

    public static int UploadAllLoadHewbNo = ++CODE_INI;

    public static int UploadAllUnLoadHewbNo = ++CODE_INI;

    public static int UploadNewUnload = ++CODE_INI;

    public static int UploadClazz = ++CODE_INI;

    public static int DownloadStore = ++CODE_INI;

    public static int DownloadSpecialStore = ++CODE_INI;

    public static int CheckVersion = ++CODE_INI;

    public static int CheckVersionResult = ++CODE_INI;

    public static int DiffApplyUpload = ++CODE_INI;

    public static int DiffApplyQuery = ++CODE_INI;

    public static int LoadVoidUpload = ++CODE_INI;

    public static int UploadReceipt = ++CODE_INI;

    public static int UnloadVoidUpload = ++CODE_INI;

    public static int BuildCleanStore = ++CODE_INI;

    public static int DownloadCleanStoreTask = ++CODE_INI;

    public static int TaskDocList = ++CODE_INI;

    public static int TaskDocDiffList = ++CODE_INI;

    public static int UploadClearStoreScanData = ++CODE_INI;

    public static int UploadClearStoreNoScanData = ++CODE_INI;

    public static int DownloadCleanStoreDiffTask = ++CODE_INI;

    public static int ProblemQuery = ++CODE_INI;

    public static int ProblemUpload = ++CODE_INI;
    public static int ReceiptQuery = ++CODE_INI;
    public static int ProblemRepairUpload = ++CODE_INI;
    public static int ProblemRepairCheck = ++CODE_INI;
    public static int NoHeadRegisterUpload = ++CODE_INI;
    public static int LicenseWithICard = ++CODE_INI;
    public static int PdaDepartrueConfirmmation = ++CODE_INI;
    public static int QueryHeadless = ++CODE_INI;
    /**
     * AGVUpload, AGVGetMap and AGVCallFork get three consecutive values in that order.
     */
    public static int AGVUpload = ++CODE_INI;
    public static int AGVGetMap = ++CODE_INI;
    public static int AGVCallFork = ++CODE_INI;

    public static int UploadSendScanData = ++CODE_INI;
    public static int DiffVolUpload = ++CODE_INI;
    public static int DownLoadPictureTask = ++CODE_INI;
    public static int UploadPictureTask = ++CODE_INI;
    public static int RealFrgtSum = ++CODE_INI;
    public static int DownloadAbormalArea = ++CODE_INI;
    public static int DownloadEwbsInfo = ++CODE_INI;
    public static int UploadAbnormalArea = ++CODE_INI;

    /**
     * 车辆快照功能的接口
     */
    //查询任务任务
    public static int QuerySnapCheckTask = ++CODE_INI;
    //上传快照
    public static int UploadSnapCheck = ++CODE_INI;
    //车牌号查询
    public static int CarLicQuery = ++CODE_INI;
    //交接单查询
    public static int EwbsQuery = ++CODE_INI;
    //关联创建补单
    public static int CreatEwbsLoad = ++CODE_INI;
    /**
     * EwbsCheck takes the value right after CreatEwbsLoad and right before PlatformQuery.
     */
    public static int EwbsCheck = ++CODE_INI;

    //月台关联查询
    public static int PlatformQuery = ++CODE_INI;

    //新增月台关联
    public static int PlatformUpload = ++CODE_INI;

    /*
    核对分拣批次
    */
    public static int CheckSorting = ++CODE_INI;

    /*
    上传日志文件
    */
    public static int LogUpload = ++CODE_INI;

    /*
    查询日志上传任务
    */
    public static int LogUpTaskQuery = ++CODE_INI;
    /**
     * As the last field, it holds the highest code assigned here and the counter value left once
     * this class is initialized.
     */
    public static int MobileWHUpload = ++CODE_INI;
}
