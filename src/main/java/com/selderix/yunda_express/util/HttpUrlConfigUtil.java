/*
 * Builds the app's server endpoint addresses from host and port pairs that SPUtil reads from saved
 * preferences, with Common constants as defaults. The public static URL fields are filled by the
 * static block and again on each reload(), so they hold the settings as of the last reload. The
 * getter methods instead query SPUtil on every call. Most fields append endpoint paths to a few
 * base builders that fix scheme, host, port and path prefix.
 */
package com.selderix.yunda_express.util;

import com.selderix.yunda_express.util.common.Common;

/**
 * 网路数据接口配置
 */
public class HttpUrlConfigUtil {
    
    /**********************************下载表**********************************************/
    
    /**
     * 下发场地信息地址
     */
    public static String BASIC_SITE_URL;

    /**
     * 分拣（拣件）查询地址
     */
    public static String SORT_QUERY_URL;// 获取车货关系
    
    /**
     * 分拣（拣件）查询理货地址
     */
    public static String SORT_QUERY_URL_Tally;// 获取车货关系
    
    /**********************************上传接口**********************************************/
    
    /**
     * 上传铅封车信息地址
     */
    public static String SEALING_SCAN_UPLOAD_URL;
    
    /**
     * 上传解绑车信息地址
     */
    public static String UNBIND_SCAN_UPLOAD_URL;
    
    /**
     * 上传装车扫描地址
     */
    public static String LOAD_SCAN_UPLOAD_URL;
    
    /**
     * 上传装车对接扫描地址
     */
    public static String DX_SCAN_UPLOAD_URL;
    
    /**
     * 上传卸车到件扫描地址
     */
    public static String UNLOAD_SCAN_UPLOAD_URL;
    
    /**
     * 装车清单上传地址
     */
    public static String LOAD_LIST_UPLOAD_URL;
    
    /**
     * 卸车清单上传地址
     */
    public static String UNLOAD_LIST_UPLOAD_URL;
    
    /**
     * 上传拣件扫描地址
     */
    public static String COLLECT_SCAN_UPLOAD_URL;
    
    /**
     * 理货上传拣件扫描地址
     */
    public static String COLLECT_SCAN__TALLY_UPLOAD_URL;
    
    /**
     * 上传分拣扫描地址
     */
    public static String SORT_UPLOAD_URL;
    
    /**
     * 理货上传分拣扫描地址
     */
    public static String TALLY_SORT_UPLOAD_URL;
    
    /**
     * 注册并自动登录
     */
    public static String REGISTER_CHECK;
    
    /**
     * 登录
     */
    public static String LOGIN_CHECK;
    
    /**
     * 查询mo订单从远程请求信息
     */
    public static String SITE_URL;
     
    /**
     * 上传订单sorting的地址
     */
    public static String SORT_UPLOAD_URL2;
    
    /**
     * 卸车上传时间的结果
     */
    public static String QUERY_MISSION;// 拿到filename
    
    /**
     * Like every field here, it is a mutable static that is overwritten on each reload(); readers
     * get the address from the latest reload.
     */
    public static String QUERY_TASK;// 拿到文件
    
    /**
     * Set by reload() to the sort base plus /czcf/up_data.
     */
    public static String DiffApply;
    
    /**
     * 下载班次
     */
    public static String DownloadClazz;
    
    /**
     * 下载理货仓库
     */
    public static String DownloadWareHouse;
    
    public static String UPLOAD_CLEARANCE;//上传装车确认
    
    /**
     * Same base, with the suffix clearance_dif.
     */
    public static String UPLOAD_CLEARANCE_DIFF;//上传装车确认（差异）
    
    /**
     * 获取异常区域
     */
    public static String DOWNLOAD_ABNORMAL_AREA;
    
    /**
     * 获取异常运单
     */
    public static String DOWNLOAD_ABNORMAL_EWBS;
    
    /**
     * 上传异常区域扫描记录
     */
    public static String UPLOAD_ABNORMAL_AREA;
    
    /**
     * 查询所有车辆黑名单信息
     */
    public static String CARLICENSE_QUERY;
    
