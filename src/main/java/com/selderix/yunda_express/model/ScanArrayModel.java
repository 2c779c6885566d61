/*
 * Holds one scan entry: waybill and bundle numbers, site and operator ids, counts, remark, seal
 * and goods type, plus two nested time objects. It only carries data, and no method checks or
 * links one field to another. changeLong is a string flag rather than a boolean, so callers must
 * compare text. The two time holders stay null until set.
 */
package com.selderix.yunda_express.model;

public class ScanArrayModel {
    private int piece;//件数
    private String qryPhone;//查询编号
    private String changeLong;//判断是集包还是单个运单打印电子面单
    /**
     * typeId defaults to 0, which lies outside the listed 1 to 4, so an entry whose type was never
     * set carries no valid scan type.
     */
    private int typeId;//1：离港  2：到港 3：卸货 4：派件
    /**
     * weight is an int and setWeight takes an int, so any fractional kilograms are dropped by the
     * caller before they reach this field.
     */
    private int weight;//公斤数
    private String siteId;//网点Id
    private String dispatchSiteId;//二级网点号码
    private String ewbNo;//运单号
    private String pewbNo;//集包号
    private String createdBy;//操作人员工号

    /**
     * The getters hand back the stored time objects themselves, so changing one through a getter
     * changes this entry too.
     */
    private ScanArrayScanTimeModel scanTime;
    private ScanArrayCreatedTimeModel createdTime;
    private String remark;//备注
    private String classId;//封签号
    private String goodsTypeId;//货物类型

    public String getEwbNo() {
        return ewbNo;
    }

    public void setEwbNo(String ewbNo) {
        this.ewbNo = ewbNo;
    }

    public ScanArrayScanTimeModel getScanTime() {
        return scanTime;
    }

    public void setScanTime(ScanArrayScanTimeModel scanTime) {
        this.scanTime = scanTime;
    }

    public ScanArrayCreatedTimeModel getCreatedTime() {
        return createdTime;
    }

    public void setCreatedTime(ScanArrayCreatedTimeModel createdTime) {
        this.createdTime = createdTime;
    }

    public String getClassId() {
        return classId;
    }

    public void setClassId(String classId) {
        this.classId = classId;
    }

    public String getGoodsTypeId() {
        return goodsTypeId;
    }

    public void setGoodsTypeId(String goodsTypeId) {
        this.goodsTypeId = goodsTypeId;
    }

    public int getPiece() {
        return piece;
    }

    public void setPiece(int piece) {
        this.piece = piece;
    }


    public int getWeight() {
        return weight;
    }

    public void setWeight(int weight) {
        this.weight = weight;
    }

    public String getSiteId() {
        return siteId;
    }

    public void setSiteId(String siteId) {
        this.siteId = siteId;
    }

    public String getQryPhone() {
        return qryPhone;
    }

    public void setQryPhone(String qryPhone) {
        this.qryPhone = qryPhone;
    }

    public String getDispatchSiteId() {
        return dispatchSiteId;
    }

    public void setDispatchSiteId(String dispatchSiteId) {
        this.dispatchSiteId = dispatchSiteId;
    }

    public String getCreatedBy() {
        return createdBy;
    }

    public void setCreatedBy(String createdBy) {
        this.createdBy = createdBy;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public String getPewbNo() {
        return pewbNo;
    }

    public void setPewbNo(String pewbNo) {
        this.pewbNo = pewbNo;
    }

    public String getChangeLong() {
        return changeLong;
    }

    public void setChangeLong(String changeLong) {
        this.changeLong = changeLong;
    }

    public int getTypeId() {
        return typeId;
    }

    public void setTypeId(int typeId) {
        this.typeId = typeId;
    }

}
