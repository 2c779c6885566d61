/*
 * Carries a sign, a data string and a timestamp as three public string fields, with no behaviour.
 */
package com.selderix.yunda_express.runner.entity;

public class PictureTaskEntity {
    public String sign;
    public String data;
    public String timestamp;
}
