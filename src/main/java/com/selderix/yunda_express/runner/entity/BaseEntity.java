/*
 * Serializable base carrying a site id and a user id; DeliveryEntity extends it, and toString
 * prints both ids.
 */
package com.selderix.yunda_express.runner.entity;

import java.io.Serializable;

public class BaseEntity implements Serializable {
    public String siteid;
    public String userid;

    @Override
    public String toString() {
        return "BaseEntity{" +
                "siteid='" + siteid + '\'' +
                ", userid='" + userid + '\'' +
                '}';
    }
}
