package com.selderix.yunda_express.model;

/**
 * 类型（编码 + 名称），由 XmlParser 从 assets 中的类型表读出
 */
public class TypeModel {
    private String code;//编码
    private String name;//名称

    public TypeModel(String code, String name) {
        this.code = code;
        this.name = name;
    }

    public String getCode() {
        return code;
    }

    public String getName() {
        return name;
    }
}
