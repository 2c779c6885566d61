/*
 * Holds login credentials and device identifiers in public mutable fields, and toString prints all
 * four in quotes, with an unset one shown as null.
 */
package com.selderix.yunda_express.runner.entity;

public class LoginEntity {
    public String username;//用户名
    public String password;//密码
    public String deviceNo;//终端编号
    public String scanSourceId;//mac序列号

    @Override
    public String toString() {
        return "LoginEntity{" +
                "username='" + username + '\'' +
                ", password='" + password + '\'' +
                ", deviceNo='" + deviceNo + '\'' +
                ", scanSourceId='" + scanSourceId + '\'' +
                '}';
    }
}
