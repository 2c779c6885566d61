/*
 * Builds the four-field form sent with a problem report. The constructor Base64-encodes the
 * payload, fixes the partner code and derives the validation string from the chosen mode. toMap or
 * toString then emit those fields for the request. The setters overwrite fields without
 * recomputing validation, so changing data or partnerid after construction leaves a checksum
 * computed from the old values.
 */
package com.selderix.yunda_express.model.problem;

import android.util.Base64;

import com.selderix.yunda_express.util.EncryptionUtil;

import java.util.HashMap;
import java.util.Map;

//报问题请求基类，data 已进行 base64 编码
public class BaseProblemRequestModel {

    /**
     * 请求url
     */
    private String method;
    /**
     * 合作商ID
     */
    private String partnerid;
    /**
     * 数据信息
     */
    private String data;
    /**
     * 校验字符串 md5(数据+partnerid+密钥)
     */
    private String validation;

    /**
     * @param val 校验方式：0 md5(数据+partnerid+密钥)，1 md5(数据)，2 固定校验串
     */
    public BaseProblemRequestModel(int val, String method, String data) {
        this.method = method;
        this.partnerid = "YUNDA";
        if (data != null) {
            // Android's Base64.DEFAULT wraps its output with line breaks and ends it with a
            // newline. Those characters become part of data and so of the hashes below. A null
            // payload gives an empty data instead.
            this.data = Base64.encodeToString(data.getBytes(), Base64.DEFAULT);
        } else {
            this.data = "";
        }
        // Encoding must come before hashing because both mode 0 and mode 1 hash the encoded text,
        // not the raw payload. A val other than 0, 1 or 2 leaves validation null; toMap passes
        // that through as a null value, while getValidation reports "".
        if (val == 0) {
            String validationStr1 = this.data + this.partnerid + "YOUR_PARTNER_SECRET";
            this.validation = EncryptionUtil.getMD5Str(validationStr1);
        } else if (val == 1) { //文件上传接口校验字符串
            this.validation = EncryptionUtil.getMD5Str(this.data);
        } else if (val == 2) {//测试校验
            // Mode 2 replaces both the data set above and the partner code, then assigns a
            // constant validation.
            this.data = EncryptionUtil.getBase64str(data);
            this.partnerid = "BAQIANG_TAG_API";
            String validationStr2 = this.data + this.partnerid + "YOUR_PARTNER_SECRET";
            this.validation = "YOUR_FIXED_VALIDATION";
        }
    }

    public Map<String, String> toMap() {
        Map<String, String> stringMap = new HashMap<>();
        stringMap.put("method", method);
        stringMap.put("data", data);
        stringMap.put("partnerid", partnerid);
        stringMap.put("validation", validation);
        return stringMap;
    }

    @Override
    public String toString() {
        // Values are joined unescaped, in the order method, data, partnerid, validation.
        return "method=" + method +
                "&data=" + data +
                "&partnerid=" + partnerid +
                "&validation=" + validation;
    }

    public String getMethod() {
        return method == null ? "" : method;
    }

    public void setMethod(String method) {
        this.method = method;
    }

    public String getPartnerid() {
        return partnerid == null ? "" : partnerid;
    }

    public void setPartnerid(String partnerid) {
        this.partnerid = partnerid;
    }

    public String getData() {
        return data == null ? "" : data;
    }

    public void setData(String data) {
        this.data = data;
    }

    public String getValidation() {
        return validation == null ? "" : validation;
    }

    public void setValidation(String validation) {
        this.validation = validation;
    }
}
