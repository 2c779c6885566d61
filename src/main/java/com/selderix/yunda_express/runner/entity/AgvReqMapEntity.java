/*
 * Holds the parameters of a map request: an int lane mark type, a token, a map id and a
 * default-map flag, each behind a getter and setter.
 */
package com.selderix.yunda_express.runner.entity;

public class AgvReqMapEntity {

    private int laneMarkType;
    private String token;
    private String map_id;
    /**
     * Boxed Boolean, so it can stay null as well as hold true or false.
     */
    private Boolean default_map;

    public int getLaneMarkType() {
        return laneMarkType;
    }

    public void setLaneMarkType(int laneMarkType) {
        this.laneMarkType = laneMarkType;
    }

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public String getMap_id() {
        return map_id;
    }

    public void setMap_id(String map_id) {
        this.map_id = map_id;
    }

    public Boolean getDefault_map() {
        return default_map;
    }

    public void setDefault_map(Boolean default_map) {
        this.default_map = default_map;
    }
}
