/*
 * Holds a bill-rule query reply: an int error, an info text, a server code and a Result with the
 * page size, current page, total count and the page's BillRuleEntity list.
 */
package com.selderix.yunda_express.runner.entity;

import com.selderix.yunda_express.model.BillRuleEntity;

import java.util.List;

public class BillRuleResponseEntity {

    /**
     * Plain int, so it reads 0 until set.
     */
    private int error;

    private String info;

    private String serverCode;

    /**
     * May be null until setResult is called.
     */
    private Result result;

    public int getError() {
        return error;
    }

    public void setError(int error) {
        this.error = error;
    }

    public Result getResult() {
        return result;
    }

    public void setResult(Result result) {
        this.result = result;
    }


    public String getServerCode() {
        return serverCode;
    }

    public void setServerCode(String serverCode) {
        this.serverCode = serverCode;
    }

    public String getInfo() {
        return info;
    }

    public void setInfo(String info) {
        this.info = info;
    }

    /**
     * Non-static inner class: building one in code needs an enclosing response, as in response.new
     * Result().
     */
    public   class Result{
        private int pagesize;
        private int curentpage;
        private int count;
        private List<BillRuleEntity> defaultinfos;

        public void setPagesize(int pagesize) {
            this.pagesize = pagesize;
        }

        public int getPagesize() {
            return pagesize;
        }

        public void setCurentpage(int curentpage) {
            this.curentpage = curentpage;
        }

        public int getCurentpage() {
            return curentpage;
        }

        public void setCount(int count) {
            this.count = count;
        }

        public int getCount() {
            return count;
        }

        public void setDefaultinfos(List<BillRuleEntity> defaultinfos) {
            this.defaultinfos = defaultinfos;
        }

        /**
         * Returned as stored, so it may be null when no list was set; callers must check before
         * iterating.
         */
        public List<BillRuleEntity> getDefaultinfos() {
            return defaultinfos;
        }
    }
}
