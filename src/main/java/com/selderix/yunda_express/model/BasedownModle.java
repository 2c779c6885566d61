/*
 * Pairs a display name with a checked flag. The field defaults are always replaced because the
 * only constructor sets both, and the public fields can be changed directly.
 */
package com.selderix.yunda_express.model;

/**
 * 基础资料 列表item数据实体
 */

public class BasedownModle {
    public String name = "";
    public boolean ischeck = false;


    public BasedownModle(String name, boolean ischeck) {
        this.name = name;
        this.ischeck = ischeck;
    }

    @Override
    public String toString() {
        return "BasedownModle{" +
                "name='" + name + '\'' +
                ", ischeck=" + ischeck +
                '}';
    }
}
