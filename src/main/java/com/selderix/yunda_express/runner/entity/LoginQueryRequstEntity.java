package com.selderix.yunda_express.runner.entity;

/**
 * 登录用户信息查询请求. The fields (username, password, scanSourceId) are those of LoginEntity;
 * this adds the setters its caller uses.
 */
public class LoginQueryRequstEntity extends LoginEntity {

    public void setUsername(String username) {
        this.username = username;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public void setScanSourceId(String scanSourceId) {
        this.scanSourceId = scanSourceId;
    }
}
