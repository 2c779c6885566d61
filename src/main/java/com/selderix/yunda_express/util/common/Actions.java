/*
 * Holds shared constants: Intent extra keys, service codes, local operation type codes and
 * passwords. It also holds two mutable static fields that are read across screens.
 */
package com.selderix.yunda_express.util.common;

/**
 * 公共常量：Intent 参数名、服务码、密码、本地操作类型。
 */
public class Actions {

    /**********************************升级服务签名**********************************************/

    public static final String AppKey = "YOUR_APP_KEY";
    public static final String AppSecret = "YOUR_APP_SECRET";

    /**********************************密码**********************************************/

    public static final String AdminPassword = "123456";// 服务器地址设置
    public static final String ExitPassword = "8886888";// 程序退出

    /**********************************服务码**********************************************/

    public static final String DownloadLimit = "downloadLimit";// 到发件限制网点表

    public static final String WareHouseStatus_2 = "2";// 留仓状态 (无头件为 "1")

    /**********************************Intent 参数名**********************************************/

    public static final String EWBNO = "EWBNO";
    public static final String TASKNO = "TASKNO";
    public static final String SCANTYPE = "SCANTYPE";
    public static final String HEWBNOLIST = "HEWBNOLIST";
    public static final String STARTSITE = "STARTSITE";
    public static final String DISSITE = "DISSITE";
    public static final String CARINFO = "CARINFO";
    public static final String MAINWEIGHT = "MAINWEIGHT";
    public static final String CALCWEIGHT = "CALCWEIGHT";
    public static final String CALCWEIGHTAll = "CALCWEIGHTAll";
    public static final String TUOWEIGHT = "TUOWEIGHT";
    public static final String NEXTSITECODE = "NEXTSITECODE";
    public static final String TRALCARNO = "TRALCARNO";
    public static final String WEIGHTVOLUMN = "WEIGHTVOLUMN";
    public static final String FRGTNO = "FRGTNO";
    public static final String CARLINENAME = "CARLINENAME";

    /**********************************本地操作类型**********************************************/

    public static final int SENDTYPE = 1;// 发件
    public static final int PIECETYPE = 2;// 到件
    public static final int PIESCAN = 3;// 派件
    public static final int SIGNOPERA = 4;// 签收
    public static final int PROBLEMTYPE = 5;// 问题件
    public static final int BILLINGTYPE = 6;// 开单
    public static final int SPECIALSCAN = 27;// 特殊扫描 (TmsScanData)

    /**********************************运行状态**********************************************/

    public static int tag = 0;// 站点选择模式 (LoadStationActivity)
    public static boolean isContinue = true;// 程序运行中，退出时置 false
}
