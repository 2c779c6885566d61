/*
 * Holds one warehouse-area row: the area's own code and name, plus the code of the site it belongs
 * to. The three values are independent Strings set through setters. The class checks none of them,
 * and all three start as null.
 */
package com.selderix.yunda_express.model;

/**
 * 库区信息（tmsWareHouse表，库区下载的results）
 */
public class WareHouseDbModel {
    private String wareHouse;//库区编码
    private String wareHouseName;//库区名称
    private String wareHouseCode;//所属站点编码

    public String getWareHouse() {
        return wareHouse;
    }

    public void setWareHouse(String wareHouse) {
        this.wareHouse = wareHouse;
    }

    public String getWareHouseName() {
        return wareHouseName;
    }

    public void setWareHouseName(String wareHouseName) {
        this.wareHouseName = wareHouseName;
    }

    public String getWareHouseCode() {
        return wareHouseCode;
    }

    public void setWareHouseCode(String wareHouseCode) {
        this.wareHouseCode = wareHouseCode;
    }
}
