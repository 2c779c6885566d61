/*
 * Holds one problem-type entry. Its fields are named in upper case with underscores, and the
 * getters and setters repeat those names exactly, so any mapping by property name must use the
 * same spelling.
 */
package com.selderix.yunda_express.model;

public class ProblemTypeEntity {

    /**
     * PROBLEM_ID and RD_STATUS are ints that default to 0 when never set, so an unset value cannot
     * be told apart from a real 0.
     */
    private int PROBLEM_ID;
    private String PROBLEM_CODE;
    private String PROBLEM_NAME;
    private String PROBLEM_PINYIN;
    private String PARENT_PROBLEM_CODE;
    private int RD_STATUS;

    public int getPROBLEM_ID() {
        return PROBLEM_ID;
    }

    public void setPROBLEM_ID(int PROBLEM_ID) {
        this.PROBLEM_ID = PROBLEM_ID;
    }

    public String getPROBLEM_CODE() {
        return PROBLEM_CODE;
    }

    public void setPROBLEM_CODE(String PROBLEM_CODE) {
        this.PROBLEM_CODE = PROBLEM_CODE;
    }

    public String getPROBLEM_NAME() {
        return PROBLEM_NAME;
    }

    public void setPROBLEM_NAME(String PROBLEM_NAME) {
        this.PROBLEM_NAME = PROBLEM_NAME;
    }

    public String getPROBLEM_PINYIN() {
        return PROBLEM_PINYIN;
    }

    public void setPROBLEM_PINYIN(String PROBLEM_PINYIN) {
        this.PROBLEM_PINYIN = PROBLEM_PINYIN;
    }

    public String getPARENT_PROBLEM_CODE() {
        return PARENT_PROBLEM_CODE;
    }

    public void setPARENT_PROBLEM_CODE(String PARENT_PROBLEM_CODE) {
        this.PARENT_PROBLEM_CODE = PARENT_PROBLEM_CODE;
    }

    public int getRD_STATUS() {
        return RD_STATUS;
    }

    public void setRD_STATUS(int RD_STATUS) {
        this.RD_STATUS = RD_STATUS;
    }

    /**
     * The four string fields are wrapped in single quotes and the two ints are printed bare, so a
     * null string shows as 'null' in quotes.
     */
    @Override
    public String toString() {
        return "ProblemTypeEntity{" +
                "PROBLEM_ID=" + PROBLEM_ID +
                ", PROBLEM_CODE='" + PROBLEM_CODE + '\'' +
                ", PROBLEM_NAME='" + PROBLEM_NAME + '\'' +
                ", PROBLEM_PINYIN='" + PROBLEM_PINYIN + '\'' +
                ", PARENT_PROBLEM_CODE='" + PARENT_PROBLEM_CODE + '\'' +
                ", RD_STATUS=" + RD_STATUS +
                '}';
    }
}
