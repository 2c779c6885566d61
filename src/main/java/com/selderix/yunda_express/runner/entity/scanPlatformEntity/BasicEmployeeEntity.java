/*
 * Holds an employee record with uppercase field names and converts it into an EmployeeModle
 * through transform. That method makes eight setter calls from seven source fields. COMP_NAME,
 * STAFF_TELE and STAFF_TYPE are not carried over.
 */
package com.selderix.yunda_express.runner.entity.scanPlatformEntity;

import com.selderix.corelib.util.LogUtil;
import com.selderix.yunda_express.model.EmployeeModle;

public class BasicEmployeeEntity {
    /**
     * 员工ID {COMPANY_FK ID}
     */
    private String STAFF_WORKID;
    /**
     * 员工姓名
     */
    private String STAFF_NAME;
    /**
     * 员工姓名拼音
     */
    private String STAFF_NAME_PINYIN;
    /**
     * 所属机构ID
     */
    private String COMP_ID;
    /**
     * 所属机构名称
     */
    private String COMP_NAME;
    /**
     * 岗位名称
     */
    private String POSITION_NAME;
    /**
     * 员工电话
     */
    private String STAFF_TELE;
    /**
     * 员工状态
     */
    private String STAFF_STATUS;
    /**
     * 员工登录密码
     */
    private String STAFF_PASS;
    /**
     * 员工类型 1:实际员工 2：虚拟员工
     */
    private String STAFF_TYPE;

    public BasicEmployeeEntity() {
    }

    public EmployeeModle transform() {
        EmployeeModle employeeModle = new EmployeeModle();
        try {
            // STAFF_WORKID fills both the user id here and the employee code two lines below, so
            // on a converted record the two always match.
            employeeModle.setUser_ID(this.STAFF_WORKID);
            employeeModle.setEmployee_Name(this.STAFF_NAME);
            employeeModle.setEmployee_Code(this.STAFF_WORKID);
            employeeModle.setEmployee_Pinyin(this.STAFF_NAME_PINYIN);
            employeeModle.setParent_Site_Code(this.COMP_ID);
            employeeModle.setRD_Status(this.STAFF_STATUS);
            employeeModle.setPDA_PWD(this.STAFF_PASS);
            employeeModle.setPOSITION_NAME(this.POSITION_NAME);
        } catch (NullPointerException e) {
            LogUtil.error(getClass().getSimpleName() + e.getMessage());
        }
        return employeeModle;
    }
}
