/*
 * Holds one queried shipment record. It covers type, bill, product, case count, delivery way,
 * weight, volume, destination, address and goods name, plus bill and count pairs for paper, wood
 * and bag, and a serial number, scan time and upload state. Every field is a String, counts and
 * weights included, so any arithmetic or comparison needs the caller to parse it first. Accessors
 * only store and return values, with no checks or conversion.
 */
package com.selderix.yunda_express.model;

public class BillingEntity {
    /**
     * 查询快件类型
     */
    private String Type;

    private String Bill;

    /**
     * 查询查询到的快件产品
     */
    private String Product;

    /**
     * 查询订单数量
     */
    private String ToTalCase;

    /**
     * 查询配送方式
     */
    private String DeliveryWay;

    /**
     * 查询到货物重量
     */
    private String Weight;

    /**
     * 查询到的 体积
     */
    private String Volume;

    /**
     * 查询目的地址
     */
    private String ArriveSite;
    /**
     * 查询详细地址
     */
    private String DetailAddress;

    /**
     * 查询到货品名称
     */

    private String GoodsName;

    /**
     * 查询到卡纸面单
     */
    private String Paper;

    /**
     * 查询到卡纸件数
     */
    private String PaperCase;

    /**
     * 查询到的木架面单
     */
    private String Wood;

    /**
     * 查询到木架面单件数
     */
    private String WoodCase;

    /**
     * 查询到的袋子面单
     */
    private String Bag;

    /**
     * 查询到的袋子面单件数
     */
    private String BagCase;


    /**
     * Serial number, scan time and upload state close the record and, like the rest, are plain
     * strings with no format enforced here.
     */
    private String SerialNo;

    private String ScanTime;

    private String UpLoadState;

    public String getType() {
        return Type;
    }

    public void setType(String type) {
        // The parameter differs from the field only in case, so this bare assignment writes the
        // field. Renaming the parameter to Type would shadow it and make the line assign the
        // parameter to itself. The same holds for every setter below.
        Type = type;
    }

    public String getBill() {
        return Bill;
    }

    public void setBill(String bill) {
        Bill = bill;
    }

    public String getProduct() {
        return Product;
    }

    public void setProduct(String product) {
        Product = product;
    }

    /**
     * The case count comes back as text, e.g. "3", so Integer.parseInt or similar is needed before
     * adding counts.
     */
    public String getToTalCase() {
        return ToTalCase;
    }

    public void setToTalCase(String toTalCase) {
        ToTalCase = toTalCase;
    }

    public String getDeliveryWay() {
        return DeliveryWay;
    }

    public void setDeliveryWay(String deliveryWay) {
        DeliveryWay = deliveryWay;
    }

    /**
     * Weight text as stored; no unit or numeric check is applied here.
     */
    public String getWeight() {
        return Weight;
    }

    public void setWeight(String weight) {
        Weight = weight;
    }

    public String getVolume() {
        return Volume;
    }

    public void setVolume(String volume) {
        Volume = volume;
    }

    public String getArriveSite() {
        return ArriveSite;
    }

    public void setArriveSite(String arriveSite) {
        ArriveSite = arriveSite;
    }

    public String getDetailAddress() {
        return DetailAddress;
    }

    public void setDetailAddress(String detailAddress) {
        DetailAddress = detailAddress;
    }

    public String getGoodsName() {
        return GoodsName;
    }

    public void setGoodsName(String goodsName) {
        GoodsName = goodsName;
    }

    public String getPaper() {
        return Paper;
    }

    public void setPaper(String paper) {
        Paper = paper;
    }

    public String getPaperCase() {
        return PaperCase;
    }

    public void setPaperCase(String paperCase) {
        PaperCase = paperCase;
    }

    public String getWood() {
        return Wood;
    }

    public void setWood(String wood) {
        Wood = wood;
    }

    public String getWoodCase() {
        return WoodCase;
    }

    public void setWoodCase(String woodCase) {
        WoodCase = woodCase;
    }

    public String getBag() {
        return Bag;
    }

    public void setBag(String bag) {
        Bag = bag;
    }

    public String getBagCase() {
        return BagCase;
    }

    public void setBagCase(String bagCase) {
        BagCase = bagCase;
    }

    public String getSerialNo() {
        return SerialNo;
    }

    public void setSerialNo(String serialNo) {
        SerialNo = serialNo;
    }

    public String getScanTime() {
        return ScanTime;
    }

    public void setScanTime(String scanTime) {
        ScanTime = scanTime;
    }

    /**
     * Upload state is plain text, so which values mean uploaded is decided outside this class.
     */
    public String getUpLoadState() {
        return UpLoadState;
    }

    public void setUpLoadState(String upLoadState) {
        UpLoadState = upLoadState;
    }
}
