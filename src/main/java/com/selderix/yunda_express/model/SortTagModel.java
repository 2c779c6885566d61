/*
 * Wraps a single sortcollect string with a getter and a setter.
 */
package com.selderix.yunda_express.model;

public class SortTagModel {
    private String sortcollect;

    public String getSortcollect() {
        return sortcollect;
    }

    public void setSortcollect(String sortcollect) {
        this.sortcollect = sortcollect;
    }

}
