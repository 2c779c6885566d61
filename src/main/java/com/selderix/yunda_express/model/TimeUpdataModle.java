/*
 * Holds the server's time-check reply in public fields that callers read directly: the mismatch
 * code, the server time, the site status and the version.
 */
package com.selderix.yunda_express.model;

public class TimeUpdataModle {
    //"siteId":100005, "time":"20171114160325", "siteStatus":"1", "wrong":0, "version":"1.0"}'

    /**
     * 0 表示时间一致，其他时间不一致
     */
    public int error ;
    /**
     * 表示服务器时间
     */
    public String time;
    /**
     * 1 表示正常，其他 表示异常
     */
    public int siteStatus;
    /**
     * 当前系统版本号
     */
    public String version;

    @Override
    public String toString() {
        // Prints error under the label "wrong", the key shown in the sample reply above.
        return "TimeUpdataModle{" +
                "wrong=" + error +
                ", time='" + time + '\'' +
                ", siteStatus=" + siteStatus +
                ", version='" + version + '\'' +
                '}';
    }
}
