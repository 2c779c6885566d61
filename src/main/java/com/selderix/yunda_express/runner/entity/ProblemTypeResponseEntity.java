/*
 * A response holder with a result flag, a server code and a list of ProblemTypeEntity items,
 * exposed through getters and setters. Its toString prints the list through each item's own
 * toString.
 */
package com.selderix.yunda_express.runner.entity;

import com.selderix.yunda_express.model.ProblemTypeEntity;

import java.util.List;

public class ProblemTypeResponseEntity {
    private int result;//1成功，0失败
    private String servercode;//信任码
    private List<ProblemTypeEntity> pdaproblemtype;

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
     * Returns the stored list as is, which is null unless it was set, so callers must check before
     * iterating.
     */
    public List<ProblemTypeEntity> getPdaproblemtype() {
        return pdaproblemtype;
    }

    public void setPdaproblemtype(List<ProblemTypeEntity> pdaproblemtype) {
        this.pdaproblemtype = pdaproblemtype;
    }

    @Override
    public String toString() {
        // The class label is printed exactly as written in this literal.
        return "ProblemTypeRequestEntity{" +
                "result=" + result +
                ", servercode='" + servercode + '\'' +
                ", pdaproblemtype=" + pdaproblemtype +
                '}';
    }
}
