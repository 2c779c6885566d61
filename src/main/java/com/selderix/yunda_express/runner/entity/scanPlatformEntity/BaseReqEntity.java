/*
 * Makes toString return the object as JSON through Gson. Because the runtime class is used, fields
 * declared in subclasses are included.
 */
package com.selderix.yunda_express.runner.entity.scanPlatformEntity;

import com.google.gson.Gson;

public class BaseReqEntity {

    @Override
    public String toString() {
        return new Gson().toJson(this);
    }
}