    static {
        // Runs once when the class is first used, so the fields are filled from SPUtil before any
        // caller reads them.
        reload();
    }

    /**
     * 按保存的服务器设置生成以上各接口地址；服务器地址保存后调用，下一次请求即用新地址
     */
    public static void reload() {
        BASIC_SITE_URL = getScanDownloadUrl() + "download/companies";
        SORT_QUERY_URL = getScanDownloadUrl() + "download/queryCollectInfo";
        SORT_QUERY_URL_Tally = getScanDownloadUrl() + "download/queryCollectInfoTally";
        // getScanUploadUrl already ends with /ws/scan/, so these suffixes have no leading slash.
        SEALING_SCAN_UPLOAD_URL = getScanUploadUrl() + "lock-car";
        UNBIND_SCAN_UPLOAD_URL = getScanUploadUrl() + "unlock-car";
        LOAD_SCAN_UPLOAD_URL = getScanUploadUrl() + "load-car";
        DX_SCAN_UPLOAD_URL = getScanUploadUrl() + "group-record";
        UNLOAD_SCAN_UPLOAD_URL = getScanUploadUrl() + "unload-car";
        LOAD_LIST_UPLOAD_URL = getScanUploadUrl() + "load-car-inventory";
        UNLOAD_LIST_UPLOAD_URL = getScanUploadUrl() + "unload-car-diff";
        COLLECT_SCAN_UPLOAD_URL = getScanUploadUrl() + "add-collect";
        COLLECT_SCAN__TALLY_UPLOAD_URL = getScanUploadUrl() + "tally-collect";
        SORT_UPLOAD_URL = getScanUploadUrl() + "add-picking";
        TALLY_SORT_UPLOAD_URL = getScanUploadUrl() + "tally-picking";
        REGISTER_CHECK = getScanDownloadUrl() + "pda/verify";
        LOGIN_CHECK = getScanDownloadUrl() + "pda/login";
        // Takes whichever scheme getSiteUrl picks at reload time.
        SITE_URL = getSiteUrl();
        SORT_UPLOAD_URL2 = getSortUploadUrl() + "/traySortErr/doCreateCollectErr";
        QUERY_MISSION = getSortUploadUrl() + "/hdvrCks/down";
        QUERY_TASK = getSortUploadUrl() + "/downLoad/hdvrIfo";
        DiffApply = getSortUploadUrl() + "/czcf/up_data";
        DownloadClazz = getSortUploadUrl() + "/teamMatnDown/queryList.do";
        DownloadWareHouse = getSortUploadUrl() + "/wareHouse/wareHouseDown";
        UPLOAD_CLEARANCE = getScanUploadUrl() + "clearance";
        UPLOAD_CLEARANCE_DIFF = getScanUploadUrl() + "clearance_dif";
        DOWNLOAD_ABNORMAL_AREA = getSortUploadUrl() + "/abnormalSite/queryInfo";
        // Uses the task-download host and port, not the sort host, plus
        // /ohms/pda/hdvrCks/baseDown.
        DOWNLOAD_ABNORMAL_EWBS = getTaskDowndUrl() + "/ohms/pda/hdvrCks/baseDown";
        UPLOAD_ABNORMAL_AREA = getScanUploadUrl() + "abnormal-area";
        // Copies getCarLicenseUrl() as is, including its method query parameter.
        CARLICENSE_QUERY = getCarLicenseUrl();
    }

    /**********************************将IP+Port变成动态变化**********************************************/
    public static String getScanDownloadUrl()
    {
        // Host and port come from the keys shown, defaulting to Common values; the result ends
        // with /ws/ so callers append paths without a leading slash.
        String url = "http://" + SPUtil.getString("basicDateDoenloadUrl", Common.BASICDATEDOENLOADURL) + ":" + SPUtil.getString("basicDateDoenloadPotr", Common.BASICDATEDOENLOADPOTR) + "/ws/";
        return url;
    }
    
