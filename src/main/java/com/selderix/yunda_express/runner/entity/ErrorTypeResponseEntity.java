/*
 * Response holder with an int result, a servercode string and the pdasliptypeinfos list of
 * ErrorTypeEntity; fields are read and written unchanged, with no null substitution.
 */
package com.selderix.yunda_express.runner.entity;

import com.selderix.yunda_express.model.ErrorTypeEntity;

import java.util.List;

public class ErrorTypeResponseEntity {

    private int result;
    private String servercode;
    private List<ErrorTypeEntity> pdasliptypeinfos;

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

    public List<ErrorTypeEntity> getPdasliptypeinfos() {
        return pdasliptypeinfos;
    }

    public void setPdasliptypeinfos(List<ErrorTypeEntity> pdasliptypeinfos) {
        this.pdasliptypeinfos = pdasliptypeinfos;
    }

    /**
     * Concatenates all three fields, quoting servercode and delegating the list to its own
     * toString, which shows null if it was never set.
     */
    @Override
    public String toString() {
        return "ErrorTypeResponseEntity{" +
                "result=" + result +
                ", servercode='" + servercode + '\'' +
                ", pdasliptypeinfos=" + pdasliptypeinfos +
                '}';
    }
}
