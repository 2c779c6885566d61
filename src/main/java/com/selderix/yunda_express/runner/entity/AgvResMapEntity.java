/*
 * Wraps a map response whose data object holds a map id and a data string, with a separate type
 * string beside it.
 */
package com.selderix.yunda_express.runner.entity;

public class AgvResMapEntity {
    private MapID data;
    private String type;

    /**
     * Returns null instead of throwing when data is absent.
     */
    public String getMap_id() {
        return data == null ? null : data.map_id;
    }

    public void setMap_id(String type) {
        this.type = type;
    }

    public MapID getData() {
        return data;
    }

    public void setData(MapID data) {
        this.data = data;
    }

    public class MapID {
        /**
         * 地图 ID
         */
        public String map_id;

        public String data;
    }
}
