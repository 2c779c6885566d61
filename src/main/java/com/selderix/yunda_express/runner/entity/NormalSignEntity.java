/*
 * A sign-in upload payload: an employee and a site code plus a list of Signs, where each Signs
 * entry records one waybill's device, signer, time and sign type. All fields are public and
 * mutable, and both classes print themselves field by field.
 */
package com.selderix.yunda_express.runner.entity;

import java.util.List;

public class NormalSignEntity {
    public String employeeCode;//登录人编码
    public String siteCode;//所属网点编码
    public List<Signs> signs;

    @Override
    public String toString() {
        // The signs list prints through List.toString, which calls Signs.toString for each entry,
        // so one call renders the whole payload.
        return "NormalSignEntity{" +
                "employeeCode='" + employeeCode + '\'' +
                ", signs=" + signs +
                ", siteCode='" + siteCode + '\'' +
                '}';
    }

    /**
     * Signs is a non-static inner class, so each instance must be created from an existing
     * NormalSignEntity, for example outer.new Signs().
     */
    public class Signs {
        public String deviceCode;//扫码枪终端编号
        public String ewbNo;//运单号
        /**
         * Stored as an int, so the value must be numeric; an unset one prints as 0.
         */
        public int scanSourceId;//终端序列号（网卡Mac地址）
        public String signMan;//签收人
        public String signTime;//签收时间
        public int signType;//签收类型 0正常 1留仓 2弃件

        @Override
        public String toString() {
            return "Signs{" +
                    "deviceCode='" + deviceCode + '\'' +
                    ", ewbNo='" + ewbNo + '\'' +
                    ", scanSourceId=" + scanSourceId +
                    ", signMan='" + signMan + '\'' +
                    ", signTime='" + signTime + '\'' +
                    ", signType=" + signType +
                    '}';
        }
    }
}
