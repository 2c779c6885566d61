/*
 * Carries the four values of a registration check request: payload, its digest, message type and
 * company id. The fields are public and assigned directly, and the getters only read them back.
 */
package com.selderix.yunda_express.runner.entity;

/**
 * 登录验证注册请求，各字段作为表单参数发送
 */
public class VerifyRegisterRequestEntity {
    public String data;
    public String data_digest;
    public String msg_type;
    public String company_id;

    public String getData() {
        return data;
    }

    public String getData_digest() {
        return data_digest;
    }

    public String getMsg_type() {
        return msg_type;
    }

    public String getCompany_id() {
        return company_id;
    }
}
