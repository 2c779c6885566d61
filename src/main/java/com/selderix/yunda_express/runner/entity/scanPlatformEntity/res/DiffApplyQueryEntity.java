/*
 * Holds a difference-application query reply as three Strings. Because code is text, success means
 * comparing it with "200" through equals, not as a number.
 */
package com.selderix.yunda_express.runner.entity.scanPlatformEntity.res;

/**
 * 差异申请查询结果：code "200" 为成功，data 为查询结论（"N" 表示没有申报）
 */
public class DiffApplyQueryEntity {
    private String code;
    private String message;
    private String data;

    public String getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    public String getData() {
        return data;
    }
}
