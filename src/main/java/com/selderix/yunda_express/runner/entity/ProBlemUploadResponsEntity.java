/*
 * Adds one results string to BaseJsonEntity; since the field is public, it can be read and written
 * directly as well as through the getter and setter.
 */
package com.selderix.yunda_express.runner.entity;

public class  ProBlemUploadResponsEntity extends BaseJsonEntity {
    public String results;

    public String getResults() {
        return results;
    }

    public void setResults(String results) {
        this.results = results;
    }
}
