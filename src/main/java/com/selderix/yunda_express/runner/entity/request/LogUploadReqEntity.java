/*
 * Builds a log-upload request whose user, site and device identity come from saved preferences and
 * device helpers when the object is built, not from arguments. The two-argument constructor also
 * sets deviceType from a test-mode flag or the device model, sets taskId only when one is given,
 * and sets the app version. The no-argument constructor fills only userId, siteCd and deviceCode.
 */
package com.selderix.yunda_express.runner.entity.request;

import android.os.Build;
import android.text.TextUtils;

import com.selderix.yunda_express.YUNDAApplication;
import com.selderix.yunda_express.util.PdaHelper;
import com.selderix.yunda_express.util.SPUtil;

import java.util.Locale;

/**
 * 日志上传请求类
 */
public class LogUploadReqEntity {
    private String userId;
    private String siteCd;
    //1：补传op记录；0：检测日志；-1：初始化
    private int uploadType;
    private String deviceCode;
    //1065：i6210；1052：v5000s；1036：M7；1066：M7pro；1106：CT48；
    //1065：其他机型、测试
    private String deviceType;
    /**
     * 当uploadType=1时必填：需要上传的日志OP_OPERATION日期，格式：yyyyMMdd
     */
    private String taskId;
    private String appVersion;

    /**
     * @param uploadType 上传请求类型，1：补传op记录；0：检测日志；-1：初始化
     * @param taskId     当uploadType=1时必填：需要上传的日志OP_OPERATION日期，格式：yyyyMMdd
     */
    public LogUploadReqEntity(int uploadType, String taskId) {
        this.uploadType = uploadType;
        userId = SPUtil.getString("LOGIN_USERID", "");
        siteCd = SPUtil.getSiteCode();
        deviceCode = PdaHelper.getDeviceId();
        // Test mode takes priority over the hardware: when the TestOrNormal preference is "1",
        // deviceType is 1065 whatever the model. The fallback "2" means an unset preference counts
        // as not test mode.
        if ("1".equals(SPUtil.getString("TestOrNormal", "2"))) {
            deviceType = "1065";
        } else if (Build.MODEL.toLowerCase(Locale.ROOT).equals("i6210")) {
            deviceType = "1065";
        } else if (Build.MODEL.toLowerCase(Locale.ROOT).equals("v5000s")) {
            deviceType = "1052";
        } else if (Build.MODEL.toLowerCase(Locale.ROOT).equals("m7")) {
            deviceType = "1036";
        } else if (Build.MODEL.toLowerCase(Locale.ROOT).equals("m7pro")) {
            deviceType = "1066";
        } else if (Build.MODEL.toLowerCase(Locale.ROOT).equals("ct48")) {
            deviceType = "1106";
        } else {
            deviceType = "1065";
        }
        // A null or empty taskId leaves the field null. For example, (0, "") gives taskId null,
        // and only a non-empty value is stored.
        if (!TextUtils.isEmpty(taskId)) {
            this.taskId = taskId;
        }
        appVersion = PdaHelper.getVersion(YUNDAApplication.getInstance().getApplicationContext());
    }

    /**
     * deviceType and appVersion stay null here, and uploadType keeps its int default of 0.
     */
    public LogUploadReqEntity() {
        userId = SPUtil.getString("LOGIN_USERID", "");
        siteCd = SPUtil.getSiteCode();
        deviceCode = PdaHelper.getDeviceId();
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getSiteCd() {
        return siteCd;
    }

    public void setSiteCd(String siteCd) {
        this.siteCd = siteCd;
    }

    public int getUploadType() {
        return uploadType;
    }

    public void setUploadType(int uploadType) {
        this.uploadType = uploadType;
    }

    public String getDeviceCode() {
        return deviceCode;
    }

    public void setDeviceCode(String deviceCode) {
        this.deviceCode = deviceCode;
    }

    public String getDeviceType() {
        return deviceType;
    }

    public void setDeviceType(String deviceType) {
        this.deviceType = deviceType;
    }

    public String getAppVersion() {
        return appVersion;
    }

    public void setAppVersion(String appVersion) {
        this.appVersion = appVersion;
    }
}
