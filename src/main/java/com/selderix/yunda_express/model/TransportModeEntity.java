/*
 * Describes one transport-mode dictionary entry: an id, a code, a name, its pinyin and a record
 * status. The field names copy the upper-case keys in the sample above, so renaming a field breaks
 * any mapping by name. Unset strings come back as null and unset ints as 0.
 */
package com.selderix.yunda_express.model;

public class TransportModeEntity{

    /**
     * DICT_ID : 1
     * DICT_CODE : 20
     * DICT_NAME : 航空
     * DICT_PINYIN : hangkong
     * RD_STATUS : 0
     */
    private int DICT_ID;
    private String DICT_CODE;
    private String DICT_NAME;
    private String DICT_PINYIN;
    private int RD_STATUS;


    public int getDICT_ID() {
        return DICT_ID;
    }

    public void setDICT_ID(int DICT_ID) {
        this.DICT_ID = DICT_ID;
    }

    public String getDICT_CODE() {
        return DICT_CODE;
    }

    public void setDICT_CODE(String DICT_CODE) {
        this.DICT_CODE = DICT_CODE;
    }

    public String getDICT_NAME() {
        return DICT_NAME;
    }

    public void setDICT_NAME(String DICT_NAME) {
        this.DICT_NAME = DICT_NAME;
    }

    public String getDICT_PINYIN() {
        return DICT_PINYIN;
    }

    public void setDICT_PINYIN(String DICT_PINYIN) {
        this.DICT_PINYIN = DICT_PINYIN;
    }

    public int getRD_STATUS() {
        return RD_STATUS;
    }

    public void setRD_STATUS(int RD_STATUS) {
        this.RD_STATUS = RD_STATUS;
    }


    /**
     * String values are wrapped in single quotes, and a null field prints as 'null'.
     */
    @Override
    public String toString() {
        return "TransportModeEntity{" +
                "DICT_ID=" + DICT_ID +
                ", DICT_CODE='" + DICT_CODE + '\'' +
                ", DICT_NAME='" + DICT_NAME + '\'' +
                ", DICT_PINYIN='" + DICT_PINYIN + '\'' +
                ", RD_STATUS=" + RD_STATUS +
                '}';
    }
}
