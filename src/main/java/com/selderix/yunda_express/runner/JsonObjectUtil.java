/*
 * Reads the common success flag and error text out of a JSON response string using org.json.
 */
package com.selderix.yunda_express.runner;

import com.selderix.corelib.util.LogUtil;

import org.json.JSONException;
import org.json.JSONObject;

public class JsonObjectUtil {


    /**
     * 检查json数据是否返回成功信息
     */
    public static boolean isSuccess(String jsonData) {
        try {
            JSONObject jsonObject = new JSONObject(jsonData);
            if (jsonObject.has("status")) {
                if (jsonObject.getString("status").equals("S")) {
                    return true;
                }
            }
            // Reached when status is absent or not "S", so {"status":"F","code":0} still returns
            // true.
            if (jsonObject.has("code")) {
                if (jsonObject.getInt("code") == 0) {
                    return true;
                }
            }
        } catch (Exception e) {
            LogUtil.error("isSuccess错误：" + e.getMessage());
        }
        // Unparseable input, or a code that getInt cannot read, is logged and yields false.
        return false;
    }

    /**
     * 返回错误描述信息
     */
    public static String getErrMsg(String jsonData) {
        try {
            JSONObject jsonObject = new JSONObject(jsonData);
            // errorMsg is preferred over msg. When neither key exists or the text is not JSON, an
            // empty string is returned.
            if (jsonObject.has("errorMsg")) {
                return jsonObject.getString("errorMsg");
            } else if (jsonObject.has("msg")) {
                return jsonObject.getString("msg");
            }
        } catch (JSONException e) {
            LogUtil.error("getErrMsg错误：" + e.getMessage());
        }
        return "";
    }

}
