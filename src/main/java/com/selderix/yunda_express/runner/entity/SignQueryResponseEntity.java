/*
 * Response to a sign query: the inherited status fields plus a list of SignEntity rows. Each row
 * holds the waybill, site, party, charge and size values as strings, and adds an isChoose flag
 * that starts false. All fields are public and also have getters and setters. Nothing here
 * converts or checks any value.
 */
package com.selderix.yunda_express.runner.entity;

import java.util.List;

public class SignQueryResponseEntity  extends BaseJsonEntity{

    /**
     * As a non-static inner class, each SignEntity holds a reference to an enclosing
     * SignQueryResponseEntity. Code outside the class must therefore create one as outer.new
     * SignEntity().
     */
    public class SignEntity {

        /**
         * 选择状态
         */
        public boolean isChoose = false;
        /**
         * 父单号
         */
        public String EWBS_LIST_NO;
        /**
         * 货站编号
         */
        public String SITE_ID;
        /**
         * EWB_NO
         */
        public String EWB_NO;

        /**
         * 始发站
         */
        public String SEND_SITE_ID;
        /**
         * PIECE
         */
        public String PIECE;
        /**
         * 取件方式ID
         */
        public String PICK_GOODS_MODE_ID;
        /**
         * 取件方式名称
         */
        public String pickGoodsModeName;
        /**
         * 运费
         */
        public String FREIGHT_CHARGE;
        /**
         * 货物名称
         */
        public String GOODS_NAME;
        /**
         * 派费
         */
        public String COD_CHARGE;
        /**
         * 保价费
         */
        public String INSURED_AMOUNT;
        /**
         * 发货人姓名
         */
        public String SEND_LINK_MAN;
        /**
         * 发货人地址
         */
        public String SEND_ADDRESS;
        /**
         * 发货人电话
         */
        public String SEND_PHONE;
        /**
         * 收货人名称
         */
        public String RECEIVE_LINK_MAN;
        /**
         * 收货人地址
         */
        public String RECEIVE_ADDRESS;
        /**
         * 收货人电话
         */
        public String RECEIVE_PHONE;
        /**
         * 包装类型
         */
        public String packageType;
        /**
         * 再行单号
         */
        public String rewbNo;
        /**
         * 体积
         */
        public String vol;
        /**
         * 重量
         */
        public String weight;
        /**
         * 件数
         */
        public String ewb_piece;
        /**
         * 备注
         */
        public String remark;
        /**
         * 是否完成对数货
         */
        public String status;

        /**
         * Follows the boolean bean pattern, so the property reads as "choose". The field and the
         * method may share the name isChoose because Java keeps fields and methods in separate
         * namespaces.
         */
        public boolean isChoose() {
            return isChoose;
        }

        /**
         * Only changes the local selection flag; no other field of the row is touched.
         */
        public void setChoose(boolean choose) {
            isChoose = choose;
        }

        /**
         * The field names keep their uppercase spelling. A reflection-based mapper such as Gson
         * binds by field name by default, so renaming a field would change the key it reads or
         * writes.
         */
        public String getEWBS_LIST_NO() {
            return EWBS_LIST_NO;
        }

        public void setEWBS_LIST_NO(String EWBS_LIST_NO) {
            this.EWBS_LIST_NO = EWBS_LIST_NO;
        }

        public String getSITE_ID() {
            return SITE_ID;
        }

        public void setSITE_ID(String SITE_ID) {
            this.SITE_ID = SITE_ID;
        }

        public String getEWB_NO() {
            return EWB_NO;
        }

        public void setEWB_NO(String EWB_NO) {
            this.EWB_NO = EWB_NO;
        }

        public String getSEND_SITE_ID() {
            return SEND_SITE_ID;
        }

        public void setSEND_SITE_ID(String SEND_SITE_ID) {
            this.SEND_SITE_ID = SEND_SITE_ID;
        }

        public String getPIECE() {
            return PIECE;
        }

        public void setPIECE(String PIECE) {
            this.PIECE = PIECE;
        }

        public String getPICK_GOODS_MODE_ID() {
            return PICK_GOODS_MODE_ID;
        }

        public void setPICK_GOODS_MODE_ID(String PICK_GOODS_MODE_ID) {
            this.PICK_GOODS_MODE_ID = PICK_GOODS_MODE_ID;
        }

        /**
         * Returned as raw text; a caller that adds amounts must parse it and handle null or
         * non-numeric values itself.
         */
        public String getINSURED_AMOUNT() {
            return INSURED_AMOUNT;
        }