    public static String getScanUploadUrl()
    {
        // Same pattern with the upload keys, ending with /ws/scan/.
        String url = "http://" + SPUtil.getString("updateFileDataUrl", Common.UPDATEFILEDATAURL) + ":" + SPUtil.getString("updateFileDataPort", Common.UPDATEFILEDATAPORT) + "/ws/scan/";
        return url;
    }

    public static String getSiteUrl()
    {
        String url = "";
        // Only the exact stored value "test" selects HTTPS; a missing key defaults to "normal",
        // and any other value gives HTTP, with the same host, port and path.
        if (SPUtil.getString("TestOrNormal", "normal").equals("test"))
        {
        	url = "https://" + SPUtil.getString("queryAndLoginUrl", Common.QUERYANDLOGINURL)
        			+ ":" + SPUtil.getString("queryloadAndLoginPort", Common.QUERYANDLOGINPORT)
        			+ "/ky_inms_api/public/api.php";// 查询mo订单从远程请求信息
        }
        else
        {
        	url = "http://" + SPUtil.getString("queryAndLoginUrl", Common.QUERYANDLOGINURL)
        	        + ":" + SPUtil.getString("queryloadAndLoginPort", Common.QUERYANDLOGINPORT)
        	        + "/ky_inms_api/public/api.php";// 查询mo订单从远程请求信息
        }
        return url;
    }
    
    public static String getSortUploadUrl()
    {
        // No trailing slash, so callers append paths that start with /.
        String url = "https://" + SPUtil.getString("clazzAddress", Common.CLAZZ_ADDRESS) + ":" + SPUtil.getString("clazzPort", Common.CLAZZ_PORT);
        return url;
    }
    public static String getTaskDowndUrl()
    {
    
        // Same shape as getSortUploadUrl but with the task-download keys, also without a trailing
        // slash.
        return "https://" + SPUtil.getString("taskDownAddress", Common.TASK_ADDRESS) + ":" + SPUtil.getString("taskDownPort", Common.TASK_PORT);
        
    }
    
    public static String getProblemTypeUrl()
    {
        // Its host and port keys are separate from every other endpoint's, and the path is fixed
        // to /ky_problem/public/api.php.
        String url = "http://" + SPUtil.getString("problemTypeAddressNew", Common.Problem_Type_Ip) + ":" + SPUtil.getString("problemTypePortNew", Common.Problem_Type_Port) + "/ky_problem/public/api.php";
        return url;
    }
    public static String getSiteTagUrl()
    {
        String url = "http://" + SPUtil.getString("siteTagDownAddress", Common.SiteTagDownLoad) + ":" + SPUtil.getString("siteTagDownPort", Common.SiteTagDownLoad_port) + "/ky_ucenter/public/api.php";
        return url;
    }
    
    public static String getProblemQueryUrl()
    {
        // Same host and port keys as getScanDownloadUrl, built inline with
        // /ws/download/problem-goods.
        return "http://" + SPUtil.getString("basicDateDoenloadUrl", Common.BASICDATEDOENLOADURL) + ":" + SPUtil.getString("basicDateDoenloadPotr", Common.BASICDATEDOENLOADPOTR) + "/ws/download/problem-goods";
    }
    
    public static String getProblemUpload()
    {
        return "http://" + SPUtil.getString("updateFileDataUrl", Common.UPDATEFILEDATAURL) + ":" + SPUtil.getString("updateFileDataPort", Common.UPDATEFILEDATAPORT) + "/ws/pcsubmit";
    }
    
    public static String getReceiptUploadUrl()
    {
        // Returns the same address as getProblemUpload: the upload host and port plus
        // /ws/pcsubmit.
        return "http://" + SPUtil.getString("updateFileDataUrl", Common.UPDATEFILEDATAURL) + ":" + SPUtil.getString("updateFileDataPort", Common.UPDATEFILEDATAPORT) + "/ws/pcsubmit";
    }
    
    public static String getICWithCarNoUrl()
    {
        // Only scheme, host and port, with no path; callers append the rest.
        return "http://" + SPUtil.getString("icWithCarNo", Common.IcWithCarNO) + ":" + SPUtil.getString("icWithCarNoPort", Common.IcCarNO_PORT);
    }
    
