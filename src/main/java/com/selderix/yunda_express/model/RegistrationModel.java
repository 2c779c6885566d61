package com.selderix.yunda_express.model;

/**
 * 登录验证注册结果，由 RegistrationXmlResponse 从返回的XML填充。success is false unless a
 * Success tag is read.
 */
public class RegistrationModel {
    public String version;//版本号
    public boolean success;//是否注册成功
    public String resson;//失败原因
    public String pLength;
    public String siteCode;//站点编码
    public String siteName;//站点名称

    public void setVersion(String version) {
        this.version = version;
    }

    public void setSuccess(boolean success) {
        this.success = success;
    }

    public void setResson(String resson) {
        this.resson = resson;
    }

    public void setpLength(String pLength) {
        this.pLength = pLength;
    }

    public void setSiteCode(String siteCode) {
        this.siteCode = siteCode;
    }

    public void setSiteName(String siteName) {
        this.siteName = siteName;
    }
}
