/*
 * Builds request-header maps for JSON posts.
 */
package com.selderix.yunda_express.util;

import java.util.HashMap;
import java.util.Map;

/**
 * OkHttpManager.postSyncJsonWithHead 的请求头
 * 传入 map 时不再自动加 Content-Type，所以这里带上
 */
public class OkHttpHeaderConfig {

    /**
     * 通用请求头（json 上传）
     */
    public static Map<String, String> createCommonHeader() {
        // Returns a new map on each call, so a caller that adds headers changes only its own copy.
        Map<String, String> header = new HashMap<>();
        header.put("Content-Type", "application/json");
        return header;
    }

    /**
     * 下载员工信息请求头
     */
    public static Map<String, String> createDownloadEmployeeHeader() {
        // Currently holds the same content as the common header.
        return createCommonHeader();
    }
}
