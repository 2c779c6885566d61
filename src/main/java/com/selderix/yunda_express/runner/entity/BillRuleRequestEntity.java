/*
 * Carries a paged query for bill rules: a datetime string plus page size and current page, set
 * through the three-argument constructor or setters.
 */
package com.selderix.yunda_express.runner.entity;

public class BillRuleRequestEntity {
    private String datetime;
    private int pagesize;
    private int curentpage;

    public BillRuleRequestEntity(String datetime, int pagesize, int curentpage) {
        this.datetime = datetime;
        this.pagesize = pagesize;
        this.curentpage = curentpage;
    }

    /**
     * Leaves datetime null and both page values at 0 until setters run.
     */
    public BillRuleRequestEntity() {

    }
    public String getDatetime() {
        return datetime;
    }

    public void setDatetime(String datetime) {
        this.datetime = datetime;
    }

    public int getPagesize() {
        return pagesize;
    }

    public void setPagesize(int pagesize) {
        this.pagesize = pagesize;
    }

    public int getCurentpage() {
        return curentpage;
    }

    public void setCurentpage(int curentpage) {
        this.curentpage = curentpage;
    }

    /**
     * Prints datetime in quotes and the two ints bare, e.g. BillRuleRequestEntity{datetime='x',
     * pagesize=20, curentpage=1}.
     */
    @Override
    public String toString() {
        return "BillRuleRequestEntity{" +
                "datetime='" + datetime + '\'' +
                ", pagesize=" + pagesize +
                ", curentpage=" + curentpage +
                '}';
    }
}
