/*
 * A response holder with a result flag, a server code and a list of EwbsListNoModel task entries,
 * all read and written through plain getters and setters.
 */
package com.selderix.yunda_express.runner.entity;

import com.selderix.yunda_express.model.EwbsListNoModel;

import java.util.List;

public class MissionNumResModel {
    private int result;//1成功，0失败
    private String servercode;//信任码
    private List<EwbsListNoModel> pdaewbsinfo;//任务信息

    public int getResult() {
        return result;
    }

    public void setResult(int result) {
        this.result = result;
    }

    public String getServercode() {
        return servercode;
    }

    public void setServercode(String servercode) {
        this.servercode = servercode;
    }

    /**
     * Returns the stored list as is, which stays null if nothing set it, so callers must check it
     * before iterating.
     */
    public List<EwbsListNoModel> getPdaewbsinfo() {
        return pdaewbsinfo;
    }

    public void setPdaewbsinfo(List<EwbsListNoModel> pdaewbsinfo) {
        this.pdaewbsinfo = pdaewbsinfo;
    }
}
