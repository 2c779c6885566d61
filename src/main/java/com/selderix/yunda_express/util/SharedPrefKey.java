/*
 * Holds the string keys under which settings are kept in shared preferences; SettingHelper passes
 * them to SettingUtil.readFromSharedPref. Each constant's value, not its Java name, is the stored
 * key, and matching is case-sensitive, so changing a value leaves entries saved earlier unread.
 * These are compile-time String constants that callers inline, so classes using them must be
 * recompiled after a change. Most services below use a pair of keys, one for the host or address
 * and one for the port.
 */
package com.selderix.yunda_express.util;

import com.selderix.corelib.common.BaseSharedPrefKey;

/**
 * Keys declared in BaseSharedPrefKey are reachable through this class as inherited static fields.
 */
public class SharedPrefKey extends BaseSharedPrefKey {
    /**
     * Read by getPDAShellIP; together with PdaPort it forms the PDAShell base URL in
     * SettingHelper.getPDAShellAddress.
     */
    public static final String PdaIP="PdaIP";

    public static final String PdaPort="PdaPort";

    /**
     * Read by getAdminPassword, which supplies a default when this entry is absent.
     */
    public static final String AdminPsw="AdminPsw";

    /**
     * Read by getSiteNum; an absent entry yields "".
     */
    public static final String SiteNum = "SiteNum";

    /**
     * The stored key starts in lowercase ("taskId"), so it does not match an entry saved as
     * "TaskId".
     */
    public static final String TaskId = "taskId";
    public static final  String CreatedBy="createdBy";
    public static final  String VerName="verName";
    public static final  String VerId="verId";
    public static final  String ElectronicStatus="electronicStatus";
    public static final String RingStatus="ringStatus";
    public static final String BTRingMac="BtRingMac";
    public static final String BTElectronicMAC="BTElectronicMAC";
    public static final String TestOrNormal="TestOrNormal";
    public static final String SiteId="SiteId";
    public static final String KaiLiSN="KaiLiSN";
    public static final String ForkliftStatus="ForkliftStatus";
    public static final String TapeStatus="TapeStatus";
    public static final String BTTapeMac="BTTapeMac";

    /**
     * From here on, keys come mostly in address and port pairs, such as agvUpload with
     * agvUploadPort.
     */
    public static final String deparurePort="deparurePort";
    public static final String clazzPort="clazzPort";
    public static final String LeaderSelect="LeaderSelect";
    public static final String PrintMac="PrintMac";
    public  static  final String PrintMacName="PrintMacName";
    public static final String SiteName="SiteName";
    public static final String SiteCode="SiteCode";
    /**
     * The stored key is the string exactly as written, spaces included, so it is a different key
     * from the bare word.
     */
    public static final String deparureConfirmmation=" deparureConfirmmation ";
    public static final String agvUpload="agvUpload";
    public static final String agvUploadPort="agvUploadPort";
    public static final String diffApplyQuery="diffApplyQuery";
    public static final String diffApplyQueryPort="diffApplyQueryPort";
    /**
     * Name and stored key differ: this entry is saved as "problemTypeAddressNew", and
     * problemTypePort likewise as "problemTypePortNew".
     */
    public static final String problemTypeAddress="problemTypeAddressNew";
    public static final String problemTypePort="problemTypePortNew";
    public static final String pictureDownLoad="pictureDownLoad";
    public static final String pictureDownLoadPort="pictureDownLoadPort";
    public static final String pictureUpLoad="pictureUpLoad";
    public static final String pictureUpLoadPort="pictureUpLoadPort";
    public static final String registrationUrl="registrationUrl";
    public static final String registrationPort="registrationPort";
    public static final String BLUETOOTHPRINTDEVICE = "BLUETOOTHPRINTDEVICE";
    public static final String BLUETOOTHPRINTID = "BLUETOOTHPRINTID";
    public static final String storeAddress = "storeAddress";
    public static final String storePort = "storePort";
    public static final String agvUploadLJ = "agvUploadLJ";
    public static final String agvUploadLJPort = "agvUploadLJPort";
    public static final String agvUploadJL = "agvUploadJL";
    public static final String agvUploadJLPort = "agvUploadJLPort";
    /**
     * Pairs with SCAN_SERVER_PORT, which is declared further down.
     */
    public static final String SCAN_SERVER_IP = "scanServerIp";
    public static final String realFrgtSum = "RealFrgtSum";
    public static final String realFrgtSumPort = "RealFrgtSumPort";
    public static final String basicDateDoenloadUrl = "basicDateDoenloadUrl";
    public static final String basicDateDoenloadPotr = "basicDateDoenloadPotr";
    public static final String upgradeUrl = "upgradeUrl";
    public static final String upgradePotr = "upgradePotr";
    public static final String icWithCarNo = "icWithCarNo";
    public static final String icWithCarNoPort = "icWithCarNoPort";
    public static final String SCAN_SERVER_PORT = "scanServerPort";
    public static final String SnapCheckQuerySite = "snapcheckquerysite";
    public static final String SnapCheckQueryPort = "snapcheckqueryport";
    public static final String SnapCheckUploadSite = "snapcheckuploadsite";
    public static final String SnapCheckUploadPort = "snapcheckuploadport";
    public static final String LogUploadSite = "loguploadsite";
    public static final String LogUploadPort = "loguploadport";
    public static final String LogUploadQuery = "loguploadquery";
    public static final String LogUploadQueryPort = "loguploadqueryport";
    public static final String CarLicenseQuerySite = "carlicensequerysite";
    public static final String CarLicenseQueryPort = "carlicensequeryport";
    public static final String  taskDownAddress = "taskDownAddress";
    public static final String taskDownPort = "taskDownPort";
    public static final String COLLECT_WEI = "collectWei";
    public static final String Team_Team = "Team_Team";
    public static final String Team_Group = "Team_Group";
    public static final String  queryAndLoginUrl = "queryAndLoginUrl";
    /**
     * Stored as "queryloadAndLoginPort", which differs from the constant's name.
     */
    public static final String queryAndLoginPort = "queryloadAndLoginPort";
    public static final String updateState = "updateState";
    public static final String LOGIN_USERID="LOGIN_USERID";
    public static final String LOGIN_USERNAME="LOGIN_USERNAME";
    public static final String LOGIN_PASSWORD="LOGIN_PASSWORD";
    public static final String SEND_NEXTSTATION="SEND_NEXTSTATION";
    public static final String siteTagDownAddress = "siteTagDownAddress";
    public static final String siteTagDownPort = "siteTagDownPort";
    public static final String specialSend = "specialSend";
    public static final String specialSendport = "specialSendport";
    public static final String updateFileDataUrl = "updateFileDataUrl";
    public static final String updateFileDataPort = "updateFileDataPort";
    public static final String clazzAddress = "clazzAddress";
    public static final String PIECE_BEFORESTATION = "PIECE_BEFORESTATION";
    /**
     * Stored as "SiteUpdateSite", which differs from the constant's name.
     */
    public static final String SITE_UPDATE_DATE = "SiteUpdateSite";
}