        public void setINSURED_AMOUNT(String INSURED_AMOUNT) {
            this.INSURED_AMOUNT = INSURED_AMOUNT;
        }

        public String getCOD_CHARGE() {
            return COD_CHARGE;
        }

        public void setCOD_CHARGE(String COD_CHARGE) {
            this.COD_CHARGE = COD_CHARGE;
        }

        /**
         * Charges are strings here, so "12.5" plus "3" cannot be summed directly; each must be
         * converted first.
         */
        public String getFREIGHT_CHARGE() {
            return FREIGHT_CHARGE;
        }

        public void setFREIGHT_CHARGE(String FREIGHT_CHARGE) {
            this.FREIGHT_CHARGE = FREIGHT_CHARGE;
        }

        public String getGOODS_NAME() {
            return GOODS_NAME;
        }

        public void setGOODS_NAME(String GOODS_NAME) {
            this.GOODS_NAME = GOODS_NAME;
        }

        public String getSEND_LINK_MAN() {
            return SEND_LINK_MAN;
        }

        public void setSEND_LINK_MAN(String SEND_LINK_MAN) {
            this.SEND_LINK_MAN = SEND_LINK_MAN;
        }

        public String getSEND_ADDRESS() {
            return SEND_ADDRESS;
        }

        public void setSEND_ADDRESS(String SEND_ADDRESS) {
            this.SEND_ADDRESS = SEND_ADDRESS;
        }

        public String getSEND_PHONE() {
            return SEND_PHONE;
        }

        public void setSEND_PHONE(String SEND_PHONE) {
            this.SEND_PHONE = SEND_PHONE;
        }

        public String getRECEIVE_LINK_MAN() {
            return RECEIVE_LINK_MAN;
        }

        public void setRECEIVE_LINK_MAN(String RECEIVE_LINK_MAN) {
            this.RECEIVE_LINK_MAN = RECEIVE_LINK_MAN;
        }

        public String getRECEIVE_ADDRESS() {
            return RECEIVE_ADDRESS;
        }

        public void setRECEIVE_ADDRESS(String RECEIVE_ADDRESS) {
            this.RECEIVE_ADDRESS = RECEIVE_ADDRESS;
        }

        public String getRECEIVE_PHONE() {
            return RECEIVE_PHONE;
        }

        public void setRECEIVE_PHONE(String RECEIVE_PHONE) {
            this.RECEIVE_PHONE = RECEIVE_PHONE;
        }

        public String getPickGoodsModeName() {
            return pickGoodsModeName;
        }

        public void setPickGoodsModeName(String pickGoodsModeName) {
            this.pickGoodsModeName = pickGoodsModeName;
        }

        public String getPackageType() {
            return packageType;
        }

        public void setPackageType(String packageType) {
            this.packageType = packageType;
        }

        public String getRewbNo() {
            return rewbNo;
        }

        public void setRewbNo(String rewbNo) {
            this.rewbNo = rewbNo;
        }

        /**
         * Volume is kept as text with no unit or range check.
         */
        public String getVol() {
            return vol;
        }

        public void setVol(String vol) {
            this.vol = vol;
        }

        /**
         * Weight is likewise text, so comparing "9" and "10" as strings orders them wrongly; parse
         * before comparing.
         */
        public String getWeight() {
            return weight;
        }

        public void setWeight(String weight) {
            this.weight = weight;
        }

        /**
         * Kept separate from PIECE; the two count fields are set independently and nothing here
         * keeps them in step.
         */
        public String getEwb_piece() {
            return ewb_piece;
        }

        public void setEwb_piece(String ewb_piece) {
            this.ewb_piece = ewb_piece;
        }

        public String getRemark() {
            return remark;
        }

        public void setRemark(String remark) {
            this.remark = remark;
        }

        /**
         * Returned as a string rather than a boolean, so callers compare against the exact text
         * the sender used.
         */
        public String getStatus() {
            return status;
        }

        public void setStatus(String status) {
            this.status = status;
        }
    }

    /**
     * 结果集结果
     */
    public List<SignEntity> results;

    /**
     * Returns null when nothing has been set, so callers iterating the rows must check for null
     * first.
     */
    public List<SignEntity> getResults() {
        return results;
    }

    /**
     * Stores the given list itself, so later changes to that list are visible through getResults.
     */
    public void setResults(List<SignEntity> results) {
        this.results = results;
    }

}
