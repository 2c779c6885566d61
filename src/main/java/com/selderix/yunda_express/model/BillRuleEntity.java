/*
 * Holds one rule row: a type id, an order number, a rule value, a status and a rule id. The
 * numeric ones are ints that default to 0 until set. toString lists all five stored fields.
 */
package com.selderix.yunda_express.model;

public class BillRuleEntity {

    private   int EWB_TYPE_ID;
    private   int EWB_RULE_ORDER;
    private   String EWB_RULE_VALUE;
    /**
     * Public constant whose text equals the RD_STATUS field's name; nothing in this class reads
     * it, and toString leaves it out because it is static.
     */
    public    final static String RdStatus = "RD_STATUS";
    private   int RD_STATUS;
    private   int BILL_RULE_ID;

    public int getEWB_TYPE_ID() {
        return EWB_TYPE_ID;
    }

    public void setEWB_TYPE_ID(int EWB_TYPE_ID) {
        this.EWB_TYPE_ID = EWB_TYPE_ID;
    }

    public int getEWB_RULE_ORDER() {
        return EWB_RULE_ORDER;
    }

    public void setEWB_RULE_ORDER(int EWB_RULE_ORDER) {
        this.EWB_RULE_ORDER = EWB_RULE_ORDER;
    }

    public String getEWB_RULE_VALUE() {
        return EWB_RULE_VALUE;
    }

    public void setEWB_RULE_VALUE(String EWB_RULE_VALUE) {
        this.EWB_RULE_VALUE = EWB_RULE_VALUE;
    }

    public int getRD_STATUS() {
        return RD_STATUS;
    }

    public void setRD_STATUS(int RD_STATUS) {
        this.RD_STATUS = RD_STATUS;
    }

    public int getBILL_RULE_ID() {
        return BILL_RULE_ID;
    }

    public void setBILL_RULE_ID(int BILL_RULE_ID) {
        this.BILL_RULE_ID = BILL_RULE_ID;
    }

    @Override
    public String toString() {
        return "BillRuleEntity{" +
                "EWB_TYPE_ID=" + EWB_TYPE_ID +
                ", EWB_RULE_ORDER=" + EWB_RULE_ORDER +
                ", EWB_RULE_VALUE='" + EWB_RULE_VALUE + '\'' +
                ", RD_STATUS=" + RD_STATUS +
                ", BILL_RULE_ID=" + BILL_RULE_ID +
                '}';
    }

}
