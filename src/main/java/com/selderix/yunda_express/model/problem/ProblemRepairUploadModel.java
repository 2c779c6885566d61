/*
 * Upload body for a damage-repair record: callers fill the repair details through setters and add
 * photos through the two image-list getters. Those getters create their lists on first use and
 * keep them. repair_materials, damaged_grade and type_id start with defaults; the other strings
 * stay null until set.
 */
package com.selderix.yunda_express.model.problem;

import java.util.ArrayList;
import java.util.List;

public class ProblemRepairUploadModel {
    /**
     * type : 扭纹，擦伤，裂纹
     * side : 正面,背面,左侧,右侧
     * repair_materials : 胶带纸，热缩膜，扎带，打包带 简易
     * damaged_grade : 轻度损坏,中度损坏,粉件自行修复,重度损坏无法复原
     * image_array : ["照片待享"]
     */

    private String repair_materials = "";
    /**
     * Both this field and repair_materials start as empty strings, so an unchosen value reads back
     * as "" rather than null.
     */
    private String damaged_grade = "";
    private String scan_by;
    private String ship_sub;
    private String scan_site;
    private String repair_by;
    private String created_time;
    /**
     * Defaults to "1" until setType_id replaces it.
     */
    private String type_id = "1";
    private String duty_center_code;
    private String submit_text;
    /**
     * The two photo lists are separate; nothing here copies between them, and either can be
     * replaced or set to null through its setter.
     */
    private List<String> Image_arr;
    private List<String> Image_arr_one;

    public String getShip_sub() {
        return ship_sub;
    }

    public void setShip_sub(String ship_sub) {
        this.ship_sub = ship_sub;
    }

    public String getScan_site() {
        return scan_site;
    }

    public void setScan_site(String scan_site) {
        this.scan_site = scan_site;
    }

    public String getScan_by() {
        return scan_by;
    }

    public void setScan_by(String scan_by) {
        this.scan_by = scan_by;
    }

    public String getRepair_by() {
        return repair_by;
    }

    public void setRepair_by(String repair_by) {
        this.repair_by = repair_by;
    }

    public String getCreated_time() {
        return created_time;
    }

    public void setCreated_time(String created_time) {
        this.created_time = created_time;
    }

    public String getType_id() {
        return type_id;
    }

    public void setType_id(String type_id) {
        this.type_id = type_id;
    }

    public String getDuty_center_code() {
        return duty_center_code;
    }

    public void setDuty_center_code(String duty_center_code) {
        this.duty_center_code = duty_center_code;
    }

    public String getSubmit_text() {
        return submit_text;
    }

    public void setSubmit_text(String submit_text) {
        this.submit_text = submit_text;
    }

    public List<String> getImage_arr() {
        // Unlike getImage in ProblemRegisterReq, the new list is stored in the field, so items
        // added to the returned list stay on the model. A later setImage_arr(null) just starts
        // this cycle again.
        if (Image_arr == null) {
            Image_arr = new ArrayList<>();
        }
        return Image_arr;
    }

    /**
     * Stores the caller's list itself, so the caller and this model share one list from then on.
     */
    public void setImage_arr(List<String> strings) {
        Image_arr = strings;
    }

    public List<String> getImage_arr_one() {
        // The same lazy creation for the second list, kept separate from Image_arr.
        if (Image_arr_one == null) {
            Image_arr_one = new ArrayList<>();
        }
        return Image_arr_one;
    }

    public void setImage_arr_one(List<String> strings) {
        Image_arr_one = strings;
    }

    public String getRepair_materials() {
        return repair_materials;
    }

    public void setRepair_materials(String repair_materials) {
        this.repair_materials = repair_materials;
    }

    public String getDamaged_grade() {
        return damaged_grade;
    }

    public void setDamaged_grade(String damaged_grade) {
        this.damaged_grade = damaged_grade;
    }

}