    public static String getDeparture()
    {
        // The host key is read with its surrounding spaces, so only a value saved under that exact
        // key overrides Common.Departrue_confirmation.
        return "https://" + SPUtil.getString(" deparureConfirmmation ", Common.Departrue_confirmation) + ":" + SPUtil.getString("deparurePort", Common.Departure_PORT) + "/ohms/pda/hdvr/sndCfm";
    }
    
    public static String getAgvUrl()
    {
        return "https://" + SPUtil.getString("agvUpload", Common.AgvUpload) + ":" + SPUtil.getString("agvUploadPort", Common.AgvUploadPort) + "/v1/mission_execute";
    }
    
    public static String getAgvMapUrl()
    {
        // Shares its host and port keys with getAgvUrl, but uses HTTP and the /v1/map path, while
        // getAgvUrl uses HTTPS.
        return "http://" + SPUtil.getString("agvUpload", Common.AgvUpload) + ":" + SPUtil.getString("agvUploadPort", Common.AgvUploadPort) + "/v1/map";
    }
    
    public static String getAgvJLMapUrl()
    {
        // This and the next two getters share the agvUploadJL keys and differ only in path.
        return "http://" + SPUtil.getString("agvUploadJL", Common.AgvUploadJL) + ":" + SPUtil.getString("agvUploadJLPort", Common.AgvUploadPortJL) + "/yd/order/get/mapping";
        
    }
    
    public static String getAgvJLUrl()
    {
        return "http://" + SPUtil.getString("agvUploadJL", Common.AgvUploadJL) + ":" + SPUtil.getString("agvUploadJLPort", Common.AgvUploadPortJL) + "/yd/order/sorting";
        
    }
    
    public static String getAgvJLCallForkUrl()
    {
        return "http://" + SPUtil.getString("agvUploadJL", Common.AgvUploadJL) + ":" + SPUtil.getString("agvUploadJLPort", Common.AgvUploadPortJL) + "/yd/order/empty/vehicle";
    }
    
    public static String getSpecicalScanSendUrl()
    {
        // Built from getScanUploadUrl, so it reflects current preferences even before reload()
        // runs again.
        return getScanUploadUrl() + "special-send";
    }
    
    public static String getAGvLJUrl()
    {
        // Unlike most getters, this ends with a trailing slash.
        return "http://" + SPUtil.getString("agvUploadLJ", Common.AgvUploadLJ) + ":" + SPUtil.getString("agvUploadLJPort", Common.AgvUploadPortLJ) + "/AgvAutoCreateTask/AgvService/";
    }
    
    public static String getPictureDownloadUrl()
    {
        return "https://" + SPUtil.getString("pictureUpLoad", Common.PictureTask) + ":" + SPUtil.getString("pictureUpLoadPort", Common.PictureTask_Port) + "/ohms/pic/download/task";
    }
    
    public static String getRealFrgtSumUrl()
    {
        // Shares the picture keys with getPictureDownloadUrl; only the path differs.
        return "https://" + SPUtil.getString("pictureUpLoad", Common.PictureTask) + ":" + SPUtil.getString("pictureUpLoadPort", Common.PictureTask_Port) + "/ohms/pda/hdvr/realFrgtSum";
    }
    
    /**
     * 校验运单的有效性
     */
    public static String getEwbsQueryUrl()
    {
        // Same task keys as getTaskDowndUrl, built inline with the readyForScan path.
        return "https://" + SPUtil.getString("taskDownAddress", Common.TASK_ADDRESS) + ":" + SPUtil.getString("taskDownPort", Common.TASK_PORT) + "/ohms/pda/hdvr/readyForScan";
        
    }
    
    /**
     * 生成运单
     */
    public static String getCreatEwbsUrl()
    {
        // Same task keys, with the generateForScan path.
        return "https://" + SPUtil.getString("taskDownAddress", Common.TASK_ADDRESS) + ":" + SPUtil.getString("taskDownPort", Common.TASK_PORT) + "/ohms/pda/hdvr/generateForScan";
        
    }
    
