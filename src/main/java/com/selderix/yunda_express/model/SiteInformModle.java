/*
 * Holds one site or center record as plain strings, filled and read through getters and setters
 * with no checks or conversions. Alongside the per-record fields it keeps shared constants:
 * category IDs, which are compared as text, and the type labels for site, center and unknown. No
 * state is shared between instances beyond these constants.
 */
package com.selderix.yunda_express.model;

public class SiteInformModle {
    //网点id
    private String SITE_ID;
    //网点编码
    private String SITE_CODE;
    //网点名称
    private String SITE_NAME;
    //拼音
    private String SITE_PINYIN;
    //网点 / 分拨
    private String SITE_TYPE;
    //上级网点code
    private String PARENT_SITE_CODE;
    private String RD_STATUS;
    /**
     * Unlike the other fields this one is public, so it can be read or written directly as well as
     * through its getter and setter.
     */
    public String STORE_GOODS_SITE;
    //网点/分拨机构归类
    private String SITE_LB;
    //网点／分拨简称
    private String SITE_JC;
    //网点／分拨电话
    private String SITE_TELE;
    private String TO_WINDOW;

    //网点/分拨机构归类id
    public final static String SiteOneLevel="139";
    /**
     * This and the other category IDs around it are Strings, so a match against a category value
     * needs equals on the same text: "139" matches, but "0139" or " 139" does not.
     */
    public final static String SiteTwoLevel="140";
    public final static String SiteCommunion="141";
    public final static String CenterTwoLevel="143";
    public final static String CenterOneLevel="144";
    public final static String CenterCommunion="145";
    public final static String SiteOneDirectLevel="146";

    //网点
    public static final String SITE_TYPE_SITE = "网点";
    //分拨
    public static final String SITE_TYPE_CENTER = "分拨";
    //未知
    public static final String SITE_UNKNOWN = "未知";

    public String getSTORE_GOODS_SITE() {
        return STORE_GOODS_SITE;
    }

    public void setSTORE_GOODS_SITE(String STORE_GOODS_SITE) {
        this.STORE_GOODS_SITE = STORE_GOODS_SITE;
    }

    public String getRD_STATUS() {
        return RD_STATUS;
    }

    public void setRD_STATUS(String RD_STATUS) {
        this.RD_STATUS = RD_STATUS;
    }

    public String getSITE_ID() {
        return SITE_ID;
    }

    public void setSITE_ID(String SITE_ID) {
        this.SITE_ID = SITE_ID;
    }

    public String getSITE_CODE() {
        return SITE_CODE;
    }

    public void setSITE_CODE(String SITE_CODE) {
        this.SITE_CODE = SITE_CODE;
    }

    public String getSITE_NAME() {
        return SITE_NAME;
    }

    public void setSITE_NAME(String SITE_NAME) {
        this.SITE_NAME = SITE_NAME;
    }

    public String getSITE_TYPE() {
        return SITE_TYPE;
    }

    public void setSITE_TYPE(String SITE_TYPE) {
        // Stores any text as given; nothing limits it to SITE_TYPE_SITE, SITE_TYPE_CENTER or
        // SITE_UNKNOWN, so code comparing against those labels must also handle other values.
        this.SITE_TYPE = SITE_TYPE;
    }

    public String getSITE_PINYIN() {
        return SITE_PINYIN;
    }

    public void setSITE_PINYIN(String SITE_PINYIN) {
        this.SITE_PINYIN = SITE_PINYIN;
    }

    public String getPARENT_SITE_CODE() {
        return PARENT_SITE_CODE;
    }

    public void setPARENT_SITE_CODE(String PARENT_SITE_CODE) {
        this.PARENT_SITE_CODE = PARENT_SITE_CODE;
    }

    public String getSITE_JC() {
        return SITE_JC;
    }

    public void setSITE_JC(String SITE_JC) {
        this.SITE_JC = SITE_JC;
    }

    public String getSITE_LB() {
        return SITE_LB;
    }

    public void setSITE_LB(String SITE_LB) {
        this.SITE_LB = SITE_LB;
    }

    public String getSITE_TELE() {
        return SITE_TELE;
    }

    public void setSITE_TELE(String SITE_TELE) {
        this.SITE_TELE = SITE_TELE;
    }

    public String getTO_WINDOW() {
        return TO_WINDOW;
    }

    public void setTO_WINDOW(String TO_WINDOW) {
        this.TO_WINDOW = TO_WINDOW;
    }
    @Override
    public String toString() {
        // Builds a debug string from SITE_ID through SITE_LB only; SITE_JC, SITE_TELE and
        // TO_WINDOW do not appear, and a null field prints as the text null.
        return "SiteInformModle{" +
                "SITE_ID=" + SITE_ID +
                ", SITE_CODE='" + SITE_CODE + '\'' +
                ", SITE_NAME='" + SITE_NAME + '\'' +
                ", SITE_PINYIN='" + SITE_PINYIN + '\'' +
                ", SITE_TYPE='" + SITE_TYPE + '\'' +
                ", PARENT_SITE_CODE='" + PARENT_SITE_CODE + '\'' +
                ", RD_STATUS=" + RD_STATUS +
                ", STORE_GOODS_SITE=" + STORE_GOODS_SITE +
                ", SITE_LB=" + SITE_LB +
                '}';
    }
}
