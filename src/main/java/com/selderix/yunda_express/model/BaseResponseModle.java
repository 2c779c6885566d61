/*
 * Holds the common reply fields op, st, ver, time and errcode as strings, plus a list of string
 * rows and a result string, each read and written through plain accessors.
 */
package com.selderix.yunda_express.model;

import java.util.ArrayList;
import java.util.List;

/**
 * 重量/体积/重抛（/面单）返回公共实体
 */
public class BaseResponseModle {

    private String op;
    private String st;
    private String ver;
    private String time;
    private String errcode;
    /**
     * Rows of strings, each row an ArrayList; starts null until setvWclist is called.
     */
    private List<ArrayList<String>> vWclist;
    /**
     * Starts as an empty string, unlike the other fields, which start null.
     */
    private String res = "";

    public String getRes() {
        return res;
    }

    public void setRes(String res) {
        this.res = res;
    }

    public List<ArrayList<String>> getvWclist() {
        return vWclist;
    }

    public void setvWclist(List<ArrayList<String>> vWclist) {
        this.vWclist = vWclist;
    }
    public String getVer() {
        return ver;
    }

    public void setVer(String ver) {
        this.ver = ver;
    }

    public String getSt() {
        return st;
    }

    public void setSt(String st) {
        this.st = st;
    }

    public String getOp() {
        return op;
    }

    public void setOp(String op) {
        this.op = op;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public String getErrcode() {
        return errcode;
    }

    public void setErrcode(String errcode) {
        this.errcode = errcode;
    }

}
