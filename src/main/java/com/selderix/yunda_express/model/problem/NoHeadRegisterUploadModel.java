/*
 * Mutable holder for a registration upload: callers fill the string fields through setters and
 * collect image paths through addImageItem. Only details_explain and Image_arr start non-null;
 * every other field is null until set.
 */
package com.selderix.yunda_express.model.problem;

import java.util.ArrayList;
import java.util.List;

public class NoHeadRegisterUploadModel {
    private String registration_mc;
    private String handover_no;
    private String car_license;
    private String find_time;
    private String find_person;
    /**
     * Starts as an empty string, so an unset explanation reads back as "" rather than null.
     */
    private String details_explain = "";
    private String sn;
    /**
     * Created eagerly, so addImageItem can append without setup. getImage_arr returns this same
     * list, so changes made through it show up here.
     */
    private List<String> Image_arr = new ArrayList<>();
    private String data_source;


    public String getRegistration_mc() {
        return registration_mc;
    }

    public void setRegistration_mc(String registration_mc) {
        this.registration_mc = registration_mc;
    }

    public String getHandover_no() {
        return handover_no;
    }

    public void setHandover_no(String handover_no) {
        this.handover_no = handover_no;
    }

    public String getCar_license() {
        return car_license;
    }

    public void setCar_license(String car_license) {
        this.car_license = car_license;
    }

    public String getFind_time() {
        return find_time;
    }

    public void setFind_time(String find_time) {
        this.find_time = find_time;
    }

    public String getFind_person() {
        return find_person;
    }

    public void setFind_person(String find_person) {
        this.find_person = find_person;
    }

    public String getDetails_explain() {
        return details_explain;
    }

    public void setDetails_explain(String details_explain) {
        this.details_explain = details_explain;
    }

    public String getData_source() {
        return data_source;
    }

    public void setData_source(String data_source) {
        this.data_source = data_source;
    }

    public String getSn() {
        return sn;
    }

    public void setSn(String sn) {
        this.sn = sn;
    }

    public List<String> getImage_arr() {
        return Image_arr;
    }

    /**
     * Accepts null. addImageItem then builds a fresh list on its next call, but until then
     * getImage_arr returns null.
     */
    public void setImage_arr(List<String> image_arr) {
        Image_arr = image_arr;
    }

    /**
     * Appends in call order and keeps duplicates; a null path is stored as is.
     */
    public void addImageItem(String imgPath) {
        if (Image_arr == null) {
            Image_arr = new ArrayList<>();
        }
        Image_arr.add(imgPath);
    }
}
