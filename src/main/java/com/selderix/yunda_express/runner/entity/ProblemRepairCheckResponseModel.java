/*
 * A response model with six private strings in three pairs: a ship number and its sub value, an
 * upcar center code and name, and a duty center code and name. Each getter returns the stored
 * value unchanged, including null.
 */
package com.selderix.yunda_express.runner.entity;

public class ProblemRepairCheckResponseModel {
    private String ship_no;
    private String ship_sub;

    /**
     * Code and name are separate fields set independently, so nothing here keeps a center's code
     * matching its name.
     */
    private String upcar_center_code;
    private String upcar_center_name;

    private String duty_center_code;
    private String duty_center_name;

    /**
     * The ship_sub accessors come before ship_no, which differs from the field order but changes
     * nothing at runtime.
     */
    public String getShip_sub() {
        return ship_sub;
    }

    public void setShip_sub(String ship_sub) {
        this.ship_sub = ship_sub;
    }

    public String getShip_no() {
        return ship_no;
    }

    public void setShip_no(String ship_no) {
        this.ship_no = ship_no;
    }

    public String getUpcar_center_code() {
        return upcar_center_code;
    }

    public void setUpcar_center_code(String upcar_center_code) {
        this.upcar_center_code = upcar_center_code;
    }

    public String getUpcar_center_name() {
        return upcar_center_name;
    }

    public void setUpcar_center_name(String upcar_center_name) {
        this.upcar_center_name = upcar_center_name;
    }

    public String getDuty_center_code() {
        return duty_center_code;
    }

    public void setDuty_center_code(String duty_center_code) {
        this.duty_center_code = duty_center_code;
    }

    public String getDuty_center_name() {
        return duty_center_name;
    }

    public void setDuty_center_name(String duty_center_name) {
        this.duty_center_name = duty_center_name;
    }
}
