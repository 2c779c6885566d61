package com.selderix.yunda_express.util.common;

import java.util.List;

/**
 * 全局公共数据：服务器地址默认值、登录会话信息、标志位和计数。
 * The host/port values are only defaults: SPUtil reads the saved setting first
 * (ServerSettingActivity writes it) and falls back to these.
 */
public class Common {

    /**********************************服务器地址默认值**********************************************/

    // 基础数据下载 (http)
    public static final String BASICDATEDOENLOADURL = "localhost";
    public static final String BASICDATEDOENLOADPOTR = "18080";

    // 扫描数据上传 (http)
    public static final String UPDATEFILEDATAURL = "localhost";
    public static final String UPDATEFILEDATAPORT = "18080";

    // 升级服务 (http)
    public static final String UPGRADEURL = "localhost";
    public static final String UPGRADEPOTR = "18080";

    // 查询/登录 (http; https only when TestOrNormal is "test")
    public static final String QUERYANDLOGINURL = "localhost";
    public static final String QUERYANDLOGINPORT = "18080";

    // 绑定注册 (http)
    public static final String REGISTRATIONURL = "localhost";
    public static final String REGISTRATIONPORT = "18080";

    // 扫描、下单服务器 (http)
    public static final String SCAN_SERVER_IP = "localhost";
    public static final String SCAN_SERVER_PORT = "18080";

    // 班次、清仓、理货仓库 (https)
    public static final String CLAZZ_ADDRESS = "localhost";
    public static final String CLAZZ_PORT = "18443";

    // 仓库地址，只在服务器设置里显示 (presets mirror the download pair, http)
    public static final String STORE_ADDRESS = "localhost";
    public static final String STORE_PORT = "18080";

    // 问题件类型 (http)
    public static final String Problem_Type_Ip = "localhost";
    public static final String Problem_Type_Port = "18080";

    // 任务下载、运单校验、平台使用 (https)
    public static final String TASK_ADDRESS = "localhost";
    public static final String TASK_PORT = "18443";

    // 差异审批查询 (https)
    public static final String DiffApplyquery = "localhost";
    public static final String DiffApplyquery_Port = "18443";

    // 网点标签下载 (http)
    public static final String SiteTagDownLoad = "localhost";
    public static final String SiteTagDownLoad_port = "18080";

    // 抽重任务查询 (http; https only when TestOrNormal is "1")
    public static final String SnapCheckQuerySite = "localhost";
    public static final String SnapCheckQueryPort = "18080";

    // 抽重结果上传 (http; https only when TestOrNormal is "1")
    public static final String SnapCheckUploadSite = "localhost";
    public static final String SnapCheckUploadPort = "18080";

    // 车辆黑名单查询 (http)
    public static final String CarLicenseQuerySite = "localhost";
    public static final String CarLincenseQueryPort = "18080";

    // 日志上传 (http)
    public static final String LogUploadSite = "localhost";
    public static final String LogUploadPort = "18080";

    // IC卡绑定车牌 (http)
    public static final String IcWithCarNO = "localhost";
    public static final String IcCarNO_PORT = "18080";

    // 发车确认 (https)
    public static final String Departrue_confirmation = "localhost";
    public static final String Departure_PORT = "18443";

    // AGV 下发任务 (https; the map request on this pair uses http)
    public static final String AgvUpload = "localhost";
    public static final String AgvUploadPort = "18443";

    // AGV JL (http)
    public static final String AgvUploadJL = "localhost";
    public static final String AgvUploadPortJL = "18080";

    // AGV LJ webservice (http)
    public static final String AgvUploadLJ = "localhost";
    public static final String AgvUploadPortLJ = "18080";

    // 图片任务 (https)
    public static final String PictureTask = "localhost";
    public static final String PictureTask_Port = "18443";

    /**********************************登录会话**********************************************/

    public static String UseId = "";// 工号
    public static String UseName = "";// 姓名
    public static String password = "";// 登录密码
    public static String SiteCode = "";// 网点编码
    public static String SiteName = "";// 网点名称
    public static String SiteId_registration = "";// 注册返回的网点编码
    public static String Version = "";// 版本号

    /**********************************标志位**********************************************/

    public static boolean isDownLoad = false;// 基础数据下载中
    public static boolean ISSITEDOWNLOAD = false;// 站点下载中
    public static boolean logBoolean = false;// 日志上传中
    public static boolean isShownPipeLineClazz = false;// 流水线班次已提示

    /**********************************分拣计数**********************************************/

    public static int sortCollectCount = 0;// 分拣集包数
    public static int sortCount = 0;// 分拣件数
    public static double sortWeight = 0.0;// 分拣重量(kg)
    public static List<String> collects = null;// 已分拣的集包号

    public static int sortTicketCount_mobile = 0;// 移库票数
    public static int sortCount_mobile = 0;// 移库件数
    public static double sortWeight_mobile = 0.0;// 移库重量(kg)
    public static List<String> collects_mobile = null;// 已移库的集包号

    public static List<String> limits = null;// 卸车流向

    /**********************************标记值**********************************************/

    // 上传失败时返回的提示文字
    public static final String SDCARD = "SD卡不可用";
    public static final String NODATA = "没有数据";

    // 问题件查单类型：OfflineQuery 带上 scanTyp "07"
    public static final String ProblemQueryType = "ProblemQuery";
}
