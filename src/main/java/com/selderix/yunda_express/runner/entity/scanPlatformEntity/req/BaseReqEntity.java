/*
 * Wraps a request payload for the scan platform. The constructor Base64-encodes the given text,
 * signs the encoded form with an MD5 digest and fixes the version at 1.0. toMap and toString then
 * expose the four fields as a key-value map or as a query-style string.
 */
package com.selderix.yunda_express.runner.entity.scanPlatformEntity.req;

import android.util.Base64;

import com.selderix.corelib.util.LogUtil;
import com.selderix.yunda_express.util.EncryptionUtil;

import java.util.HashMap;
import java.util.Map;

public class BaseReqEntity {

    private String method;//接口名
    private String version;//接口版本号
    private String data;//数据内容(BASE64编码)
    private String validation;//数据内容签名(MD5)

    /**
     * When data is null, data and validation stay null, so toMap carries null values and toString
     * prints null for them, while the getters return empty strings.
     */
    public BaseReqEntity(String method, String data) {

        this.method = method;
        this.version = "1.0";
        if (data != null) {
            LogUtil.info("data=" + data);
            // Base64.DEFAULT inserts line breaks into the output; getBytes uses the platform
            // default charset.
            this.data = Base64.encodeToString(data.getBytes(), Base64.DEFAULT);
            // The digest is taken over the Base64 text, not the raw data, so encoding has to come
            // first.
            this.validation = EncryptionUtil.getMD5Str(this.data);
        }
    }

    public Map<String, String> toMap(){
        Map<String, String> dataMap = new HashMap<>();
        dataMap.put("method", method);
        dataMap.put("data", data);
        dataMap.put("version", version);
        dataMap.put("validation", validation);
        return dataMap;
    }

    @Override
    public String toString() {
        return "method=" + method +
                "&data=" + data +
                "&version=" + version +
                "&validation=" + validation;
    }

    public String getMethod() {
        return method == null ? "" : method;
    }

    public void setMethod(String method) {
        this.method = method;
    }

    public String getData() {
        return data == null ? "" : data;
    }

    public void setData(String data) {
        this.data = data;
    }

    public String getVersion() {
        return version == null ? "" : version;
    }

    public void setVersion(String version) {
        this.version = version;
    }

    public String getValidation() {
        return validation == null ? "" : validation;
    }

    public void setValidation(String validation) {
        this.validation = validation;
    }

}
