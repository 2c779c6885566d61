/*
 * Extends the base JSON response with a LoginResults block holding the user's name, id, site code,
 * site name and server time, all as public Strings.
 */
package com.selderix.yunda_express.model;

import com.selderix.yunda_express.runner.entity.BaseJsonEntity;

public class LoginModel extends BaseJsonEntity {


    public LoginResults results;

    /**
     * An inner, not static, class, so each instance belongs to an enclosing LoginModel and must be
     * created through one.
     */
    public class LoginResults {
        public String userName;
        public String userId;
        public String siteCode;
        public String siteName;
        public String serverTime;

        @Override
        public String toString() {
            return "LoginResults{" +
                    "userName='" + userName + '\'' +
                    ", userId='" + userId + '\'' +
                    ", siteCode='" + siteCode + '\'' +
                    ", siteName='" + siteName + '\'' +
                    ", serverTime='" + serverTime + '\'' +
                    '}';
        }
    }

    @Override
    public String toString() {
        // Delegates to LoginResults.toString, and prints results=null when no results were set.
        return "LoginModel{" +
                "results=" + results +
                '}';
    }
}
