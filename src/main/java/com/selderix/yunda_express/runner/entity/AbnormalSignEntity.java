/*
 * Models an abnormal-sign upload: an employee code and site code plus a list of Signs, each
 * carrying one signed waybill's device, scan, sign details and attached images. Signs and its
 * ImagesMessage are non-static inner classes, so code that builds them needs an enclosing
 * instance, as in entity.new Signs().
 */
package com.selderix.yunda_express.runner.entity;

import java.util.List;

public class AbnormalSignEntity {
    /**
     * 收件员编号
     */
    public String employeeCode;

    /**
     * {@link Signs}
     */
    public List<Signs> signs;

    /**
     * 站点编号
     */
    public String siteCode;

    /**
     * The signs list prints through List.toString, and Signs has no toString of its own, so each
     * element appears in Object's default class-and-hash form.
     */
    @Override
    public String toString() {
        return "AbnormalSignEntity{" +
                "employeeCode='" + employeeCode + '\'' +
                ", signs=" + signs +
                ", siteCode='" + siteCode + '\'' +
                '}';
    }

    public class Signs {
        /**
         * device
         */
        public String deviceCode;

        /**
         * 运单号
         */
        public String ewbNo;

        /**
         * 扫描方式 扫描方式(1自动扫描，2异常扫描)
         */
        public int scanSourceId;

        /**
         * 签收描述
         */
        public String slipDesc;

        /**
         * 签收名
         */
        public String signMan;

        /**
         * 签收时间
         */
        public String signTime;

        /**
         * 签收类型
         */
        public int signType;

        /**
         * 签收类型
         */
        public int slipTypeId;

        /**
         *
         *  {@link ImagesMessage}
         */
        public List<ImagesMessage> images;


        public class ImagesMessage {

            /**
             * 运单号
             */
            public String fileName;

            /**
             * base64
             */
            public String fileString;

            /**
             * fileString is printed in full, so the output grows with the image data it holds.
             */
            @Override
            public String toString() {
                return "ImagesMessage{" +
                        "fileName='" + fileName + '\'' +
                        ", fileString='" + fileString + '\'' +
                        '}';
            }
        }

    }

}
