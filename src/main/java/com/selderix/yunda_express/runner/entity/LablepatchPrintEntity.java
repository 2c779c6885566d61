/*
 * Print request whose public fields for creator, ewbNo, piece, siteId, sourceId and a list of hewb
 * numbers are read and written directly; toString lists every one.
 */
package com.selderix.yunda_express.runner.entity;

import java.util.List;

public class LablepatchPrintEntity {
    public long createdBy;
    public String ewbNo;
    public List<PrintEntityHewbNos> hewbNos;
    public String piece;
    public long siteId;
    public int sourceId;

    @Override
    public String toString() {
        return "LablepatchPrintEntity{" +
                "createdBy=" + createdBy +
                ", ewbNo='" + ewbNo + '\'' +
                ", hewbNos=" + hewbNos +
                ", piece='" + piece + '\'' +
                ", siteId=" + siteId +
                ", sourceId=" + sourceId +
                '}';
    }

    /**
     * Non-static inner class, so each instance needs an enclosing LablepatchPrintEntity and is
     * created as outer.new PrintEntityHewbNos(); hewbNo starts as an empty string rather than
     * null.
     */
    public class PrintEntityHewbNos{
        public String hewbNo = "";

        @Override
        public String toString() {
            return "PrintEntityHewbNos{" +
                    "hewbNo='" + hewbNo + '\'' +
                    '}';
        }
    }
}
