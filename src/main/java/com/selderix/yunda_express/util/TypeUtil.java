/*
 * Maps scan subtype codes to Chinese operation names for display.
 */
package com.selderix.yunda_express.util;

public class TypeUtil {

    /**
     * Codes not listed return an empty string, and "24" gives 离线装车. A null argument throws
     * NullPointerException, because a switch on a String calls hashCode.
     */
    public static String getType(String subTypeno){
        String subtypename = "";
        switch (subTypeno) {
            case "2201":
                subtypename = "卸车回单扫描";
                break;
            case "2301":
                subtypename = "装车回单扫描";
                break;
            case "22":
                subtypename = "卸车";
                break;
            case "23":
                subtypename = "装车";
                break;
            case "25":
                subtypename = "离线卸车";
                break;
            case "24":
                subtypename = "离线装车";
                break;
            case "26":
                subtypename = "封签扫描";
                break;
            case "27":
                subtypename = "解封签扫描";
                break;
            case "28":
                subtypename = "留仓扫描";
                break;
        }
        return subtypename;
    }
}
