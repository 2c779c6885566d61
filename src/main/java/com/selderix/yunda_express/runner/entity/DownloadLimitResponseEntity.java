/*
 * Response holder pairing an int result and a servercode string with a list of DownloadLimitModel
 * entries under pdasitelimit. Getters return fields as stored, so the list is null until something
 * sets it and callers should check before iterating.
 */
package com.selderix.yunda_express.runner.entity;

import com.selderix.yunda_express.model.DownloadLimitModel;

import java.util.List;

public class DownloadLimitResponseEntity {

    private int result;
    private String servercode;
    private List<DownloadLimitModel> pdasitelimit;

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

    public List<DownloadLimitModel> getPdasitelimit() {
        return pdasitelimit;
    }

    public void setPdasitelimit(List<DownloadLimitModel> pdasitelimit) {
        this.pdasitelimit = pdasitelimit;
    }

}
