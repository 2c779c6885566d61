/*
 * Holds a delivery upload: the site and user ids inherited from BaseEntity plus a list of
 * Dispatchinfos, each giving device, dispatch employee id, time, ewbNo and scan source.
 */
package com.selderix.yunda_express.runner.entity;

import java.util.List;

public class DeliveryEntity extends BaseEntity {

    public List<Dispatchinfos> dispatchinfos;
    /**
     * Prints only the dispatch list, not the inherited siteid and userid.
     */
    @Override
    public String toString() {
        return "DeliveryEntity{" +
                "dispatchinfos=" + dispatchinfos +
                '}';
    }

    /**
     * Non-static inner class, so creating one needs an enclosing DeliveryEntity, as in entity.new
     * Dispatchinfos().
     */
    public class Dispatchinfos {
        /**
         * device
         */
        public String deviceCode;

        /**
         * 派件员编号
         */
        public String dispatchEmployeeId;

        /**
         * 派件时间
         */
        public  String dispatchTime;

        /**
         * 运单号
         */
        public  String ewbNo;


        /**
         * 扫描方式 扫描方式(1自动扫描，2异常扫描)
         */
        public int scanSourceId;

        @Override
        public String toString() {
            return "Dispatchinfos{" +
                    "deviceCode='" + deviceCode + '\'' +
                    ", dispatchEmployeeId='" + dispatchEmployeeId + '\'' +
                    ", dispatchTime='" + dispatchTime + '\'' +
                    ", ewbNo='" + ewbNo + '\'' +
                    ", scanSourceId=" + scanSourceId +
                    '}';
        }
    }
}
