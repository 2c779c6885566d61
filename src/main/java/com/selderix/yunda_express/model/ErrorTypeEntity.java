/*
 * Holds one entry with an int SLIP_ID, String code, name, pinyin text and parent code, four
 * boolean flags and an int RD_STATUS. PARENT_SLIP_CODE is stored as plain text next to SLIP_CODE,
 * and nothing here links or checks the two. Setters store values as given, and toString prints
 * every field.
 */
package com.selderix.yunda_express.model;

public class ErrorTypeEntity {
    private int SLIP_ID;
    private String SLIP_CODE;
    private String SLIP_NAME;
    private String SLIP_PINYIN;
    private String PARENT_SLIP_CODE;
    /**
     * The four flags default to false on a new instance, so a flag that was never set reads the
     * same as one explicitly set to false.
     */
    private boolean IS_PIC_UP;
    private boolean IS_CENTER_USE;
    private boolean IS_SITE_USE;
    private boolean IS_SIGN_USE;
    private int RD_STATUS;

    public int getSLIP_ID() {
        return SLIP_ID;
    }

    public void setSLIP_ID(int SLIP_ID) {
        this.SLIP_ID = SLIP_ID;
    }

    public String getSLIP_CODE() {
        return SLIP_CODE;
    }

    public void setSLIP_CODE(String SLIP_CODE) {
        this.SLIP_CODE = SLIP_CODE;
    }

    public String getSLIP_NAME() {
        return SLIP_NAME;
    }

    public void setSLIP_NAME(String SLIP_NAME) {
        this.SLIP_NAME = SLIP_NAME;
    }

    public String getSLIP_PINYIN() {
        return SLIP_PINYIN;
    }

    public void setSLIP_PINYIN(String SLIP_PINYIN) {
        this.SLIP_PINYIN = SLIP_PINYIN;
    }

    public String getPARENT_SLIP_CODE() {
        return PARENT_SLIP_CODE;
    }

    public void setPARENT_SLIP_CODE(String PARENT_SLIP_CODE) {
        this.PARENT_SLIP_CODE = PARENT_SLIP_CODE;
    }

    /**
     * The flag readers have no get or is prefix: each is called by the field's own name, for
     * example IS_PIC_UP(), while its writer is setIS_PIC_UP.
     */
    public boolean IS_PIC_UP() {
        return IS_PIC_UP;
    }

    public void setIS_PIC_UP(boolean IS_PIC_UP) {
        this.IS_PIC_UP = IS_PIC_UP;
    }

    public boolean IS_CENTER_USE() {
        return IS_CENTER_USE;
    }

    public void setIS_CENTER_USE(boolean IS_CENTER_USE) {
        this.IS_CENTER_USE = IS_CENTER_USE;
    }

    public boolean IS_SITE_USE() {
        return IS_SITE_USE;
    }

    public void setIS_SITE_USE(boolean IS_SITE_USE) {
        this.IS_SITE_USE = IS_SITE_USE;
    }

    public boolean IS_SIGN_USE() {
        return IS_SIGN_USE;
    }

    public void setIS_SIGN_USE(boolean IS_SIGN_USE) {
        this.IS_SIGN_USE = IS_SIGN_USE;
    }

    public int getRD_STATUS() {
        return RD_STATUS;
    }

    public void setRD_STATUS(int RD_STATUS) {
        this.RD_STATUS = RD_STATUS;
    }

    @Override
    public String toString() {
        // Booleans and ints print bare, and Strings print in single quotes.
        return "ErrorTypeEntity{" +
                "SLIP_ID=" + SLIP_ID +
                ", SLIP_CODE='" + SLIP_CODE + '\'' +
                ", SLIP_NAME='" + SLIP_NAME + '\'' +
                ", SLIP_PINYIN='" + SLIP_PINYIN + '\'' +
                ", PARENT_SLIP_CODE='" + PARENT_SLIP_CODE + '\'' +
                ", IS_PIC_UP=" + IS_PIC_UP +
                ", IS_CENTER_USE=" + IS_CENTER_USE +
                ", IS_SITE_USE=" + IS_SITE_USE +
                ", IS_SIGN_USE=" + IS_SIGN_USE +
                ", RD_STATUS=" + RD_STATUS +
                '}';
    }
}
