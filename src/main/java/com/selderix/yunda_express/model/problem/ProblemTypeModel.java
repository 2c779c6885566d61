/*
 * Describes one problem-parcel type as an integer id and a display name, readable from JSON
 * through Gson.
 */
package com.selderix.yunda_express.model.problem;

import com.google.gson.annotations.SerializedName;

/**
 * 问题件类型。JSON keys are snake_case, as in ProblemListModel.
 */
public class ProblemTypeModel {

    /**
     * Gson maps the JSON key type_id to this field; as a primitive int it stays 0 when a reply
     * lacks the key.
     */
    @SerializedName("type_id")
    private int typeId;
    /**
     * Filled from type_name, and stays null when that key is absent.
     */
    @SerializedName("type_name")
    private String typeName;

    public ProblemTypeModel() {
    }

    public ProblemTypeModel(int typeId, String typeName) {
        this.typeId = typeId;
        this.typeName = typeName;
    }

    public int getTypeId() {
        return typeId;
    }

    public void setTypeId(int typeId) {
        this.typeId = typeId;
    }

    public String getTypeName() {
        return typeName;
    }

    public void setTypeName(String typeName) {
        this.typeName = typeName;
    }
}
