/*
 * Holds one employee record as nine String properties, with plain getters and setters and a
 * toString that prints them all. Accessor names do not always match the upper-case field names:
 * USER_ID is reached through getUser_ID and setUser_ID, EMPLOYEE_NAME through getEmployee_Name,
 * and so on, while PDA_PWD and POSITION_NAME keep the field's own spelling.
 */
package com.selderix.yunda_express.model;

public class EmployeeModle {
    /**
     * Every field is a String, including codes and the status, so values are stored as text; an
     * unset field is null.
     */
    private String USER_ID;
    private String EMPLOYEE_NAME;       // 名称
    private String EMPLOYEE_CODE;       // 安卓工号
    private String EMPLOYEE_PINYIN;
    private String PARENT_SITE_CODE;    // 上级站点id

    private String PDA_PWD;
    private String EMPLOYEE_NO;
    private String RD_STATUS;

    private String POSITION_NAME;

    public String getUser_ID() {
        return USER_ID;
    }

    public void setUser_ID(String user_ID) {
        USER_ID = user_ID;
    }

    public String getEmployee_Name() {
        return EMPLOYEE_NAME;
    }

    public void setEmployee_Name(String employee_Name) {
        EMPLOYEE_NAME = employee_Name;
    }

    public String getEmployee_Code() {
        return EMPLOYEE_CODE;
    }

    public void setEmployee_Code(String employee_Code) {
        EMPLOYEE_CODE = employee_Code;
    }

    public String getEmployee_Pinyin() {
        return EMPLOYEE_PINYIN;
    }

    public void setEmployee_Pinyin(String employee_Pinyin) {
        EMPLOYEE_PINYIN = employee_Pinyin;
    }

    public String getParent_Site_Code() {
        return PARENT_SITE_CODE;
    }

    public void setParent_Site_Code(String parent_Site_Code) {
        PARENT_SITE_CODE = parent_Site_Code;
    }

    public String getPDA_PWD() {
        return PDA_PWD;
    }

    public void setPDA_PWD(String PDA_PWD) {
        this.PDA_PWD = PDA_PWD;
    }

    public String getEmployee_NO() {
        return EMPLOYEE_NO;
    }

    public void setEmployee_NO(String employee_NO) {
        EMPLOYEE_NO = employee_NO;
    }

    /**
     * Accessor for RD_STATUS, which is a String here, while ErrorTypeEntity keeps its RD_STATUS as
     * an int, so comparing the two needs a conversion first.
     */
    public String getRD_Status() {
        return RD_STATUS;
    }

    public void setRD_Status(String RD_Status) {
        this.RD_STATUS = RD_Status;
    }

    public String getPOSITION_NAME() {
        return POSITION_NAME;
    }

    public void setPOSITION_NAME(String POSITION_NAME) {
        this.POSITION_NAME = POSITION_NAME;
    }

    @Override
    public String toString() {
        // Every field is printed in single quotes and in declaration order; null ones print as
        // 'null'.
        return "EmployeeModle{" +
                "USER_ID='" + USER_ID + '\'' +
                ", EMPLOYEE_NAME='" + EMPLOYEE_NAME + '\'' +
                ", EMPLOYEE_CODE='" + EMPLOYEE_CODE + '\'' +
                ", EMPLOYEE_PINYIN='" + EMPLOYEE_PINYIN + '\'' +
                ", PARENT_SITE_CODE='" + PARENT_SITE_CODE + '\'' +
                ", PDA_PWD='" + PDA_PWD + '\'' +
                ", EMPLOYEE_NO='" + EMPLOYEE_NO + '\'' +
                ", RD_STATUS='" + RD_STATUS + '\'' +
                ", POSITION_NAME='" + POSITION_NAME + '\'' +
                '}';
    }
}
