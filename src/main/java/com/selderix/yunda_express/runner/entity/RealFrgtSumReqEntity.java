/*
 * Carries sign, data and timestamp as three public string fields, the same shape as
 * PictureTaskEntity but a separate type.
 */
package com.selderix.yunda_express.runner.entity;

public class RealFrgtSumReqEntity {
    public String sign;
    public String data;
    public String timestamp;
}
