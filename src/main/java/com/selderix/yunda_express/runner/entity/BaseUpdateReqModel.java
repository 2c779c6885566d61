/*
 * Builds a signed request: appKey, timestamp, format and version get defaults when the object is
 * created, and the constructor stores the body and signs everything. toSignString sorts the toMap
 * keys, joins each key and value between two copies of the app secret, and returns the uppercase
 * MD5 of that text.
 */
package com.selderix.yunda_express.runner.entity;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.annotations.Expose;
import com.selderix.yunda_express.util.DateUtil;
import com.selderix.yunda_express.util.EncryptionUtil;
import com.selderix.yunda_express.util.common.Actions;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * 支持标准请求的对象
 *
 */
public class BaseUpdateReqModel<T> {

    @Expose
    protected String appKey = Actions.AppKey;

    @Expose
    protected String timestamp = "" + (int) (DateUtil.getMillis(new Date()) / 1000L);

    @Expose
    protected String format = "json";

    @Expose
    protected String v = "1.0";

    @Expose
    protected T body;

    @Expose
    protected String signature;

    /**
     * Field initializers have already run here, so the signature covers the default appKey,
     * timestamp, format and version. Setters used later do not re-sign; call
     * setSignature(toSignString()) after changing any signed value.
     */
    public BaseUpdateReqModel(T body) {
        this.body = body;

        signature = toSignString();
    }

    public Map<String, String> toMap() {
        Map<String, String> map = new HashMap<>();
        map.put("appKey", getAppKey());
        map.put("timestamp", getTimestamp());
        map.put("format", getFormat());
        map.put("v", getV());
        map.put("body", bodyToString());
        return map;
    }

    public String toSignString() {
        Map<String, String> paramsQly = toMap();
        Set<String> set = paramsQly.keySet();
        List<String> list = new ArrayList<>(set);
        // Keys sort as appKey, body, format, timestamp, v, giving secret + "appKey" + key + "body"
        // + json + "format" + "json" + "timestamp" + ts + "v" + "1.0" + secret.
        Collections.sort(list);
        StringBuilder sign = new StringBuilder(getAppSecret());
        for (int i = 0; i < list.size(); i++) {
            String str = list.get(i);
            sign.append(str);
            sign.append(paramsQly.get(str));
        }
        sign.append(getAppSecret());
        String strtmp = sign.toString();
        return TextUtils.isEmpty(strtmp) ? "" :EncryptionUtil.getMD5Str(strtmp).toUpperCase();
    }

    public String getAppKey() {
        return appKey;
    }

    private String getAppSecret() {
        return Actions.AppSecret;
    }

    public String getSignature() {
        return signature == null ? "" : signature;
    }

    public void setSignature(String signature) {
        this.signature = signature;
    }

    public String getTimestamp() {
        return timestamp;
    }

    public String getFormat() {
        return format;
    }

    public String getV() {
        return v;
    }

    public void setAppKey(String appKey) {
        this.appKey = appKey;
    }

    public void setTimestamp(String timestamp) {
        this.timestamp = timestamp;
    }

    public void setFormat(String format) {
        this.format = format;
    }

    public void setV(String v) {
        this.v = v;
    }

    public T getBody() {
        return body;
    }

    public void setBody(T body) {
        this.body = body;
    }

    private String bodyToString() {
        // A null body serializes as the text null.
        Gson gson = new Gson();
        return gson.toJson(body);
    }
}
