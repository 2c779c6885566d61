/*
 * Holds a return code and a list of ClazzDbModel results, both null-safe on read.
 */
package com.selderix.yunda_express.runner.entity;

import com.selderix.yunda_express.model.ClazzDbModel;

import java.util.ArrayList;
import java.util.List;

public class ClazzResEntity {

    private String retCode;

    private List<ClazzDbModel> rslt;

    public String getRetCode() {
        return retCode == null ? "" : retCode;
    }

    public void setRetCode(String retCode) {
        this.retCode = retCode;
    }

    public List<ClazzDbModel> getRslt() {
        // A new empty list is returned on null and not stored, so items added to it are lost.
        return rslt == null ? new ArrayList<ClazzDbModel>() : rslt;
    }

    public void setRslt(List<ClazzDbModel> rslt) {
        this.rslt = rslt;
    }
}
