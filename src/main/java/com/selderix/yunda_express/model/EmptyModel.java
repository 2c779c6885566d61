/*
 * Carries one int status that reports a local query finding no data.
 */
package com.selderix.yunda_express.model;

/**
 * 本地查询无数据时回调的状态
 */
public class EmptyModel {
    private int status;

    public EmptyModel(int status) {
        this.status = status;
    }

    public int getStatus() {
        return status;
    }
}
