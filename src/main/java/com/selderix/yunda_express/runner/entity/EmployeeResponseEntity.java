/*
 * Response holder with an int result, a servercode string and a list of EmployeeModle entries
 * under pdaemployee; getters return fields unchanged, so the list may be null.
 */
package com.selderix.yunda_express.runner.entity;

import com.selderix.yunda_express.model.EmployeeModle;

import java.util.List;

public class EmployeeResponseEntity {

    private int result;
    private String servercode;
    private List<EmployeeModle> pdaemployee;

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

    public List<EmployeeModle> getPdaemployee() {
        return pdaemployee;
    }

    public void setPdaemployee(List<EmployeeModle> pdaemployee) {
        this.pdaemployee = pdaemployee;
    }

    /**
     * Builds a debug string from all three fields; the list is rendered through its own toString,
     * so the output grows with the number of entries and shows null when unset.
     */
    @Override
    public String toString() {
        return "EmployeeResponseEntity{" +
                "result=" + result +
                ", servercode='" + servercode + '\'' +
                ", pdaemployee=" + pdaemployee +
                '}';
    }
}
