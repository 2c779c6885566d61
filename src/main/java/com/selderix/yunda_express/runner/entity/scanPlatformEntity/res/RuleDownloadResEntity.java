/*
 * Holds one page of downloaded BillRuleEntity rules along with the page size, current page and
 * total count, all exposed through getters only.
 */
package com.selderix.yunda_express.runner.entity.scanPlatformEntity.res;

import com.selderix.yunda_express.model.BillRuleEntity;

import java.util.ArrayList;
import java.util.List;

public class RuleDownloadResEntity {
    /**
     * The three paging values are ints, so missing values read 0.
     */
    private int pagesize;
    public int getPagesize() {
        return pagesize;
    }

    public int getCurrentpage() {
        return currentpage;
    }

    private int currentpage;
    private int count;

    public int getCount() {
        return count;
    }

    /**
     * Returns a fresh empty list when defaultinfos is null, so a loop over a page with no rules
     * needs no null check.
     */
    public List<BillRuleEntity> getDefaultinfos() {
        return defaultinfos==null ? new ArrayList<>():defaultinfos;
    }

    private List<BillRuleEntity> defaultinfos;
}
