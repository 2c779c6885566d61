/*
 * Holds staff and site details read back as strings: work id, site code and name, staff name,
 * phone, type, status, pinyin name and a system time. The class has no setters or constructor
 * arguments. Its fields can therefore be filled only reflectively, for example by a JSON
 * deserializer, and callers read them through the getters.
 */
package com.selderix.yunda_express.runner.entity.scanPlatformEntity;

public class LoginResEntity {
    /**
     * 员工编码
     */
    private String STAFF_WORKID;
    /**
     * 网点编码
     */
    private String COMP_ID;
    /**
     * 网点名称
     */
    private String COMP_NAME;
    /**
     * 员工姓名
     */
    private String STAFF_NAME;
    /**
     * 员工手机
     */
    private String STAFF_TELE;
    /*员工类型 默认为01*/
    private String STAFF_TYPE;
    /**1：使用中，默认值为1
     * 2：停用,为2执行该操作时，停用该账号
     * 3：锁定
     * 4：已离职*/
    private String STAFF_STATUS;
    /**
     * 员工拼音
     */
    private String STAFF_NAME_PINYIN;
    /**
     * SYS_TIME is kept as a plain string with no parsing or format rule here.
     */
    private String SYS_TIME;

    /**
     * Each getter maps a null field to an empty string, so callers never get null back.
     */
    public String getSTAFF_WORKID() {
        return STAFF_WORKID == null ? "" : STAFF_WORKID;
    }

    public String getCOMP_ID() {
        return COMP_ID == null ? "" : COMP_ID;
    }

    public String getCOMP_NAME() {
        return COMP_NAME == null ? "" : COMP_NAME;
    }

    public String getSTAFF_NAME() {
        return STAFF_NAME == null ? "" : STAFF_NAME;
    }

    public String getSTAFF_TELE() {
        return STAFF_TELE == null ? "" : STAFF_TELE;
    }

    public String getSTAFF_TYPE() {
        return STAFF_TYPE == null ? "" : STAFF_TYPE;
    }

    public String getSTAFF_STATUS() {
        return STAFF_STATUS == null ? "" : STAFF_STATUS;
    }

    public String getSTAFF_NAME_PINYIN() {
        return STAFF_NAME_PINYIN == null ? "" : STAFF_NAME_PINYIN;
    }

    public String getSYS_TIME() {
        return SYS_TIME == null ? "" : SYS_TIME;
    }
}