    /**
     * 差异审批申请时查询当前运单是否已经拥有有效审批
     */
    public static String getDiffQueryUrl()
    {
        // Uses its own diffApplyQuery keys over HTTPS.
        return "https://" + SPUtil.getString("diffApplyQuery", Common.DiffApplyquery) + ":" + SPUtil.getString("diffApplyQueryPort", Common.DiffApplyquery_Port) + "/kyzc/kyMistakeInterface/checkHasLessWeightDeclare";
    }
    
    /**
     * 图片拍录获取获取待拍摄任务
     * @return
     */
    public static String getSnapCheckTaskUrl()
    {
        // No scheme or path is added; the result is the stored site value, a colon and the port,
        // so any scheme must already be part of the site value.
        return (SPUtil.getString("snapcheckquerysite", Common.SnapCheckQuerySite) + ":" + SPUtil.getString("snapcheckqueryport", Common.SnapCheckQueryPort));
    }
    
    /**
     * 图片拍录上传拍摄结果
     * @return
     */
    public static String getSnapCheckUploadUrl()
    {
        // Same host:port-only shape as getSnapCheckTaskUrl, with the upload keys.
        return (SPUtil.getString("snapcheckuploadsite", Common.SnapCheckUploadSite) + ":" + SPUtil.getString("snapcheckuploadport", Common.SnapCheckUploadPort));
    }
    
    /**
     * 查询车辆黑名单信息地址
     * @return
     */
    public static String getCarLicenseUrl()
    {
        // The address includes the query string method=getAllCarLic.
        String url = "http://" + SPUtil.getString("carlicensequerysite", Common.CarLicenseQuerySite) + ":" + SPUtil.getString("carlicensequeryport", Common.CarLincenseQueryPort) + "/kyapi/carLic?method=getAllCarLic";
        return url;
    }
    
    /**
     * 平台使用状况查询接口
     * @return
     */
    public static String getPlatformQueryUrl()
    {
        return "https://" + SPUtil.getString("taskDownAddress", Common.TASK_ADDRESS) + ":" + SPUtil.getString("taskDownPort", Common.TASK_PORT) + "/ohms/area/downloadPlatformUsage";
    }
    
    /**
     * 平台使用状况上传接口
     * @return
     */
    public static String getPlatformUploadUrl()
    {
        // Download and upload of platform usage share the task keys and differ only in the last
        // path segment.
        return "https://" + SPUtil.getString("taskDownAddress", Common.TASK_ADDRESS) + ":" + SPUtil.getString("taskDownPort", Common.TASK_PORT) + "/ohms/area/uploadPlatformUsage";
    }
     /**
     * 盘点系统获取分拣拣件地址
     * @return
     */
    public static String getCheckSortingUrl()
    {
        // Same base as getScanDownloadUrl, with /ws/download/picking.
        return "http://" + SPUtil.getString("basicDateDoenloadUrl", Common.BASICDATEDOENLOADURL) + ":" + SPUtil.getString("basicDateDoenloadPotr", Common.BASICDATEDOENLOADPOTR) + "/ws/download/picking";
    }
    
    /**
     * 上传日志相关接口
     * @return
     */
    public static String getLogUploadUrl()
    {
        return "http://" + SPUtil.getString("loguploadsite", Common.LogUploadSite) + ":" + SPUtil.getString("loguploadport", Common.LogUploadPort) + "/tmpapi/devinfo/log/upload";// 日志上传接口
    }
    
    public static String getLogUploadQueryUrl()
    {
        // Shares the log keys with getLogUploadUrl; this one queries pending log tasks.
        return "http://" + SPUtil.getString("loguploadsite", Common.LogUploadSite) + ":" + SPUtil.getString("loguploadport", Common.LogUploadPort) + "/tmpapi/devinfo/log/task";// 查询日志上传任务
    }
    
    public static String getMobileWareHouseUploadUrl()
    {
        // The scan upload base plus move-sorting, read fresh on each call.
        return getScanUploadUrl()+"move-sorting";
    }
}
