/*
 * Static wrappers around Gson that turn an object into JSON or parse JSON into a class or a
 * generic Type; each call builds a new default Gson.
 */
package com.selderix.yunda_express.util;

import com.google.gson.Gson;

import java.lang.reflect.Type;

public class GsonUtil<T> {

    public static <T> String toJson(T bean) {
        Gson gson = new Gson();
        String json = gson.toJson(bean);
        return json;
    }

    public static <T> T fromJson(String json, Class<T> toValueType) {
        Gson gson = new Gson();
        return gson.fromJson(json, toValueType);
    }

    public static <T> T fromJson(String json, Type beanType) {
        Gson gson = new Gson();
        return gson.fromJson(json, beanType);
    }
}
