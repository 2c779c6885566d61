/*
 * Holds a response that extends BaseJsonEntity with one public PrintModleResults. Its public
 * fields carry sites, weight, piece count, package and service details, address, a route list and
 * three further fields with preset defaults. toString on each level delegates down, so printing
 * the model prints results and every route entry.
 */
package com.selderix.yunda_express.model;

import com.selderix.yunda_express.runner.entity.BaseJsonEntity;

import java.util.List;

public class LablepatchPrintModle extends BaseJsonEntity {

    /**
     * Public and possibly null; the outer toString then prints results=null.
     */
    public PrintModleResults results;

    @Override
    public String toString() {
        return "LablepatchPrintModle{" +
                "results=" + results +
                '}';
    }

    /**
     * Inner, not static, so each instance is tied to an enclosing LablepatchPrintModle.
     */
    public class PrintModleResults{
        public String ewbNo;
        public String weight;
        public String dispatchSiteName;
        public String secondDispatchSiteName;
        public String dispatchCenterSiteName;
        public String sendSiteName;
        public int piece;
        public String packageType;
        public boolean rewbType;
        public String pickGoodMode;
        public String serviceType;
        public double tiji;
        public String goodsName;
        public String address;
        public String liushuihao;
        public List<ResultsRouteaArr> routeaArr;

        /**
         * The fields above start null, 0 or false. These three start as empty strings and false
         * when an instance is constructed, so toString shows '' rather than null for them.
         */
        public String orgEwb="";
        public String ebBillNum="";
        public boolean ischoose=false;

        @Override
        public String toString() {
            return "PrintModleResults{" +
                    "ewbNo='" + ewbNo + '\'' +
                    ", weight='" + weight + '\'' +
                    ", dispatchSiteName='" + dispatchSiteName + '\'' +
                    ", secondDispatchSiteName='" + secondDispatchSiteName + '\'' +
                    ", dispatchCenterSiteName='" + dispatchCenterSiteName + '\'' +
                    ", sendSiteName='" + sendSiteName + '\'' +
                    ", piece=" + piece +
                    ", packageType='" + packageType + '\'' +
                    ", rewbType=" + rewbType +
                    ", pickGoodMode='" + pickGoodMode + '\'' +
                    ", serviceType='" + serviceType + '\'' +
                    ", tiji=" + tiji +
                    ", goodsName='" + goodsName + '\'' +
                    ", address='" + address + '\'' +
                    ", liushuihao='" + liushuihao + '\'' +
                    ", routeaArr=" + routeaArr +
                    ", orgEwb='" + orgEwb + '\'' +
                    ", ebBillNum='" + ebBillNum + '\'' +
                    ", ischoose=" + ischoose +
                    '}';
        }

        /**
         * Inner class of PrintModleResults holding only siteName; the list's toString calls each
         * element's toString.
         */
        public class ResultsRouteaArr {
            public String siteName;

            @Override
            public String toString() {
                return "ResultsRouteaArr{" +
                        "siteName='" + siteName + '\'' +
                        '}';
            }
        }
    }
}
