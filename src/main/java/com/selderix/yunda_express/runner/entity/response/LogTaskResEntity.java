/*
 * Describes one log-upload task as three Strings: its id, which kind of log to send, and the list
 * of days to send.
 */
package com.selderix.yunda_express.runner.entity.response;

/**
 * 日志上传任务
 */
public class LogTaskResEntity {
    private String taskId;
    //1：日常日志；2：异常日志
    private String uploadType;
    //需要上传的日志日期，格式：yyyyMMdd，多个用","分隔
    private String taskAsk;

    public String getTaskId() {
        return taskId;
    }

    public String getUploadType() {
        return uploadType;
    }

    public String getTaskAsk() {
        return taskAsk;
    }
}
